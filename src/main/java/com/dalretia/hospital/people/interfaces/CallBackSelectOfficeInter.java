/*
 * Callback that passes the chosen office back as a plain string.
 */
package com.dalretia.hospital.people.interfaces;

public interface CallBackSelectOfficeInter {

    void setOffice(String office);
}
