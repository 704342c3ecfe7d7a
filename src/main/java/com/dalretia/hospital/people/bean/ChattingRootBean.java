/*
 * Response wrapper pairing an int errcode with a ChattingBean message list as result.
 */
package com.dalretia.hospital.people.bean;

public class ChattingRootBean {
    private int errcode;
    private ChattingBean result;

    public int getErrcode() {
        return errcode;
    }

    public ChattingBean getResult() {
        return result;
    }
}
