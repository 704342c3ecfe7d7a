/*
 * Middle level of an area tree: a labelled node whose children are CountyBean leaves.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class CityBean {
    private String label;
    private List<CountyBean> children;

    public String getLabel() {
        return label;
    }

    public List<CountyBean> getChildren() {
        return children;
    }
}
