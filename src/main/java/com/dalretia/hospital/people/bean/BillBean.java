/*
 * Bill row with subject, createDate and value, all kept as Strings, so dates and amounts arrive
 * unparsed and callers must parse them.
 */
package com.dalretia.hospital.people.bean;

public class BillBean {
    private String subject;
    private String createDate;
    private String value;

    public String getSubject() {
        return subject;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getValue() {
        return value;
    }
}
