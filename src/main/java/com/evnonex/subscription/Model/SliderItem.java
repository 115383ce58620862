package com.evnonex.subscription.Model;

/**
 * One page of the subscription banner slider: a caption and the URL of its picture.
 */
public class SliderItem {

    /**
     * Both fields are set once in the constructor, and null values pass through to the adapter as
     * given.
     */
    private final String description;
    private final String imageUrl;

    public SliderItem(String description, String imageUrl) {
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
