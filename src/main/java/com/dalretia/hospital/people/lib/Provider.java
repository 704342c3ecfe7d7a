/*
 * Subclass of the support-library FileProvider that adds no behaviour of its own.
 */
package com.dalretia.hospital.people.lib;

import android.support.v4.content.FileProvider;

public class Provider extends FileProvider {
}
