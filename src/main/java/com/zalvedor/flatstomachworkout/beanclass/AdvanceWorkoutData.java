package com.zalvedor.flatstomachworkout.beanclass;

/**
 * A body-focus workout card: its exercise names, its banner drawable and its title.
 */
public class AdvanceWorkoutData {
    private String[] exercises;
    private int imageName;
    private String exctitle;

    public AdvanceWorkoutData(String[] exercises, int imageName, String exctitle) {
        this.exercises = exercises;
        this.imageName = imageName;
        this.exctitle = exctitle;
    }

    /**
     * The banner's drawable resource id.
     */
    public int getImageName() {
        return imageName;
    }

    public String getExctitle() {
        return exctitle;
    }
}
