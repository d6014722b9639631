/*
 * Value holding one row's name and the int id of its icon. Both are set only by the constructor
 * and read through the getters.
 */
package com.example.fhy.hfuthelper;

/**
 * One entry of the home grid or the settings list: its name and its icon.
 */
public class FeatureItem {
    private String name;
    private int imageId;

    public FeatureItem(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
