/*
 * Ring gauge that animates an arc and a centred number from 0 up to a value clamped to 0–100.
 * setPercentData stores the value and unit and runs a one-second animator whose frames update
 * shown and redraw; onDraw reads only shown, so the arc and the number follow the animation.
 * Without a size constraint the view measures 60dp square.
 */
package com.dalretia.hospital.people.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环百分比：灰色底环上画出所占比例的圆弧，中间显示数值和单位
 */
public class CirclePercentBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float percent;
    /**
     * Current animated value, which is what onDraw paints.
     */
    private float shown;
    private String unit = "%";

    public CirclePercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(0xffe6e6e6);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xff2dd1b2);
        textPaint.setColor(0xff2dd1b2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public void setPercentData(double data, String unit, TimeInterpolator interpolator) {
        // Out-of-range input is pinned, e.g. 130 draws a full ring labelled "100".
        this.percent = (float) Math.max(0, Math.min(100, data));
        this.unit = unit == null ? "" : unit;
        // The animation always restarts from 0, not from the value shown before.
        ValueAnimator animator = ValueAnimator.ofFloat(0, percent);
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 60dp unless the parent fixes the size or caps it lower.
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The stroke is centred on the path, so taking a full stroke width off the half side keeps
        // the ring inside the view; 60dp at density 1 gives a radius of 26.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // Starts at 12 o'clock (-90°) and sweeps clockwise 3.6° per unit: 25 gives 90°, 100 a full
        // circle.
        canvas.drawArc(arcRect, -90, shown * 3.6f, false, arcPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent puts the text's vertical middle on
        // cy.
        float baseline = cy - (fm.ascent + fm.descent) / 2;
        // The animated value is rounded for display, so 37.6 shows as "38" followed by the unit.
        canvas.drawText(Math.round(shown) + unit, cx, baseline, textPaint);
    }
}
