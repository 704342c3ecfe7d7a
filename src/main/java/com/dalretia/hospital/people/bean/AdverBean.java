/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.dalretia.hospital.people.bean;

public class AdverBean {
}
