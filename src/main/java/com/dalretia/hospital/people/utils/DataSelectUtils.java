/*
 * Opens a date picker that starts at today and writes the chosen date into a TextView, optionally
 * also passing it to a callback.
 */
package com.dalretia.hospital.people.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dalretia.hospital.people.interfaces.CallBackSelectInterface;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择，结果格式 yyyy-MM-dd；type 为 "last" 或 null 时只能选今天及以前
 */
public class DataSelectUtils {

    public static void initTimePicker(Activity activity, String type, TextView textView) {
        // Opens the same dialog without a callback.
        initTimePickerCallback(activity, type, textView, null);
    }

    public static void initTimePickerCallback(Activity activity, String type, final TextView textView,
                                              final CallBackSelectInterface callBack) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker counts months from 0, so month + 1 is written. Month 0, day 5 becomes
                // "-01-05" after padding to two digits, and the year is padded to four.
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                textView.setText(date);
                if (callBack != null) {
                    callBack.selectValues(date);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Any other type, such as an empty string, leaves future dates selectable.
        if (type == null || "last".equals(type)) {
            // The limit is the moment the calendar was created, so today itself stays selectable.
            dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }
        dialog.show();
    }
}
