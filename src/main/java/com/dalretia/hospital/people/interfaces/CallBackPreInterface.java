/*
 * Callback reporting a back-button event as a single boolean flag.
 */
package com.dalretia.hospital.people.interfaces;

public interface CallBackPreInterface {

    public void backButton(boolean isBack);
}
