/*
 * One evaluation: customer name, date string and two double scores, leechcraftScore and
 * serviceScore, with no range enforced here.
 */
package com.dalretia.hospital.people.bean;

public class ScoreBean {
    private String customerName;
    private String evaluateDate;
    private double leechcraftScore;
    private double serviceScore;

    public String getCustomerName() {
        return customerName;
    }

    public String getEvaluateDate() {
        return evaluateDate;
    }

    public double getLeechcraftScore() {
        return leechcraftScore;
    }

    public double getServiceScore() {
        return serviceScore;
    }
}
