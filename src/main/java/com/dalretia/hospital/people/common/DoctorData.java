/*
 * Holds mutable static state that several pages share: unread conversations, the letter index for
 * the disease list, department names, and the self-diagnosis choices of symptoms, age, sex and
 * course. Every field is a public static with no locking, so any page can read or replace it.
 */
package com.dalretia.hospital.people.common;

import com.dalretia.hospital.people.bean.UnReadConverBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 几个页面共用的数据：未读会话、疾病大全索引、智能自诊的选择
 */
public class DoctorData {
    public static List<UnReadConverBean> unReadConverBeanList = new ArrayList<>();

    /**
     * 26 letters plus "其他" as a final catch-all, 27 entries in all.
     */
    public static String[] character = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "其他"};
    public static String[] roomArr = {"内科", "外科", "妇产科", "儿科", "五官科", "皮肤科", "肿瘤科",
            "传染科", "精神科", "男科", "中医科", "其他"};

    //自诊：已选症状
    public static List<String> selectListString = new ArrayList<>();
    public static List<String> selectListSkinString = new ArrayList<>();
    public static List<String> selectSysmptom = new ArrayList<>();
    public static List<String> selectSysmptomFragment = new ArrayList<>();

    /**
     * Kept as a string, like selectSex and isAcute, and each of the three starts with a fixed
     * default.
     */
    public static String age = "30";
    //"nan" 男，"nv" 女
    public static String selectSex = "nan";
    //"0" 急性，"1" 慢性
    public static String isAcute = "1";
}
