/*
 * Empty base type; Http serializes instances of it with Gson as request data.
 */
package com.dalretia.hospital.people.net;

public class BaseBean {
}
