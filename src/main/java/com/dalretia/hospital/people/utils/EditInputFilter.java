/*
 * Rejects any edit whose resulting text is not a number with at most two decimals, or whose value
 * exceeds the maximum amount.
 */
package com.dalretia.hospital.people.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：最多两位小数，且不超过最大值
 */
public class EditInputFilter implements InputFilter {
    private static final int POINTER_LENGTH = 2;
    private final double maxValue;

    public EditInputFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // Returning "" cancels the edit: "12.345" fails here, while "12." and ".5" pass.
        if (!result.matches("\\d*(\\.\\d{0," + POINTER_LENGTH + "})?")) {
            return "";
        }
        // A lone "." matches the pattern but would make parseDouble throw, so it is refused here.
        if (result.equals(".")) {
            return "";
        }
        if (Double.parseDouble(result) > maxValue) {
            return "";
        }
        return null;
    }
}
