/*
 * Type codes carried in the "type" field of the custom message envelope. CustomAttachParser
 * switches on them; 0, which DefaultCustomAttachment uses, is not among them.
 */
package com.dalretia.hospital.people.chatting.session.extension;

public interface CustomAttachmentType {
    //初诊护照
    public static final int Face_Unline=1;
    //转诊信息
    public static final int Referral=2;
    //用药指导
    public static final int Drug_Suggest=3;
    //服药后评价
    public static final int Send_Evaluate=4;
    //查看医案
    public static final int Check_Info=5;
    //查看处方
    public static final int ChufangInfo=6;
}
