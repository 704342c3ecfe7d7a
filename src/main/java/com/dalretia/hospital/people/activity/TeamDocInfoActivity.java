/*
 * Loads one doctor's profile for the id passed in the starting intent and fills the bound views
 * with it. createView reads the id and calls getDoctorInfo, which queues a single Volley
 * GsonRequest on the inherited mQueue. The success listener loads the avatar, fills the name,
 * location, hospital, department and title texts, and shows or hides the two description views.
 * The error listener shows a dialog whose message depends on the error type. The back button only
 * finishes the activity.
 */
package com.dalretia.hospital.people.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.DocInfoBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class TeamDocInfoActivity extends BaseActivity {

    @BindView(R.id.riv_doctor_avatar)
    RoundedImageView rivDoctorAvatar;
    @BindView(R.id.doctor_name)
    TextView doctorName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_keshi)
    TextView tv_keshi;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_good_des)
    TextView tv_good_des;
    @BindView(R.id.tv_info_des)
    TextView tv_info_des;
    private String url;
    private int doctorId;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        // A missing extra gives 0, which is still sent as customerId=0.
        doctorId = getIntent().getIntExtra(IntentConfig.DoctorId, 0);
        // The request is asynchronous, so the views keep their layout defaults until onResponse
        // runs.
        getDoctorInfo();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The annotation routes only iv_back here, so this switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_doc_info;
    }

    public void getDoctorInfo() {
        // For example, doctorId 42 gives HTTPS_URL + CircleInviteUrl + "?customerId=42".
        String requestUrl = HttpUtils.HTTPS_URL + HttpListManager.CircleInviteUrl + "?customerId=" + doctorId;
        GsonRequest<DocInfoBean> request_detail = new GsonRequest<>(requestUrl, DocInfoBean.class,
                new Response.Listener<DocInfoBean>() {
                    @Override
                    public void onResponse(DocInfoBean bean) {
                        // A null bean, a nonzero errcode or a null result leaves the screen
                        // unchanged and shows no message.
                        if (bean != null) {
                            if (bean.getErrcode() == 0) {
                                DocInfoBean.ResultBean result = bean.getResult();
                                if (result != null) {
                                    // The photo path is appended to PIC_ADRESS, and the disk cache
                                    // is off so the image is fetched again each time; a failed
                                    // load shows me_head_icon.
                                    Glide.with(TeamDocInfoActivity.this).load(HttpUtils.PIC_ADRESS + result.getPhotoUrl()).apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(rivDoctorAvatar);
                                    doctorName.setText(result.getDoctorName());
                                    // Concatenation never yields null, so orNullText replaces
                                    // the text only when all three parts are empty.
                                    tvHospitalName.setText(orNullText(emptyIfNull(result.getProvinceName()) + emptyIfNull(result.getCityName()) + emptyIfNull(result.getCountyName())));
                                    // These three fields go through orNullText, so a missing or
                                    // empty value displays the literal word null.
                                    tvVip.setText(orNullText(result.getHospital()));
                                    tv_keshi.setText(orNullText(result.getSecondDepartment()));
                                    tv_level.setText(orNullText(result.getTitle()));
                                    // Unlike the fields above, an empty or missing value hides
                                    // this view with GONE so it takes no space.
                                    if (result.getBeGood() != null && !result.getBeGood().isEmpty()) {
                                        tv_good_des.setVisibility(View.VISIBLE);
                                        tv_good_des.setText(result.getBeGood());
                                    } else {
                                        tv_good_des.setVisibility(View.GONE);
                                    }
                                    // Same hide-when-empty rule as the strengths text above.
                                    if (result.getBrief() != null && !result.getBrief().isEmpty()) {
                                        tv_info_des.setVisibility(View.VISIBLE);
                                        tv_info_des.setText(result.getBrief());
                                    } else {
                                        tv_info_des.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The type is found by name in Throwable.toString(), which begins with the class
                // name, so a NoConnectionError picks the no_connection text and every other
                // failure shows server_error.
                String string = error.toString();
                if (string != null && string.contains("NoConnectionError")) {
                    DialogUtil.showDialog(TeamDocInfoActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(TeamDocInfoActivity.this, "提示", getString(R.string.server_error));
                }
            }
        }
        );
        mQueue.add(request_detail);
    }

    /**
     * Returns the input unchanged unless it is null or empty, in which case it returns the
     * four-character string "null"; for example, a title of "" displays null.
     */
    private String orNullText(String result_s) {
        if (result_s == null || result_s.isEmpty()) {
            return "null";
        }
        return result_s;
    }

    /**
     * Lets null parts concatenate as nothing; for example, province "A", city null and county "C"
     * give "AC".
     */
    private String emptyIfNull(String s) {
        return s == null ? "" : s;
    }
}
