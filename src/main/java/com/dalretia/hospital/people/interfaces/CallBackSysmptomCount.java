package com.dalretia.hospital.people.interfaces;

/**
 * Reports the tapped row to the listener. RemoteAdapter passes it 1-based; the other adapters
 * pass the 0-based adapter position.
 */
public interface CallBackSysmptomCount {

    public void onItemCount(int position);
}
