/*
 * A source name with an int integralChange, which as an int can hold negative as well as positive
 * changes.
 */
package com.dalretia.hospital.people.bean;

public class PointsGetBean {
    private String sourceName;
    private int integralChange;

    public String getSourceName() {
        return sourceName;
    }

    public int getIntegralChange() {
        return integralChange;
    }
}
