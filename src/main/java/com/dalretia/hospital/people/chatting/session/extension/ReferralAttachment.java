/*
 * Referral message attachment carrying a referred doctor's name, hospital, avatar, title,
 * department, doctor id and referral id. parseData reads these under IntentConfig keys and
 * packData writes the same keys back, so data from a received message survives being packed again.
 * setName and setHospital write the same fields as setDoctorName and setDoctorHospital.
 */
package com.dalretia.hospital.people.chatting.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.dalretia.hospital.people.common.IntentConfig;

/*eg detail:
        {
        doctorName："XXX"，
        doctorHospital："XXXXX",
        }
*/
public class ReferralAttachment extends CustomAttachment {
    /**
     * The String fields stay null and the ids stay 0 until they are parsed or set.
     */
    private String doctorName;//医生姓名
    private String doctorHospital;//医生医院
    private String avatar;
    private String title;
    private String department;
    private int doctorId;
    private int referralId;

    public ReferralAttachment(){
        super(CustomAttachmentType.Referral);
    }

    @Override
    protected void parseData(JSONObject data) {
        doctorName=data.getString(IntentConfig.Doctor_Name);
        doctorHospital=data.getString(IntentConfig.Doctor_Hospital);
        avatar=data.getString(IntentConfig.Doctor_Avatar);
        title=data.getString(IntentConfig.Doctor_Title);
        department=data.getString(IntentConfig.Doctor_Department);
        // getInteger returns an Integer, so a missing id key throws when unboxed.
        // CustomAttachParser.parse catches that and still returns this instance, with the strings
        // already read and both ids left at 0.
        doctorId=data.getInteger(IntentConfig.Doctor_Id);
        referralId=data.getInteger(IntentConfig.Referral_Id);

    }

    /**
     * Writes every key parseData reads.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(IntentConfig.Doctor_Name, doctorName);
        data.put(IntentConfig.Doctor_Hospital, doctorHospital);
        data.put(IntentConfig.Doctor_Avatar, avatar);
        data.put(IntentConfig.Doctor_Title, title);
        data.put(IntentConfig.Doctor_Department, department);
        // The int ids are written as 0 when never parsed or set.
        data.put(IntentConfig.Doctor_Id, doctorId);
        data.put(IntentConfig.Referral_Id, referralId);
        return data;
    }

    /**
     * Writes the same field as setDoctorName.
     */
    public void setName(String name){
        doctorName=name;
    }
    /**
     * Writes the same field as setDoctorHospital.
     */
    public void setHospital(String hospital){
        doctorHospital=hospital;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorHospital() {
        return doctorHospital;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorHospital(String doctorHospital) {
        this.doctorHospital = doctorHospital;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getReferralId() {
        return referralId;
    }

    public void setReferralId(int referralId) {
        this.referralId = referralId;
    }
}
