package com.dalretia.hospital.people.interfaces;

/**
 * Order callback; onChatting carries the doctor id and fee together.
 */
public interface CallBackDoctorOrder {

    void onOrder(int type);

    void onChatting(String doctorId, double fee);
}
