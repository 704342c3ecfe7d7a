package com.dalretia.hospital.people.interfaces;

/**
 * Reports the current item count to the listener as an int.
 */
public interface CallBackSysmptomCount {

    public void onItemCount(int count);
}
