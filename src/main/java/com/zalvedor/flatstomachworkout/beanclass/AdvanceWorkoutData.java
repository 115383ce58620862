package com.zalvedor.flatstomachworkout.beanclass;

/**
 * A body-focus workout card: its exercise names, its banner drawable and its title.
 */
public class AdvanceWorkoutData {
    private String[] exercises;
    private int imageResId;
    private String exctitle;

    /**
     * Keeps the exercises array by reference, so the caller's later changes show through.
     */
    public AdvanceWorkoutData(String[] exercises, int imageResId, String exctitle) {
        this.exercises = exercises;
        this.imageResId = imageResId;
        this.exctitle = exctitle;
    }

    /**
     * The banner's drawable resource id.
     */
    public int getImageResId() {
        return imageResId;
    }

    public String getExctitle() {
        return exctitle;
    }
}
