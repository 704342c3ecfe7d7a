/*
 * Adds nothing to NestedScrollView; the constructor only forwards the context and attributes, so
 * the view can be inflated from XML.
 */
package com.dalretia.hospital.people.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 可嵌套滚动的 ScrollView
 */
public class ObNestedScrollView extends NestedScrollView {

    public ObNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
