/*
 * Draws a calendar for the current month, with a weekday header row above the day grid. It fills a
 * circle behind each signed day and outlines today when today is not signed. The constructor fixes
 * the year, month, today, day count and the weekday of the first, so the view never moves to
 * another month by itself. setSignDays fills signedDays and redraws; measuring, drawing and touch
 * handling share one cell rule, where a day's index is firstWeekDay plus the day minus one.
 */
package com.dalretia.hospital.people.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalretia.hospital.people.bean.PointsTeamBean;
import com.dalretia.hospital.people.interfaces.OnSignedSuccess;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 签到日历：显示本月日期，已签到的日子画实心圆，点击今天回调是否已签到
 */
public class SignDateView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Set<Integer> signedDays = new HashSet<>();
    private OnSignedSuccess onSignedSuccess;
    private int year;
    private int month;
    private int today;
    private int firstWeekDay;
    private int dayCount;
    private float cellHeight;

    public SignDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        cellHeight = 40 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        signPaint.setColor(0xff2dd1b2);
        todayPaint.setStyle(Paint.Style.STROKE);
        todayPaint.setStrokeWidth(density);
        todayPaint.setColor(0xff2dd1b2);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        today = calendar.get(Calendar.DAY_OF_MONTH);
        dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar counts Sunday as 1, so this gives 0 for Sunday, which matches WEEK, a list that
        // starts with Sunday.
        firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public void setSignDays(List<PointsTeamBean> list) {
        signedDays.clear();
        if (list != null) {
            for (PointsTeamBean bean : list) {
                String date = bean.getCreateDate();
                if (date == null) continue;
                // Keeps the part before the first space and splits it on hyphens into year, month
                // and day. Entries with fewer than three parts, or from another month, are
                // skipped, and repeated days collapse in the set.
                String[] parts = date.trim().split(" ")[0].split("-");
                if (parts.length < 3) continue;
                try {
                    if (Integer.parseInt(parts[0]) == year && Integer.parseInt(parts[1]) == month) {
                        signedDays.add(Integer.parseInt(parts[2]));
                    }
                } catch (NumberFormatException e) {
                    // 日期格式不对的记录不标记
                }
            }
        }
        invalidate();
    }

    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess) {
        this.onSignedSuccess = onSignedSuccess;
    }

    private int rowCount() {
        // Day rows needed, rounded up, plus one header row. Example: the first day at index 3 and
        // 31 days gives (3+31+6)/7 = 5 rows, plus 1 = 6.
        return (firstWeekDay + dayCount + 6) / 7 + 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (cellHeight * rowCount());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so that text is centred vertically on the given y.
        float offset = -(fm.ascent + fm.descent) / 2;
        float radius = Math.min(cellWidth, cellHeight) / 2 - 4;
        textPaint.setColor(0xff999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), cellHeight / 2 + offset, textPaint);
        }
        for (int day = 1; day <= dayCount; day++) {
            int index = firstWeekDay + day - 1;
            float cx = cellWidth * (index % 7 + 0.5f);
            // Adding 1.5 skips the header row and centres the day in its cell; index 9 lands in
            // day row 1, column 2.
            float cy = cellHeight * (index / 7 + 1.5f);
            if (signedDays.contains(day)) {
                canvas.drawCircle(cx, cy, radius, signPaint);
                textPaint.setColor(0xffffffff);
            } else {
                if (day == today) {
                    canvas.drawCircle(cx, cy, radius, todayPaint);
                }
                textPaint.setColor(0xff333333);
            }
            canvas.drawText(String.valueOf(day), cx, cy + offset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the down event is what lets the up event reach this view.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int row = (int) (event.getY() / cellHeight) - 1;
            int column = (int) (event.getX() / (getWidth() / 7f));
            // Reverses the drawing formula. Example: with firstWeekDay 3, a tap in day row 0,
            // column 5 gives 0*7+5-3+1 = 3. A tap on the header row gives row -1 and is rejected.
            int day = row * 7 + column - firstWeekDay + 1;
            if (row >= 0 && day == today) {
                if (onSignedSuccess != null) {
                    onSignedSuccess.OnSignedSuccess(signedDays.contains(today));
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
