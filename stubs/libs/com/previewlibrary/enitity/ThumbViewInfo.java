// Stand-in for previewlibrary's picture entry: the picture's URL (the preview does not animate
// from the thumbnail, so its bounds are not kept).
package com.previewlibrary.enitity;

import android.graphics.Rect;

public class ThumbViewInfo {

    private final String url;

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setBounds(Rect bounds) {
    }
}
