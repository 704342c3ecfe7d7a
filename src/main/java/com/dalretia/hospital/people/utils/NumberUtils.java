/*
 * Rounds doubles half-up to two places through their decimal string form, so 2.675 becomes 2.68
 * rather than 2.67.
 */
package com.dalretia.hospital.people.utils;

import java.math.BigDecimal;

public class NumberUtils {

    //四舍五入保留两位小数
    public static double getTwoDecimal(double number) {
        return new BigDecimal(Double.toString(number)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
