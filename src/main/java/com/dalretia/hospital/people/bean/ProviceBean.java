/*
 * Label with a list of CityBean children, forming a two-level tree with the city beans.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class ProviceBean {
    private String label;
    private List<CityBean> children;

    public String getLabel() {
        return label;
    }

    public List<CityBean> getChildren() {
        return children;
    }
}
