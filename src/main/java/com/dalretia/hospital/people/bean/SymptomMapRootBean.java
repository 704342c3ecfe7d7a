package com.dalretia.hospital.people.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a reply made of an error code, an OK string and a list of SymptomMapBean entries. The
 * result list is returned as it was set, and is null if it was never set.
 */
public class SymptomMapRootBean  implements Serializable {
    private int errcode;
    private String OK;
    private List<SymptomMapBean> result;

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setOK(String OK) {
        this.OK = OK;
    }

    public String getOK() {
        return OK;
    }

    public void setResult(List<SymptomMapBean> result) {
        this.result = result;
    }

    public List<SymptomMapBean> getResult() {
        return result;
    }

}
