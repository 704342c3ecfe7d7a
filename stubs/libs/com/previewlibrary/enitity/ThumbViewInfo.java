// Stand-in for previewlibrary's picture entry: the picture's URL and its thumbnail bounds.
package com.previewlibrary.enitity;

import android.graphics.Rect;

public class ThumbViewInfo {

    private final String url;
    private Rect bounds;

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
