/*
 * Inherits MyListView's full-height measuring unchanged and only forwards the inflation
 * constructor.
 */
package com.dalretia.hospital.people.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在滚动控件里的列表：与 MyListView 相同
 */
public class ScrListView extends MyListView {

    public ScrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
