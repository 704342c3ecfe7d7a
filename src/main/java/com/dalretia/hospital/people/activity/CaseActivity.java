/*
 * Shows one record with its patient and two doctors. The record id comes from the
 * IntentConfig.CaseManager extra and is sent as a path segment to the remedicals endpoint. A
 * successful response fills the patient line and a card for each of the first and second doctors,
 * with Glide loading the avatars, and keeps each doctor's payRecordId in a field. Tapping either
 * check button then opens CaseDesActivity with the matching stored id. Until the response has
 * arrived, those ids are still 0.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.dalretia.hospital.people.bean.CaseSecondBean;
import com.dalretia.hospital.people.bean.CaseSecondRootBean;
import com.dalretia.hospital.people.bean.DoctorBean;
import com.dalretia.hospital.people.bean.PatientBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * @Description: 病例    医生二诊
 */

public class CaseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    @BindView(R.id.doctor_identity)
    TextView doctorIdentity;
    @BindView(R.id.riv_doctor_avatar)
    RoundedImageView rivDoctorAvatar;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @BindView(R.id.tv_check_first)
    TextView tvCheckFirst;
    @BindView(R.id.name_second)
    TextView nameSecond;
    @BindView(R.id.riv_doctor_avatar_second)
    RoundedImageView rivDoctorAvatarSecond;
    @BindView(R.id.tv_doctor_name_second)
    TextView tvDoctorNameSecond;
    @BindView(R.id.tv_doctor_title_second)
    TextView tvDoctorTitleSecond;
    @BindView(R.id.tv_date_second_second)
    TextView tvDateSecondSecond;
    @BindView(R.id.tv_doctor_hospital_second)
    TextView tvDoctorHospitalSecond;
    @BindView(R.id.tv_check_second)
    TextView tvCheckSecond;


    @Override
    public int getLayoutId() {
        return R.layout.layout_case;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("详情");
        // A missing extra yields 0, which is still requested, as /remedicals/0.
        int payRecordId = getIntent().getIntExtra(IntentConfig.CaseManager, 0);
        getNetData(payRecordId);
    }


    /**
     * The id is appended directly to the path; for example, 42 requests HTTPS_URL +
     * "/api/doctors/remedicals/42".
     */
    private void getNetData(int remedicalId) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/doctors/remedicals/" +
                remedicalId;
        GsonRequest request = new GsonRequest(url, CaseSecondRootBean.class, new Response.Listener<CaseSecondRootBean>() {
            @Override
            public void onResponse(CaseSecondRootBean response) {
                dismissLoadDialog();
                // Only errcode 0 reaches managerData. Every other code, 20003 included, returns
                // here and leaves the screen unfilled, without calling breakLogin.
                if (response == null || response.getErrcode() != 0) return;
                managerData(response.getResult());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Failures are classed by their text, as in BillActivity: NoConnectionError gets
                // the no-connection message, and everything else gets the server-error message.
                String errorDes = error.toString();
                if (errorDes != null && errorDes.contains("NoConnectionError")) {
                    DialogUtil.showDialog(CaseActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(CaseActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Expects the result and both doctor entries to be present. Only the patient is checked for
     * null, and its line is skipped when absent.
     */
    private void managerData(CaseSecondBean data) {
        PatientBean caseBean = data.getPatient();
        if (caseBean != null) {
            tvPatientName.setText(caseBean.getPatientName());
            // Joins age, sex and phone into one line; for example, age 30 becomes "30岁", followed
            // by two spaces, the sex, two spaces and the phone number.
            tvPatientAge.setText(caseBean.getAge() + "岁" + "  " + caseBean.getSex() + "  " + caseBean.getPhoneNumber());
        }

        DoctorBean firstBean = data.getFirstDoctor();
        // Stored for the tv_check_first click; the field stays 0 until this line runs.
        firstDoctorPayRecordId = firstBean.getPayRecordId();
        doctorIdentity.setText("首诊医生");
        tvDoctorName.setText(firstBean.getDoctorName());
        tvDoctorTitle.setText(firstBean.getTitle());
        tvDate.setText(firstBean.getCreateDate());
        tvDoctorHospital.setText(firstBean.getHospital());
        // Photo paths are prefixed with HttpUtils.PIC_ADRESS. Disk caching is off, so each visit
        // fetches the avatar again, and a failed load shows nim_default_img_failed.
        Glide.with(this)
                .load(HttpUtils.PIC_ADRESS + firstBean.getPhotoUrl())
                .apply(new RequestOptions()
                        .error(R.drawable.nim_default_img_failed).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(rivDoctorAvatar);


        DoctorBean secondBean = data.getSecondDoctor();
        // Stored for the tv_check_second click, mirroring the first doctor's id.
        secondDoctorPayRecordId = secondBean.getPayRecordId();
        nameSecond.setText("二诊医生");
        tvDoctorNameSecond.setText(secondBean.getDoctorName());
        tvDoctorTitleSecond.setText(secondBean.getTitle());
        tvDateSecondSecond.setText(secondBean.getCreateDate());
        tvDoctorHospitalSecond.setText(secondBean.getHospital());
        Glide.with(this)
                .load(HttpUtils.PIC_ADRESS + secondBean.getPhotoUrl())
                .apply(new RequestOptions()
                        .error(R.drawable.nim_default_img_failed).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(rivDoctorAvatarSecond);


    }

    /**
     * Written only by managerData and read only by onViewClicked; both keep Java's default of 0
     * until a response is handled.
     */
    private int firstDoctorPayRecordId;
    private int secondDoctorPayRecordId;


    /**
     * One handler serves three ids and switches on the clicked view's id, which the binding passes
     * through.
     */
    @OnClick({R.id.iv_back, R.id.tv_check_first, R.id.tv_check_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_first:
                // The detail screen opens only when AppHelper.isFastClick returns false, so a tap
                // it reports as fast is dropped.
                if (!AppHelper.isFastClick()){
                    Intent intent = new Intent(this,CaseDesActivity.class);
                    intent.putExtra(IntentConfig.CaseManager,firstDoctorPayRecordId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_check_second:
                if (!AppHelper.isFastClick()){
                    Intent intent = new Intent(this,CaseDesActivity.class);
                    intent.putExtra(IntentConfig.CaseManager,secondDoctorPayRecordId);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
