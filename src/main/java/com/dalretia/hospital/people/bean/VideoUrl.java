/*
 * Reuses the url field and getter of PicListBean under a separate type.
 */
package com.dalretia.hospital.people.bean;

public class VideoUrl extends PicListBean {
}
