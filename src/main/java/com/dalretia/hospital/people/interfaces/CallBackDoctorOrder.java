package com.dalretia.hospital.people.interfaces;

/**
 * Order callback; onOrder carries the doctor's info id, and onChatting carries the doctor id and
 * fee together.
 */
public interface CallBackDoctorOrder {

    void onOrder(int doctorInfoId);

    void onChatting(String doctorId, double fee);
}
