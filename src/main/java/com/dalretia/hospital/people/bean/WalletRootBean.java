/*
 * Adds nothing to GetBean; a distinct type with the same inherited members.
 */
package com.dalretia.hospital.people.bean;

public class WalletRootBean extends GetBean {
}
