package com.dalretia.hospital.people.bean;

import java.util.List;

/**
 * Wraps a reply made of an error code, an OK string and a list of PreResultBean entries. getResult
 * returns whatever list was set, or null if none was set.
 */
public class PreResultRootBean {
    private String OK;
    private int errcode;
    private List<PreResultBean> result;

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    public void setResult(List<PreResultBean> result) {
        this.result = result;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getOK() {
        return OK;
    }

    public List<PreResultBean> getResult() {
        return result;
    }


}
