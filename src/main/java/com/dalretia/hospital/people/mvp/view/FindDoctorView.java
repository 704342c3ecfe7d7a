/*
 * Three no-argument callbacks a view implements, named for area, office and seniority selection.
 */
package com.dalretia.hospital.people.mvp.view;

public interface FindDoctorView {
    void selectArea();
    void selectOffices();
    void selectSeniority();
}
