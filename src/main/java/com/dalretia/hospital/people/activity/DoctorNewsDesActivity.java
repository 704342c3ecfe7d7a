/*
 * Shows a doctor's profile screen. It reads a doctor id from the launching intent, fetches the
 * doctor's details with a Volley GET, and fills the labels, service icons, prices and article list
 * in manageData. The response values are copied into fields that the click handlers read later, so
 * the chat, purchase, prescription, face-visit, share and add-doctor actions only have real data
 * after that first response has arrived. The prescription and face-visit flows first load the
 * user's past patients into the parallel lists sNames and sPatientIds, then show a picker whose
 * row positions index both lists. Online consultation checks certification before payment, and the
 * add-doctor button checks the user's profile before posting the add request.
 */
package com.dalretia.hospital.people.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.AlertListAdapter;
import com.dalretia.hospital.people.adapter.DoctorScropDesAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.base.PeopleApplication;
import com.dalretia.hospital.people.bean.ArticleBean;
import com.dalretia.hospital.people.bean.DocInfoBean;
import com.dalretia.hospital.people.bean.GetBean;
import com.dalretia.hospital.people.bean.PatientBean;
import com.dalretia.hospital.people.bean.PatientSelectRootBean;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.bean.UserInfoRootBean;
import com.dalretia.hospital.people.chatting.utils.ChattingUtils;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ShareThirdUtils;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are bound by ButterKnife annotations. The plain fields hold values copied from the
 * doctor-details response or from the launching intent, and the click handlers read them.
 */
public class DoctorNewsDesActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title_departments)
    TextView tvTitleDepartments;
    @BindView(R.id.tv_title_hospital)
    TextView tvTitleHospital;
    @BindView(R.id.tv_good_des)
    TextView tv_good_des;
    @BindView(R.id.tv_info_des)
    TextView tv_info_des;
    /**
     * Request URL built in initView from the intent's doctor id and the stored longitude and
     * latitude.
     */
    private String url;
    private Intent intent;
    @BindView(R.id.tv_jiayi)
    TextView tv_jiayi;
    @BindView(R.id.tv_kaifang)
    TextView tv_kaifang;
    @BindView(R.id.tv_face)
    TextView tv_face;
    @BindView(R.id.iv_jiayi)
    ImageView iv_jiayi;
    @BindView(R.id.iv_kaifang)
    ImageView iv_kaifang;
    @BindView(R.id.iv_face)
    ImageView iv_face;
    @BindView(R.id.keshi)
    TextView keshi;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.iv_right2)
    ImageView iv_right;
    @BindView(R.id.title_tv)
    TextView title_tv;
    /**
     * Assigned from the response in manageData, not from the intent, so it stays 0 until the
     * details request succeeds. Every later intent extra and the share link read this field.
     */
    private int doctorId;
    /**
     * Prices are parsed from response strings with Double.valueOf. The online row uses jiayiPrice,
     * and the voice and video notice dialogs and the payment screen use voicePrice and videoPrice.
     */
    private double jiayiPrice;
    private double videoPrice;
    private double facePrice;
    private double voicePrice;
    private int isFollow;
    private boolean isFollowBollen = false;
    /**
     * Prescription price. Only a value above 0 counts as the prescription service being open; 0 or
     * below greys the item out and blocks the picker.
     */
    private double chufang_fuwu;
    /**
     * Family-doctor flag. Only 1 means open, and manageData forces it to 0 when all six switches
     * are "0".
     */
    private int jiayi_fuwu;
    /**
     * Face-visit flag, where only 1 means open.
     */
    private int face_fuwu;
    @BindView(R.id.rcl_doctor_des)
    RecyclerView rclDoctorDes;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.tv_no_data2)
    TextView tv_no_data2;
    @BindView(R.id.tv_no_data3)
    TextView tv_no_data3;
    @BindView(R.id.bt_all_article)
    TextView bt_all_article;
    private String doctorPhotoUrl;
    private String doctorName;
    private String doctorInfoTitle;
    private String department;
    private String hospital;
    /**
     * Used as the chat account suffix and sent as docCustomerId when adding the doctor.
     */
    private int yunxinId;
    /**
     * Request code for the certification screen. onActivityResult handles a result as a
     * certification return only when it has this code and result code 1002.
     */
    private int REQUEST_CODE = 1003;
    private String voiceBegin;
    private String voiceEnd;
    private String videoBegin;
    private String videoEnd;
    /**
     * Built in manageData as name-title-hospital. For example, name A, title B and hospital C give
     * "A-B-C". The value is passed to the all-articles screen.
     */
    private String doc_info;
    @BindView(R.id.rl_login_out)
    TextView rl_login_out;
    /**
     * from and referralId come from the launching intent and are only passed through to the
     * payment screens.
     */
    private String from;
    private String referralId;
    /**
     * Compared with the scan-state string. When they match, manageData shows the add-doctor
     * button.
     */
    private String doctorState;
    /**
     * Set by getPatientList. "true" makes the picker's add button open NewPatientActivity
     * directly; any other value first asks whether the patient is the user. A non-zero errcode
     * sets it to "false".
     */
    private String hasSelf;
    /**
     * The patient picker currently shown. affirmSelf dismisses it, so showDialog must have run
     * before affirmSelf is called.
     */
    private Dialog dialogCode;
    private RelativeLayout update_dialog_ok;
    private RelativeLayout update_dialog_cancel;
    private AlertDialog alertDialog;
    /**
     * Created once on the first affirmSelf call and reused on later calls; only its content view
     * is replaced each time.
     */
    private android.app.AlertDialog creatdialog;
    /**
     * Parallel lists: index i of sNames labels the patient whose id is at index i of sPatientIds.
     * getPatientList clears and refills both together. Once they are filled, the prescription and
     * face buttons reuse them without fetching again.
     */
    ArrayList<String> sNames = new ArrayList<>();
    ArrayList<Integer> sPatientIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_des;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText("医生详情");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_share_doc);
        // This local variable shadows the field, so the field doctorId is not changed here. A
        // missing extra gives 0, and doctor 0 is requested.
        int doctorId = getIntent().getIntExtra(IntentConfig.DoctorId, 0);
        from = getIntent().getStringExtra(IntentConfig.From);
        referralId = getIntent().getStringExtra(IntentConfig.ReferralId);
        doctorState = getIntent().getStringExtra(IntentConfig.DoctorState);
        if ("扫码".equals(doctorState)) {
            url = HttpUtils.HTTPS_URL + "/api/v2/customer/doctors/" + doctorId + "?longitude=" + SPUtil.getLongitude() + "&latitude=" + SPUtil.getLatitude();
        } else {
            url = HttpUtils.HTTPS_URL + "/api/v2/customer/doctors/" + doctorId + "?longitude=" + SPUtil.getLongitude() + "&latitude=" + SPUtil.getLatitude();
        }
        // The request is asynchronous. Every field the handlers below read is filled only when its
        // response arrives.
        getNetData(url);
        // One listener serves three rows. The online row goes through certification with the
        // online price. The voice row shows a price notice. Any other view, in practice the video
        // row, falls into the video branch.
        View.OnClickListener payClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppHelper.isFastClick() reports true, the tap is ignored and no dialog or
                // request starts.
                if (AppHelper.isFastClick()) {
                    return;
                }
                if (v.getId() == R.id.ll_online) {
                    getCertification(-1, "online", jiayiPrice);
                } else if (v.getId() == R.id.ll_voice) {
                    // The price is a double concatenated into text. For example, 30 with times
                    // 08:00 and 18:00 reads "30.0元/次 ... 08:00-18:00". Before the response arrives
                    // it shows 0.0 and null times.
                    showNoticeDialog("voice", "语音问诊 " + voicePrice + "元/次，服务时间 " + voiceBegin + "-" + voiceEnd);
                } else {
                    showNoticeDialog("video", "视频问诊 " + videoPrice + "元/次，服务时间 " + videoBegin + "-" + videoEnd);
                }
            }
        };
        findViewById(R.id.ll_online).setOnClickListener(payClick);
        findViewById(R.id.ll_voice).setOnClickListener(payClick);
        findViewById(R.id.ll_video).setOnClickListener(payClick);
    }

    /**
     * ButterKnife routes these eight view ids to this method. The online, voice and video rows use
     * the listener set in initView instead.
     */
    @OnClick({R.id.iv_back, R.id.ll_chatting, R.id.ll_jiayi, R.id.ll_kaifang, R.id.iv_right2, R.id.ll_face, R.id.rl_login_out, R.id.bt_all_article})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_chatting:
                // Stores the service flags and the doctor id in static IntentConfig fields before
                // opening chat. The chat target is DataCommon.yunXinId joined with yunxinId by the
                // + operator.
                IntentConfig.chufang_fuwu = chufang_fuwu;
                IntentConfig.jiayi_fuwu = jiayi_fuwu;
                IntentConfig.face_fuwu = face_fuwu;
                IntentConfig.docID = doctorId;
                ChattingUtils.toChatting(DoctorNewsDesActivity.this, DataCommon.yunXinId + yunxinId);
                break;
            case R.id.ll_jiayi:
                // Only the exact value 1 opens the family-doctor patient manager. The value is
                // also 0 when every switch was "0".
                if (jiayi_fuwu == 1) {
                    Intent intent = new Intent(DoctorNewsDesActivity.this, PatientManagerActivity.class);
                    intent.putExtra(IntentConfig.DoctorId, doctorId);
                    intent.putExtra("type", "family");

                    startActivity(intent);
                } else {
                    ToastUtils.mytoast(DoctorNewsDesActivity.this, "该医生未开通家庭医生服务");
                }
                break;
            case R.id.ll_kaifang:
                // Cached names from an earlier fetch skip the network call. Otherwise
                // getPatientList fetches them and then shows the same picker.
                if (chufang_fuwu > 0) {
                    if (sNames != null && sNames.size() > 0) {
                        showDialog(DoctorNewsDesActivity.this, sNames, "chufang");
                    } else {
                        getPatientList(DoctorNewsDesActivity.this, "chufang");
                    }
                } else {
                    ToastUtils.mytoast(DoctorNewsDesActivity.this, "该医生未开通开方服务");
                }

                break;
            case R.id.ll_face:
                // Same pattern as the prescription branch, gated on face_fuwu being exactly 1 and
                // using the "face" picker type.
                if (face_fuwu == 1) {
                    if (sNames != null && sNames.size() > 0) {
                        showDialog(DoctorNewsDesActivity.this, sNames, "face");
                    } else {
                        getPatientList(DoctorNewsDesActivity.this, "face");
                    }
                } else {
                    ToastUtils.mytoast(DoctorNewsDesActivity.this, "该医生未开通线下面诊");
                }

                break;
            case R.id.iv_right2:
                // The share link embeds doctorId. Before the details response arrives it is 0, and
                // doctorName is null, so the title text starts with "null".
                ShareThirdUtils.share(DoctorNewsDesActivity.this, "百姓医生", "",
                        "https://www.app-host.example/app#/informationUser/informationUser/" + doctorId + "?longitude=0&latitude=0&form=android",
                        "给我面诊过的医生,诊疗咨询可以在线上进行!", doctorName + "医生");
                break;
            case R.id.rl_login_out:
                // Checks the user's profile before adding this doctor. The button is visible only
                // in the scan state.
                getPersonalData();
                break;
            case R.id.bt_all_article:
                // The doctor id and doc_info go to the all-articles screen, with type "doc_info".
                Intent intent = new Intent(DoctorNewsDesActivity.this, DoctorAllArticleActivity.class);
                intent.putExtra(IntentConfig.DoctorId, doctorId);
                intent.putExtra("type", "doc_info");
                intent.putExtra("doc_info", doc_info);
                startActivity(intent);
                break;
        }
    }


    /**
     * 获取医生所有信息  个人简介
     */
    private void getNetData(String refreshUrl) {
        // Both listeners dismiss the loading dialog, so any completed request closes it.
        showLoadDialog();
        GsonRequest request = new GsonRequest<DocInfoBean>(Request.Method.GET, refreshUrl, DocInfoBean.class, null, new Response.Listener<DocInfoBean>() {
            @Override
            public void onResponse(DocInfoBean response) {
                dismissLoadDialog();
                // A null response, or an errcode other than 0 and 20003, leaves the screen
                // unchanged with no message. Errcode 20003 calls breakLogin().
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        manageData(response.getResult());

                    } else if (response.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Errors are classified only by the text of error.toString(). Text containing
                // NoConnectionError shows the no-connection message, and anything else shows the
                // server-error message. The same rule is repeated in every request below.
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorNewsDesActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorNewsDesActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });

        // mQueue is not declared in this class, so it is inherited from BaseActivity.
        mQueue.add(request);
    }

    /**
     * @param result 处理从网上拿到的数据
     */
    private void manageData(final DocInfoBean.ResultBean result) {
        // A null result returns before any field is set, so the action handlers keep their
        // defaults of 0 and null.
        if (result == null) {

            return;
        }
        // The add-doctor button is made visible only in the scan state; otherwise it keeps the
        // visibility set in the layout.
        if ("扫码".equals(doctorState)) {
            rl_login_out.setVisibility(View.VISIBLE);
        }
        doctorId = result.getDoctorId();
        yunxinId = result.getYunxinId();

        chufang_fuwu = result.getPrescriptionPrice();
        // Integer.valueOf throws NumberFormatException for a null or non-integer flag string, and
        // then none of the later lines in this method run.
        jiayi_fuwu = Integer.valueOf(result.getFamilyDoctor());
        face_fuwu = Integer.valueOf(result.getFaceDiagnosis());
        // Written as !(x > 0), so zero, negative values and NaN all grey out the prescription
        // item.
        if (!(chufang_fuwu > 0)) {
            tv_kaifang.setTextColor(getResources().getColor(R.color.textNine));
            iv_kaifang.setImageResource(R.drawable.ic_doc_info3_n);
        }
        if (jiayi_fuwu != 1) {
            tv_jiayi.setTextColor(getResources().getColor(R.color.textNine));
            iv_jiayi.setImageResource(R.drawable.ic_doc_info2_n);
        }
        if (face_fuwu != 1) {
            tv_face.setTextColor(getResources().getColor(R.color.textNine));
            iv_face.setImageResource(R.drawable.ic_doc_info4_n);
        }
        // Six switch strings are collected. Their order does not matter, because only the count of
        // "0" values is used. Each switch must be non-null, since equals is called on it.
        List<String> switchList = new ArrayList<>();
        switchList.add(result.getSwitchSix());
        switchList.add(result.getSwitchOne());
        switchList.add(result.getSwitchTow());
        switchList.add(result.getSwitchThree());
        switchList.add(result.getSwitchFour());
        switchList.add(result.getSwitchFive());
        List<String> offSwitches = new ArrayList<>();
        for (int i = 0; i < switchList.size(); i++) {
            if (switchList.get(i).equals("0")) {
                offSwitches.add(switchList.get(i));
            }
        }
        // The list has six entries, so size >= 6 means every switch is "0". In that case the
        // family-doctor item is greyed out and jiayi_fuwu is forced to 0, even when the family
        // flag was 1. Five "0" values and one "1" leave the flag as read.
        if (offSwitches != null && offSwitches.size() >= 6) {
            tv_jiayi.setTextColor(getResources().getColor(R.color.textNine));
            iv_jiayi.setImageResource(R.drawable.ic_doc_info2_n);
            jiayi_fuwu = 0;
        }

        // The response gives a relative photo path, which is prefixed with HttpUtils.PIC_ADRESS to
        // form the full image URL. me_head_icon is the placeholder image.
        doctorPhotoUrl = HttpUtils.PIC_ADRESS + result.getPhotoUrl();
        AppHelper.loadImage(DoctorNewsDesActivity.this, ivAvatar, doctorPhotoUrl, R.drawable.me_head_icon, 90);
        doctorName = result.getDoctorName();
        tvName.setText(doctorName);
        doctorInfoTitle = result.getTitle();
        department = result.getDepartment();

        tvTitleDepartments.setText(doctorInfoTitle);
        keshi.setText(department);
        hospital = result.getHospital();
        tvTitleHospital.setText(hospital);
        // Stored for the all-articles button. Null parts appear as "null" in the joined text.
        doc_info = doctorName + "-" + doctorInfoTitle + "-" + hospital;
        // Missing or empty text hides its view and shows that section's placeholder: tv_no_data2
        // for specialty, tv_no_data for the brief and tv_no_data3 for articles.
        if (result.getBegood() == null || result.getBegood().isEmpty()) {
            tv_good_des.setVisibility(View.GONE);
            tv_no_data2.setVisibility(View.VISIBLE);
        } else {
            tv_good_des.setVisibility(View.VISIBLE);
            tv_no_data2.setVisibility(View.GONE);
            tv_good_des.setText(result.getBegood());
        }
        if (result.getBrief() == null || result.getBrief().isEmpty()) {
            tv_info_des.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        } else {
            tv_info_des.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            tv_info_des.setText(result.getBrief());
        }

        // Double.valueOf throws on a null or non-numeric price string. Then the service times and
        // the article list below are not set.
        jiayiPrice = Double.valueOf(result.getInLinePrice());
        facePrice = Double.valueOf(result.getFacePrice());
        videoPrice = Double.valueOf(result.getVideoPrice());
        voicePrice = Double.valueOf(result.getVoicePrice());
        voiceBegin = result.getVoiceBegin();
        voiceEnd = result.getVoiceEnd();
        videoBegin = result.getVideoBegin();
        videoEnd = result.getVideoEnd();
        // A new layout manager is set on every call, before the list is checked for emptiness.
        rclDoctorDes.setLayoutManager(new LinearLayoutManager(DoctorNewsDesActivity.this));
        List<ArticleBean> articleList = result.getArticleList();
        // With no articles, the list and the all-articles button are hidden and the empty text is
        // shown.
        if (articleList == null || articleList.size() == 0) {
            rclDoctorDes.setVisibility(View.GONE);
            bt_all_article.setVisibility(View.GONE);
            tv_no_data3.setVisibility(View.VISIBLE);
        } else {
            rclDoctorDes.setVisibility(View.VISIBLE);
            bt_all_article.setVisibility(View.VISIBLE);
            tv_no_data3.setVisibility(View.GONE);
            DoctorScropDesAdapter adapter = new DoctorScropDesAdapter(DoctorNewsDesActivity.this, result.getArticleList());
            rclDoctorDes.setAdapter(adapter);
            adapter.setArticleClick(new DoctorScropDesAdapter.AllArticleInterface() {
                @Override
                public void onClickItem(int position) {
                    // The list is read from result at click time, and position indexes the same
                    // list the adapter was given.
                    List<ArticleBean> articleList = result.getArticleList();
                    Intent intent = new Intent(DoctorNewsDesActivity.this, ScanActivity.class);
                    // The article id and the doctor id use literal keys ("hotNewsId", "doctorId"),
                    // while the title, type and price use IntentConfig keys.
                    intent.putExtra("hotNewsId", articleList.get(position).getArticleId());
                    intent.putExtra(IntentConfig.HotNewTitle, articleList.get(position).getTitle());
                    intent.putExtra(IntentConfig.HotNewType, articleList.get(position).getType());
                    intent.putExtra(IntentConfig.PayNumber, articleList.get(position).getPrice());
                    intent.putExtra("doctorId", doctorId);
                    String publisherPhoto = articleList.get(position).getPublisherPhoto();
                    // The publisher photo is prefixed with PIC_ADRESS only when it is present;
                    // otherwise the extra is left out.
                    if (publisherPhoto != null) {
                        intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + publisherPhoto);
                    }
                    startActivity(intent);
                }
            });

        }

    }


    /**
     * An id of -1 opens prepayment with the given price. Any other id opens the order screen for
     * that doctor. A non-zero code or null response sends the user to certification, and network
     * errors show an error dialog.
     */
    private void getCertification(final int id, final String type, final double price) {
        // The certification state is looked up by the user id stored in SPUtil. In this class the
        // only caller passes id -1 with jiayiPrice, so a certified user always reaches
        // PrePayActivity.
        String url = HttpUtils.HTTPS_URL + "/api/customer/authentications/" + SPUtil.getUserId();
        GsonRequest request = new GsonRequest<RequestRootBean>(url, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                if (response != null && response.getErrcode() == 0) {
                    if (id == -1) {
                        Intent intent = new Intent(DoctorNewsDesActivity.this, PrePayActivity.class);
                        // The doctor id is sent as text under the DoctorYunXinId key; for example,
                        // doctorId 57 becomes "57".
                        intent.putExtra(IntentConfig.DoctorYunXinId, doctorId + "");
                        intent.putExtra(IntentConfig.Price, price);
                        intent.putExtra(IntentConfig.From, from);
                        intent.putExtra(IntentConfig.ReferralId, referralId);

                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(DoctorNewsDesActivity.this, DoctorOrderActivity.class);
                        intent.putExtra(IntentConfig.DoctorId, id);
                        startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(DoctorNewsDesActivity.this, CertificationActivity.class);
                    // Started for a result with REQUEST_CODE, so the return is recognised in
                    // onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorNewsDesActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorNewsDesActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // This request uses the application-wide queue from PeopleApplication instead of mQueue,
        // and it shows no loading dialog.
        PeopleApplication.getRequestQueue(PeopleApplication.getApplication()).add(request);
    }

    /**
     * 回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On this branch data is read with no null check, so a 1002 result must carry an intent
        // that has the CallBack extra.
        if (requestCode == REQUEST_CODE && resultCode == 1002) {
            String result = data.getStringExtra(IntentConfig.CallBack);
            if (result.equals("success")) {
            }
        } else {
            // Every other result, including a certification return with a different result code,
            // is forwarded to UMShareAPI.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the price notice for "voice" or "video". Cancel only dismisses it, and confirm opens
     * VideoPayActivity.
     */
    protected void showNoticeDialog(final String type, String info) {
        View alertView = LayoutInflater.from(DoctorNewsDesActivity.this).inflate(R.layout.alert_update, null);
        alertDialog = new AlertDialog.Builder(DoctorNewsDesActivity.this).create();
        // The content view is set after show() because AlertDialog installs its own content when
        // first shown, and that would replace a view set earlier.
        alertDialog.show();
        alertDialog.getWindow().setContentView(alertView);
        alertDialog.setCanceledOnTouchOutside(false);
        // An empty ColorDrawable is transparent, so only the custom layout's own background is
        // visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout update_dialog_cancel = (RelativeLayout) alertView.findViewById(R.id.update_dialog_cancel);
        RelativeLayout update_dialog_ok = (RelativeLayout) alertView.findViewById(R.id.update_dialog_ok);
        TextView update_diglog_data = (TextView) alertView.findViewById(R.id.update_diglog_data);
        TextView tv_updata = (TextView) alertView.findViewById(R.id.tv_updata);
        TextView update_dialog_info = (TextView) alertView.findViewById(R.id.update_dialog_info);
        update_diglog_data.setText("温馨提示");
        tv_updata.setText("去购买");
        update_dialog_info.setText(info);

        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(DoctorNewsDesActivity.this, VideoPayActivity.class);
                // The From extra carries the consult type, not the from field. The Price extra is
                // set only for "voice" or "video", and those are the only two values passed in.
                intent.putExtra(IntentConfig.DoctorYunXinId, doctorId + "");
                if ("voice".equals(type)) {
                    intent.putExtra(IntentConfig.Price, voicePrice);
                } else if ("video".equals(type)) {
                    intent.putExtra(IntentConfig.Price, videoPrice);
                }
                intent.putExtra(IntentConfig.From, type);
                intent.putExtra(IntentConfig.ReferralId, referralId);
                startActivity(intent);
            }
        });

    }


    /**
     * 获取以往就诊人列表
     */
    private void getPatientList(final Context con, final String type) {
        // Fetches the user's patients. On errcode 0 it refills the parallel lists and shows the
        // picker with them. An empty list or any other errcode shows the picker with null, which
        // displays its no-data text.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.PatientSelectListUrl;
        GsonRequest request = new GsonRequest<PatientSelectRootBean>(Request.Method.GET, url, PatientSelectRootBean.class, null, new Response.Listener<PatientSelectRootBean>() {
            @Override
            public void onResponse(PatientSelectRootBean response) {
                dismissLoadDialog();
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        // getResult() is used without a null check, so errcode 0 must come with a
                        // result object.
                        hasSelf = response.getResult().getHasSelf();
                        List<PatientBean> list = response.getResult().getList();
                        // Both lists are cleared together before refilling, which keeps their
                        // indexes aligned.
                        sNames.clear();
                        sPatientIds.clear();
                        if (list == null || list.size() == 0) {
                            showDialog(con, null, type);
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                // Each label is name(relationship). For example, patient A with
                                // relationship B becomes "A(B)".
                                sNames.add(list.get(i).getPatientName() + "(" + list.get(i).getRelationship() + ")");
                                // The patient id is parsed with Integer.valueOf and stored at the
                                // same index as its label. A non-numeric id throws and stops the
                                // loop.
                                sPatientIds.add(Integer.valueOf(list.get(i).getPatientId()));
                            }
                            showDialog(con, sNames, type);
                        }

                    } else {
                        // Setting "false" makes the picker's add button ask whether the patient is
                        // the user.
                        hasSelf = "false";
                        showDialog(con, null, type);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    // Messages use the Context that was passed in, not this activity directly.
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));
                }
            }
        });

        mQueue.add(request);
    }

    /**
     * Shows the patient picker for type "face" or "chufang". Any other type keeps the layout's
     * default title, and tapping a row then only marks it and dismisses the dialog.
     */
    private void showDialog(final Context con, final ArrayList<String> alNmaes, final String type) {
        View view = LayoutInflater.from(con).inflate(R.layout.alert_nim, null);
        dialogCode = new Dialog(con);
        Window win = dialogCode.getWindow();
        // ColorDrawable(0) is fully transparent, so the window shows only the inflated layout.
        win.setBackgroundDrawable(new ColorDrawable(0));
        // requestWindowFeature must run before show(), because window features cannot be requested
        // once content has been added.
        dialogCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCode.show();
        win.setContentView(view);

        TextView txt = (TextView) view.findViewById(R.id.txt);
        TextView btn1 = (TextView) view.findViewById(R.id.btn1);
        TextView btn2 = (TextView) view.findViewById(R.id.btn2);
        TextView txt_no = (TextView) view.findViewById(R.id.txt_no);
        ListView listview = (ListView) view.findViewById(R.id.listview);
        if (type.equals("face")) {
            txt.setText("选择预约面诊患者");

        } else if (type.equals("chufang")) {
            txt.setText("选择开方患者");
        }
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //取消
                dialogCode.dismiss();

            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The add button leaves the picker open when hasSelf is "true". Otherwise
                // affirmSelf dismisses the picker and asks whether the patient is the user.
                if (!AppHelper.isFastClick()) {


                    if ("true".equals(hasSelf)) {
                        Intent intent = new Intent(con, NewPatientActivity.class);
                        con.startActivity(intent);
                    } else {
                        affirmSelf(con);
                    }

                }
            }
        });
        // Null or empty names show the no-data text and hide the list, so no row can be tapped.
        if (alNmaes == null || alNmaes.size() == 0) {
            txt_no.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            txt_no.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            final AlertListAdapter adapter = new AlertListAdapter(con, alNmaes);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Marks the tapped row in the adapter before navigating.
                    adapter.setOnItemClick(position);
                    if (type.equals("face")) {
                        Intent intent = new Intent(con, DoctorOrderActivity.class);
                        intent.putExtra(IntentConfig.DoctorId, doctorId);
                        intent.putExtra("type", "face");
                        // position indexes sPatientIds. This matches alNmaes because every caller
                        // passes either sNames or null, and with null the list is hidden.
                        intent.putExtra(IntentConfig.Patident_Id, sPatientIds.get(position));
                        con.startActivity(intent);


                    } else if (type.equals("chufang")) {
                        Intent intent = new Intent(con, KaifangActivity.class);
                        intent.putExtra(IntentConfig.DoctorId, doctorId);
                        intent.putExtra(IntentConfig.Patident_Id, sPatientIds.get(position));
                        // patientName carries the displayed label, including the relationship in
                        // parentheses.
                        intent.putExtra("patientName", alNmaes.get(position));
                        intent.putExtra("type", "chufang");
                        con.startActivity(intent);
                    }
                    // Dismissed after the navigation starts, for both known types and for any
                    // other type.
                    dialogCode.dismiss();
                }
            });
        }


    }

    /**
     * Dismisses the picker first, so dialogCode must already be set; the only caller is the
     * picker's add button. Both answers open NewPatientActivity.
     */
    private void affirmSelf(final Context con) {
        dialogCode.dismiss();
        View alertView = LayoutInflater.from(con).inflate(R.layout.alert_update, null);
        // Built once and reused, so repeated calls do not create new AlertDialog instances.
        if (creatdialog == null) {
            creatdialog = new android.app.AlertDialog.Builder(con).create();
        }
        creatdialog.show();
        creatdialog.getWindow().setContentView(alertView);
        creatdialog.setCanceledOnTouchOutside(false);
        creatdialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // These field references are overwritten on every call with the views of the newly
        // inflated layout.
        update_dialog_cancel = (RelativeLayout) alertView.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = (RelativeLayout) alertView.findViewById(R.id.update_dialog_ok);
        TextView update_diglog_data = (TextView) alertView.findViewById(R.id.update_diglog_data);
        TextView tv_cancle = (TextView) alertView.findViewById(R.id.tv_cancle_alert);
        TextView tv_updata = (TextView) alertView.findViewById(R.id.tv_updata);
        TextView update_dialog_info = (TextView) alertView.findViewById(R.id.update_dialog_info);
        update_diglog_data.setText("温馨提示");
        // The cancel layout is labelled "yes" and the ok layout "no". So update_dialog_cancel is
        // the answer that the patient is the user.
        tv_cancle.setText("是");
        tv_updata.setText("不是");
        update_dialog_info.setText("就诊者是否为用户本人？");

        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                creatdialog.dismiss();


                Intent intent = new Intent(con, NewPatientActivity.class);
                // Only the "yes" answer adds State with DataCommon.SelfType; the "no" answer opens
                // the form with no extra.
                intent.putExtra(IntentConfig.State, DataCommon.SelfType);
                con.startActivity(intent);


            }
        });

        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                creatdialog.dismiss();

                Intent intent = new Intent(con, NewPatientActivity.class);
                con.startActivity(intent);
            }
        });

    }

    /**
     * 添加我的医生
     */
    private void addMyDoc(int doctorId, int customerId, int docCustomerId) {
        // Posts the three ids as form parameters through GsonRequestForm. A null response or a
        // non-zero errcode only closes the loading dialog and gives no message.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/v3/patient/sharegisterByPatientApp";
        Map<String, Object> params = new HashMap<>();
        params.put("doctorId", doctorId);
        params.put("customerId", customerId);
        params.put("docCustomerId", docCustomerId);
        GsonRequestForm request = new GsonRequestForm<GetBean>(url, params, GetBean.class,
                new Response.Listener<GetBean>() {
                    @Override
                    public void onResponse(GetBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                ToastUtils.mytoast(DoctorNewsDesActivity.this, "添加成功");

                                // The static flag DataCommon.isUpdate is set to 1 before this
                                // screen finishes after a successful add.
                                DataCommon.isUpdate = 1;
                                finish();

                            }

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorNewsDesActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorNewsDesActivity.this, "提示", getString(R.string.server_error));
                }

            }
        });
        mQueue.add(request);
    }

    /**
     * 判断用户个人信息是否完整
     */
    private void getPersonalData() {
        // Fetches the user's profile by the stored user id. Errcodes other than 0 and null
        // responses only close the loading dialog.
        showLoadDialog();
        String refreshUrl = HttpUtils.HTTPS_URL + "/api/customers/" + SPUtil.getUserId();
        GsonRequest request = new GsonRequest<UserInfoRootBean>(refreshUrl, UserInfoRootBean.class, new Response.Listener<UserInfoRootBean>() {
            @Override
            public void onResponse(UserInfoRootBean response) {
                dismissLoadDialog();
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        // getResult() is used without a null check, so errcode 0 must come with a
                        // result object.
                        String birthDay = response.getResult().getBirthDay();
                        String sex = response.getResult().getSex();
                        // A missing or empty birthday or sex sends the user to UserInfoActivity
                        // with type "add_doc" and the doctor and chat ids, and this screen is
                        // closed.
                        if (birthDay == null || birthDay.isEmpty() || sex == null || sex.isEmpty()) {
                            Intent intent = new Intent(DoctorNewsDesActivity.this, UserInfoActivity.class);
                            intent.putExtra("type", "add_doc");
                            intent.putExtra("doctorId", doctorId);
                            intent.putExtra("yunxinId", yunxinId);
                            startActivity(intent);
                            finish();
                        } else if (birthDay == null && birthDay.isEmpty() && sex == null && sex.isEmpty()) {


                        } else {
                            // With both fields present, the doctor is added with the stored user
                            // id as customerId and yunxinId as docCustomerId.
                            addMyDoc(doctorId, SPUtil.getUserId(), yunxinId);
                        }

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorNewsDesActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorNewsDesActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });

        mQueue.add(request);
    }
}
