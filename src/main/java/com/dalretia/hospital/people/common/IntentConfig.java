/*
 * Defines the string keys used to pass values between pages and, in the doctor group, keys shared
 * with custom chat messages, plus mutable statics for the current chat doctor and its services.
 * Some keys share a value: DoctorId and Doctor_Id are both "doctorId", and ReferralId and
 * Referral_Id are both "referralId". Either constant of a pair therefore reads the same extra.
 */
package com.dalretia.hospital.people.common;

/**
 * 页面间传值的 key，以及几个页面共用的状态
 */
public class IntentConfig {
    public static final String DoctorId = "doctorId";
    public static final String DiseaseId = "diseaseId";
    public static final String DiseaseName = "diseaseName";
    public static final String LabId = "labId";
    public static final String LabName = "labName";
    public static final String LabDes = "labDes";
    public static final String LabRefer = "labRefer";
    public static final String LabAttention = "labAttention";
    public static final String LabClinical = "labClinical";
    public static final String CaseManager = "caseManager";
    public static final String PayRecordId = "payRecordId";
    public static final String PrescriptId = "prescriptId";
    public static final String HotNewType = "hotNewType";
    public static final String HotNewTitle = "hotNewTitle";
    public static final String ChannelId = "channelId";
    public static final String SubId = "subId";
    public static final String PhotoUrl = "photoUrl";
    public static final String WebUrl = "webUrl";
    public static final String Title = "title";
    public static final String OrdeNumber = "ordeNumber";
    public static final String OrderType = "orderType";
    public static final String From = "from";
    public static final String ReferralId = "referralId";
    public static final String DoctorYunXinId = "doctorYunXinId";
    public static final String DoctorState = "doctorState";
    public static final String DoctorUrl = "doctorUrl";
    public static final String CallBack = "callBack";
    /**
     * MyFragment passes the literal "type" with the value "slow" to HealthyRoomActivity, which is
     * the same key as this constant.
     */
    public static final String Type = "type";
    public static final String Info = "info";
    /**
     * The key is "isAcute", not "acute"; its values follow DoctorData.isAcute, where "0" means
     * acute and "1" means chronic.
     */
    public static final String Acute = "isAcute";
    public static final String Age = "age";
    public static final String Sex = "sex";
    public static final String PayNumber = "payNumber";
    public static final String Price = "price";
    public static final String State = "state";
    public static final String Latitude = "latitude";
    public static final String Longitude = "longitude";

    //页面传值及云信自定义消息共用
    public static final String Patident_Id = "patientId";
    public static final String Doctor_Id = "doctorId";
    public static final String Doctor_Name = "doctorName";
    public static final String Doctor_Hospital = "doctorHospital";
    public static final String Doctor_Avatar = "doctorAvatar";
    public static final String Doctor_Title = "doctorTitle";
    public static final String Doctor_Department = "doctorDepartment";
    public static final String Referral_Id = "referralId";

    public static final int SearchSysCode = 101;

    //当前聊天医生及其开通的服务
    public static int docID;
    /**
     * A double, unlike the int service fields beside it.
     */
    public static double chufang_fuwu;
    public static int jiayi_fuwu;
    public static int face_fuwu;

    /**
     * These statics start at 0 until some code assigns them.
     */
    public static int Refresh;
    public static int network_Version;
    public static int refresh_remose;
    public static int refresh_remose2;
}
