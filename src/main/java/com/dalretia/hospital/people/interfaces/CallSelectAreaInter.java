/*
 * Callback receiving a chosen area either as three names or as one code.
 */
package com.dalretia.hospital.people.interfaces;

public interface CallSelectAreaInter {

    void setAreaName(String province, String city, String area);

    void setAreaCode(String areaCode);
}
