/*
 * Adds nothing to PatientRootBean; a separate type with the same errcode and PatientBean result.
 */
package com.dalretia.hospital.people.bean;

public class PatientSelfRootBean extends PatientRootBean {
}
