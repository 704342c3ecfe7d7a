/*
 * Receives one position report from MapUtils as latitude, then longitude.
 */
package com.dalretia.hospital.people.utils.map;

/**
 * 定位结果：纬度、经度
 */
public interface CallBackInter {
    void localData(double lat, double lon);
}
