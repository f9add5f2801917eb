/*
 * Plain holder pairing an int image id with a series name, set and read only through its getters
 * and setters.
 */
package com.nortevik.huishenghuo.classify.bean;

public class ClassifySeries {
    private int imageId;
    private String seriesName;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

}
