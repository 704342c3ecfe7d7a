/*
 * Lays out child views left to right and starts a new line when the next child would pass the
 * content width, like words in a paragraph. onMeasure and onLayout walk the visible children in
 * the same order with the same wrap rule, so the measured size fits the positions laid out. The
 * two spacing fields are shared by both passes, and their setters request a new layout. GONE
 * children take neither room nor spacing.
 */
package com.dalretia.hospital.people.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子控件从左到右排列，一行放不下就换行
 */
public class FlowLayout extends ViewGroup {
    /**
     * Gap in pixels between neighbours on one line; it is added only between children, never
     * before the first child of a line.
     */
    private int horizontalSpacing;
    private int verticalSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width means no wrap limit; otherwise the limit is the width left after
        // horizontal padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        boolean lineStarted = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, MeasureSpec.makeMeasureSpec(maxLineWidth == Integer.MAX_VALUE ? maxLineWidth : widthSize,
                    maxLineWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The first child of a line is always placed, even if it is wider than the limit.
            // Example: limit 200, spacing 10, line at 120, child 80: 120+10+80 = 210 > 200, so the
            // child starts a new line.
            if (lineStarted && lineWidth + horizontalSpacing + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + verticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineStarted ? horizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            lineStarted = true;
        }
        // Closes the last line, which the loop never flushes.
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;

        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        boolean lineStarted = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // left already includes the previous spacing, so this matches the measure rule: after
            // a 120 child with spacing 10, left is 130, and an 80 child reaches 210, past a 200
            // limit.
            if (lineStarted && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
            lineStarted = true;
        }
    }
}
