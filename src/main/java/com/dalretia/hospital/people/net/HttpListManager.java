/*
 * Holds relative API paths and a few URL fragments as static strings that other code joins onto a
 * base address; Http._setBaseUrl, for one, prefixes five of them with HttpUtils.HTTPS_URL. Most
 * are final, but some are plain static fields, so any code can reassign them at runtime and change
 * every later request built from them. Several names share one value, so two constants can lead to
 * the same endpoint.
 */
package com.dalretia.hospital.people.net;

public class HttpListManager {

    /**
     * Not final, and it ends with a slash, so a segment appended to it lands inside the hospitals
     * path.
     */
    public static String HospitalArea = "/api/hospitals/";//获取市级医院
    public static final String GetOffices = "/departments";//科室详情
    public static final String GetArea = "/areas";//地区信息
    public static final String SearchDoctorUrl = "/api/doctors/android";//获取医生
    public static final String PreSubscribe = "/api/V3/customer/subscribe";//预约办法
    /**
     * The trailing slash lets a segment be appended: DoctorDesUrl + "7" gives
     * "/api/v2/customer/doctors/7".
     */
    public static final String DoctorDesUrl = "/api/v2/customer/doctors/";//医生详情
    public static final String NewsListUrl = "/api/v3/patient/index/";//首页列表
    public static final String DelPatientUrl = "/api/v3/patient/deletePatient/";//删除患者
    public static final String KPOrderUrl = "/api/v3/patient/myKPOrders/";//私人订制订单
    public static final String FamilyOrderUrl = "/api/v3/patient/myFamilyOrders/";//家庭医生订单
    public static final String FaceOrderUrl = "/api/v3/patient/myFaceOrders/";//面诊订单列表
    public static final String GetRrmoteOrders = "/api/v3/patient/getConsultationOrders/";//会诊订单
    public static final String ChufangOrderUrl = "/api/v3/patient/myPrescriptionOrders/";//处方单订单列表
    public static String CodeLoginUrl = "/api/customer/text";
    public static String GetLoginCodeUrl = "/api/customer/loginCode";
    public static String MyPrescription = "/api/v2/prescriptions/detail/";
    public static String PaySendHome = "/api/v2/prescription/addr";
    /**
     * Used by Http._setBaseUrl for information 5, so BASE_URL then ends with a slash.
     */
    public static String addOtherPhotoUrl = "/api/v3/patient/addOtherPhoto/";// 添加其他文档
    public static String addAnomalyIndexUrl = "/api/v3/patient/addAnomalyIndex/";//添加异常指标
    /**
     * Used by Http._setBaseUrl for information 4.
     */
    public static String addDrugRecordUrl = "/api/v3/patient/addDrugRecord/";//添加用药记录


    public static String SelfPatientUrl = "/api/v2/customer";//关注患者
    public static String SelfStoreUrl = "/api/v2/prescription/invite";//代煎处方
    public static String SendHomeInfoUrl = "/api/v2/prescription/mail";//邮寄信息添加
    public static final String MyWalletNumber = "/api/pay/balance";
    public static String MyOrderStateUrl = "/api/v2/customer/orders/";
    public static String PayVoice = "/api/pay/voice/android";
    public static final String PayChufang = "/api/pay/applyPrescription";
    public static String PatientSelectListUrl = "/api/v2/customer/patients";
    public static final String AddDoctorUrl = "/api/v3/patient/sharegisterByPatientApp";

    public static final String CaseDesUrl = "/api/doctors/medicals/";//病例
    public static final String CaseSecondUrl = "/api/doctors/remedicals/";
    public static final String FollowUrl = "/api/customer/doctors";
    /**
     * Holds the same path as FollowUrl.
     */
    public static final String FollowDoctorUrl = "/api/customer/doctors";
    public static final String ShareDisease = "/app#/DetailDisease/";//疾病详情
    /**
     * ShareDisease, an id, this fragment and a doctor id join into one share path; id 3 and doctor
     * 9 give "/app#/DetailDisease/3?form=ios&doctorId=9".
     */
    public static final String ShareDiseaseOut = "?form=ios&doctorId=";
    /**
     * Same value as ShareDisease.
     */
    public static final String DiseaseDes = "/app#/DetailDisease/";
    public static final String DiseaseAll = "/api/diseases";
    public static final String DoctorPreUrl = "/api/schedules/";
    public static final String SumbitScope = "/api/customer/evaluates";//医生评论
    public static final String LoginUrl = "/api/customer";
    public static final String RegisterUrl = "/api/register";
    public static final String MyCollectUrl = "/api/customer/articles";
    public static final String HotNewsUrl = "/api/article";//资讯
    public static final String SuggestBackUtils = "/api/feedback";
    public static String CircleInviteUrl = "/api/v3/my/getDoctorByCustomerId/";
    public static final String SignClickUrl = "/api/signs";
    /**
     * Same path as SignClickUrl.
     */
    public static final String MyPoints = "/api/signs";
    public static final String ShareDocDes = "/app#/DetailDoctor/";
    /**
     * Appended after ShareDocDes and a segment, so segment 5 gives
     * "/app#/DetailDoctor/5?longitude=0&latitude=0&form=ios".
     */
    public static final String ShareDocDesOut = "?longitude=0&latitude=0&form=ios";
    /**
     * Ends in "?page=", so the page number is appended directly: page 2 gives
     * "/api/v2/prescriptions/customer?page=2".
     */
    public static final String MyCase = "/api/v2/prescriptions/customer?page=";
    public static final String FaceReceipt = "/api/v3/patient/V3Receipt/";
    /**
     * Unlike the others, this is a full address and is not joined to a base.
     */
    public static final String SysHelpUrl = "https://www.clinic.example/h/selfDiagnosis.html";
    /**
     * Same path as DiseaseAll.
     */
    public static final String PreResultUrl = "/api/diseases";
    public static final String LabCommon = "/api/shemes/common";
    public static final String LabNextItem = "/api/shemes/";
    public static final String LabSearch = "/api/shemes";
    public static final String LabAll = "/api/shemes/floor";
    public static final String HotNews = "/api/v2/articles/index/";//知识详情
    public static final String SpeakeSysUrl = "/api/symptoms";
    public static final String ChangePwUrl = "/api/editpassword";
    public static final String PatientListUrl = "/api/customer/patient";
    public static final String PatientUrl = "/api/customer/patient/";
    public static final String sysAgeUrl = "/api/symptoms/body";
    public static final String sysFollowUrl = "/api/auxiliarySymptoms";
    public static final String CaseManagerUrl = "/api/patients/";
    public static final String CaseListUrl = "/api/v2/customer/records/";
    public static final String CaseDiaUrl = "/api/v2/customer/cases/";
    public static final String Certification = "/api/customer/authentications/";
    /**
     * Same path as PatientListUrl; PatientUrl is that path with a trailing slash for an appended
     * segment.
     */
    public static final String NewPatientUrl = "/api/customer/patient";
    public static final String SyncPayUrl = "/api/pay/callback/android";
    public static final String PayFamily = "/api/pay/family";
    public static final String PayFamilyCallback = "/api/pay/familyCallback";
    public static final String PayReferral = "/api/pay/referral/android";
    public static final String PayRemote = "/api/pay/payConsultation";
    public static final String PayRemoteCallback = "/api/pay/consultationCallback";
    public static final String PayFace = "/api/pay/faceDiagnosis";
    public static final String PayFaceCallback = "/api/pay/faceCallback";
    public static final String PayChufangCallback = "/api/pay/prescriptionCallback";
    public static final String PayChatting = "/api/pay/consultation/android";
    public static String SymptomList = "/api/v2/customer/symptoms";
    public static final String ChattingNote = "/api/communication/";
    public static String AllArticle = "/api/v2/customer/doctors/articles/";
    public static final String UserInfo = "/api/customers/";
    public static final String PutForgetWechat = "/api/pay/putForward/android";
    public static final String PutForgetAliPay = "/api/pay/forward";
    public static final String GetPutForget = "/api/api/withdraw";
    public static String SearchKepuPatientUrl = "/api/v3/patient/accurateKPByTitle/";//搜索科普
    public static String KepuPatientUrl = "/api/v3/patient/accurateKP/";
    /**
     * Same path as SpeakeSysUrl.
     */
    public static final String SearchSysUrl = "/api/symptoms";
    public static final String RechargeUrl = "/api/pay/recharge/android";
    public static final String PayArticle = "/api/pay/article";
    public static final String PayArticleOrder = "/api/pay/payFaceByOrderNo";
    public static final String PayArticleCallback = "/api/pay/KPCallback";
    public static final String PayDoctorUrl = "/api/customer/pay/doctors";//支付医生


    public static final String PointsList = "/api/integrals";
    /**
     * UserInfo is this path with a trailing slash added.
     */
    public static final String ChangeInfo = "/api/customers";
    public static String unsubscribe = "/api/unsubscribe/";
    /**
     * Http._setBaseUrl builds this path for information 2.
     */
    public static final String UpHead = "/api/photos";
    /**
     * Http._setBaseUrl builds this path for information 1.
     */
    public static final String UpIdCards = "/api/customer/authentications";
    public static final String BillList = "/api/pay/checks";//支付订单
    /**
     * Used by Http._setBaseUrl for information 3; it is not final, so reassigning it changes that
     * upload target.
     */
    public static String UpPatidentDes = "/api/v2/pay/complain";
    public static String AllPriceUrl = "/api/pay/getDoctorPrice";//查询医生的coin金币
    public static final String GetUnderCount = "/api/yunxin/msg";
    public static final String UnReadData = "/api/yunxin/msgs";
    public static final String GetCodeUrl = "/api/verificationCode";
    public static final String ForgetPwUrl = "/api/resetPassWord";
    public static String PayVideo = "/api/pay/video/android";//音视频支付
}
