// Stand-in for hedgehog RatingBar: a row of five stars; tapping a star rates (unless the layout
// sets android:clickable="false", for display-only bars).
package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener onRatingChangeListener;

    /**
     * The library's own attributes, such as star count, star images and size, are ignored here;
     * the library reads them from the layout.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        boolean canRate = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "clickable", true);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView starView = new TextView(context);
            starView.setText("★");
            starView.setTextSize(18);
            starView.setPadding(0, 0, 4, 0);
            if (canRate) {
                final int count = i + 1;
                starView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setStar(count);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(count);
                        }
                    }
                });
            }
            addView(starView);
        }
        setStar(0);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setStar(float starCount) {
        // Rounds to whole stars here, where the library can draw a half star.
        int full = Math.round(starCount);
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < full ? 0xFFFFB400 : 0xFFDDDDDD);
        }
    }
}
