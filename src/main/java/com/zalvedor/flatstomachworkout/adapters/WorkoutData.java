/*
 * Mutable holder with a no-argument constructor and a setter for each field. One list of exercises
 * fills the name, cycles, frame ids and description id. A list of plan days fills the progress,
 * calorie and exercise count. DatabaseOperations.getAllDaysProgress creates one instance per day
 * row and sets only its progress.
 */
package com.zalvedor.flatstomachworkout.adapters;

/**
 * One exercise of a day (name, frames, description, cycles), or one plan day (progress, exercise
 * count, calories).
 */
public class WorkoutData {
    private String excName;
    private int excCycles;
    private int[] imageIdList;
    private int excDescResId;
    private int position;
    /**
     * Percent as stored in the day table's progress column, so 0 to 100 when filled by
     * getAllDaysProgress.
     */
    private float progress;
    private double calorie;
    private int numberOfExc;

    public WorkoutData() {
    }

    public String getExcName() {
        return excName;
    }

    public void setExcName(String excName) {
        this.excName = excName;
    }

    public int getExcCycles() {
        return excCycles;
    }

    public void setExcCycles(int excCycles) {
        this.excCycles = excCycles;
    }

    /**
     * Frame drawable ids of the exercise animation.
     */
    public int[] getImageIdList() {
        return imageIdList;
    }

    public void setImageIdList(int[] imageIdList) {
        this.imageIdList = imageIdList;
    }

    /**
     * String resource id of the exercise description.
     */
    public int getExcDescResId() {
        return excDescResId;
    }

    public void setExcDescResId(int excDescResId) {
        this.excDescResId = excDescResId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public int getNumberOfExc() {
        return numberOfExc;
    }

    public void setNumberOfExc(int numberOfExc) {
        this.numberOfExc = numberOfExc;
    }
}
