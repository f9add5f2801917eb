/*
 * Immutable pair. PickerScrollView draws showContent and passes the whole item to its listener, so
 * showId stays attached to the visible text.
 */
package com.nortevik.huishenghuo.common.pickerscrollview;

/**
 * 选择项：显示内容和对应id
 */
public class Pickers {
    private String showContent;
    private String showId;

    public Pickers(String showContent, String showId) {
        this.showContent = showContent;
        this.showId = showId;
    }

    public String getShowContent() {
        return showContent;
    }

    public String getShowId() {
        return showId;
    }
}
