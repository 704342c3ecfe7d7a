/*
 * Shows the details of one case. createView reads a record id from the launching Intent, and
 * initData requests that case from the server through Volley. On success, managerData fills the
 * patient, history, doctor, image-thumbnail and chat-preview sections. Tapping a thumbnail passes
 * the whole image list to showBigPicPosition for a swipeable preview. payRecordId is shared by the
 * request URL and the chat-link click, and chattingList collects the text messages that
 * managerData picks out for the two-line chat preview.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dalretia.hospital.people.bean.CaseDesBean;
import com.dalretia.hospital.people.bean.CaseDesRootBean;
import com.dalretia.hospital.people.bean.CommounicationBean;
import com.dalretia.hospital.people.bean.DoctorBean;
import com.dalretia.hospital.people.bean.PatientBean;
import com.dalretia.hospital.people.bean.PicListBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class CaseDesActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.home_title_rlayout)
    RelativeLayout homeTitleRlayout;
    @BindView(R.id.riv_doctor_avatar)
    RoundedImageView rivDoctorAvatar;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.rl_doctor_one)
    RelativeLayout rlDoctorOne;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    @BindView(R.id.tv_sex_title)
    TextView tvSexTitle;
    @BindView(R.id.tv_patient_card)
    TextView tvPatientCard;
    @BindView(R.id.tv_patient_ship)
    TextView tvPatientShip;
    @BindView(R.id.rl_doctor_two)
    RelativeLayout rlDoctorTwo;
    @BindView(R.id.tv_patient_ages)
    TextView tvPatientAges;
    @BindView(R.id.tv_age_title)
    TextView tvAgeTitle;
    @BindView(R.id.tv_patient_sexs)
    TextView tvPatientSexs;
    @BindView(R.id.tv_patient_names)
    TextView tvPatientNames;
    @BindView(R.id.title_media_history)
    TextView titleMediaHistory;
    @BindView(R.id.tv_media_history)
    TextView tvMediaHistory;
    @BindView(R.id.title_ops_history)
    TextView titleOpsHistory;
    @BindView(R.id.tv_ops_history)
    TextView tvOpsHistory;
    @BindView(R.id.title_family_history)
    TextView titleFamilyHistory;
    @BindView(R.id.tv_family_history)
    TextView tvFamilyHistory;
    @BindView(R.id.title_smoke_history)
    TextView titleSmokeHistory;
    @BindView(R.id.tv_smoke_history)
    TextView tvSmokeHistory;
    @BindView(R.id.title_drink_history)
    TextView titleDrinkHistory;
    @BindView(R.id.tv_drink_history)
    TextView tvDrinkHistory;
    @BindView(R.id.rl_doctor_three)
    RelativeLayout rlDoctorThree;
    @BindView(R.id.tv_condition_des)
    TextView tvConditionDes;
    @BindView(R.id.ll_pic_des)
    LinearLayout llPicDes;
    @BindView(R.id.tentative_diagnosis_title)
    TextView tentativeDiagnosisTitle;
    @BindView(R.id.tv_diagnosis)
    TextView tvDiagnosis;
    @BindView(R.id.ll_drug)
    LinearLayout llDrug;
    @BindView(R.id.tv_visit_date)
    TextView tvVisitDate;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_date_title)
    TextView tvDateTitle;
    @BindView(R.id.ll_patient_info)
    LinearLayout llPatientInfo;
    @BindView(R.id.line_patient_info)
    TextView linePatientInfo;
    @BindView(R.id.ll_chatting)
    LinearLayout llChatting;
    @BindView(R.id.tv_chatting)
    TextView tvChatting;
    @BindView(R.id.ll_chatting_content)
    LinearLayout llChattingContent;
    @BindView(R.id.ll_receipt)
    LinearLayout llReceipt;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.iv_stamp)
    ImageView ivStamp;
    @BindView(R.id.iv_doctor_sign)
    ImageView ivDoctorSign;
    @BindView(R.id.tv_department_title)
    TextView tvDepartmentTitle;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_markdown)
    TextView tvMarkdown;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.tv_suggest_info)
    TextView tvSuggestInfo;
    @BindView(R.id.ll_auditor)
    RelativeLayout llAuditor;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.line_notify)
    TextView lineNotify;
    @BindView(R.id.line_tentative_diagnosis)
    TextView lineTentativeDiagnosis;
    @BindView(R.id.ll_drug_content)
    LinearLayout llDrugContent;
    @BindView(R.id.line_add_drug)
    TextView lineAddDrug;
    @BindView(R.id.tv_check_one)
    TextView tvCheckOne;
    @BindView(R.id.tv_check_two)
    TextView tvCheckTwo;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    @BindView(R.id.tv_rp)
    TextView tvRp;
    @BindView(R.id.rl_tentative_diagnosis)
    RelativeLayout rlTentativeDiagnosis;
    /**
     * Set once in createView, then reused in two places: it builds the request URL and it is
     * passed on as the PrescriptId extra when the full chat screen is opened.
     */
    private int payRecordId;
    /**
     * Filled only by managerData with messages whose type is "TEXT"; the first one or two entries
     * become the chat preview rows.
     */
    List<CommounicationBean> chattingList = new ArrayList<>();

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        // Sets the screen title to "详情" ("Details").
        titleTv.setText("详情");
        // Defaults to 0 when the Intent carries no CaseManager extra; the request is then still
        // sent, with id 0.
        payRecordId = getIntent().getIntExtra(IntentConfig.CaseManager, 0);
        initData(payRecordId);
    }

    private void initData(int payRecordId) {
        // The loading dialog opens before the request; the success listener and the error listener
        // both dismiss it, so it closes whichever way the call ends.
        showLoadDialog();
        // The id is appended as the last path segment, for example id 42 gives HTTPS_URL +
        // "/api/v2/customer/cases/42".
        String url = HttpUtils.HTTPS_URL + "/api/v2/customer/cases/" + payRecordId;
        GsonRequest request = new GsonRequest<CaseDesRootBean>(url, CaseDesRootBean.class
                , new Response.Listener<CaseDesRootBean>() {
            @Override
            public void onResponse(CaseDesRootBean caseDesRootBean) {
                dismissLoadDialog();
                // Only a non-null body with errcode 0 fills the views. Any other code leaves the
                // layout unfilled, and no message is shown.
                if (caseDesRootBean != null) {
                    if (caseDesRootBean.getErrcode() == 0) {
                        managerData(caseDesRootBean.getResult());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                // A connection failure is told apart from other failures by looking for the class
                // name in the error's toString text; any other VolleyError shows the generic
                // server-error dialog.
                String s = volleyError.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(CaseDesActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(CaseDesActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // The request runs only once it is added to the queue; Volley then delivers either
        // listener on the main thread, which is why the listeners can touch views directly.
        mQueue.add(request);
    }

    /**
     * Fills the views from the case result; each section is skipped when its part of the result is
     * null, except the receipt row, which is always hidden.
     */
    private void managerData(CaseDesBean result) {
        PatientBean patient = result.getPatient();
        if (patient != null) {
            tvPatientName.setText(patient.getName());
            // Builds one line of age, sex and phone number, for example age 30 and sex "男" give
            // "30岁  男  " followed by the phone number.
            tvPatientAge.setText(patient.getAge() + "岁" + "  " + patient.getSex() + "  " + patient.getPhoneNumber());
            tvPatientShip.setText("就诊者与咨询者关系：" + patient.getRelationship());
            tvPatientCard.setText("身份证号：" + patient.getIdCard());
            // Each history flag works the same way: 0 shows "无" ("none"), and any other value
            // shows the matching free-text field. Here the flag is getAllergic and the text is
            // getAnaphylaxis.
            if (patient.getAllergic() == 0) {
                tvMediaHistory.setText("无");
            } else {
                tvMediaHistory.setText(patient.getAnaphylaxis());
            }
            if (patient.getAnamnesic() == 0) {
                tvOpsHistory.setText("无");
            } else {
                tvOpsHistory.setText(patient.getAnamnesis());
            }

            if (patient.getFamilc() == 0) {
                tvFamilyHistory.setText("无");
            } else {
                tvFamilyHistory.setText(patient.getFamilyHistory());
            }

            if (patient.getSmoked() == 0) {
                tvSmokeHistory.setText("无");
            } else {
                tvSmokeHistory.setText(patient.getSmoking());
            }

            if (patient.getDrinked() == 0) {
                tvDrinkHistory.setText("无");
            } else {
                tvDrinkHistory.setText(patient.getDrinking());
            }
        }
        DoctorBean doctor = result.getDoctor();
        if (doctor != null) {
            tvDoctorName.setText(doctor.getName());
            tvDoctorTitle.setText(doctor.getTitle());
            tvHospital.setText(doctor.getHospitalName() + "    " + doctor.getDepartment());
            // The avatar URL is PIC_ADRESS plus the photo path. Disk caching is off, so the image
            // is downloaded again on each visit, and ic_default_image is shown if loading fails.
            Glide.with(CaseDesActivity.this)
                    .load(HttpUtils.PIC_ADRESS + doctor.getPhotoUrl())
                    .apply(new RequestOptions()
                            .error(R.drawable.ic_default_image)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(rivDoctorAvatar);
        }
        // Patient is checked a second time because the doctor section sits between the two patient
        // blocks; this block holds the condition description and its pictures.
        if (patient != null) {
            tvConditionDes.setText(patient.getDescribes());
            List<PicListBean> imageList = patient.getImageList();
            for (int i = 0; i < imageList.size(); i++) {
                // Each picture gets its own inflated item. Passing llPicDes with attachToRoot
                // false gives the item the parent's layout parameters without attaching it;
                // addView below attaches it.
                View inflate = LayoutInflater.from(CaseDesActivity.this).inflate(R.layout.item_img_des, llPicDes, false);
                final ImageView imageView = inflate.findViewById(R.id.iv_des);
                // Thumbnails show icon_default while loading and on failure, and are not cached on
                // disk.
                Glide.with(CaseDesActivity.this)
                        .load(HttpUtils.PIC_ADRESS + imageList.get(i).getUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_default)
                                .error(R.drawable.icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        )
                        .into(imageView);
                // The loop index is copied into a final local so the click listener can capture
                // it; tapping the third thumbnail opens the preview at index 2.
                final int finI = i;
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBigPicPosition(imageList, finI);
                    }
                });
                llPicDes.addView(inflate);
            }
        }
        // The receipt section is always hidden on this screen, whatever the response holds.
        llReceipt.setVisibility(View.GONE);

        List<CommounicationBean> communication = result.getCommunication();
        // The chat area is shown only when communication is non-null and non-empty; otherwise the
        // else branch hides it.
        if (communication != null && communication.size() != 0) {
            llChattingContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < communication.size(); i++) {
                CommounicationBean message = communication.get(i);
                // Only messages whose type is "TEXT" go into chattingList; other message types are
                // left out of the preview.
                if ("TEXT".equals(message.getMsgType())) {
                    chattingList.add(message);
                }
            }
            // Existing rows are cleared before the preview rows are added.
            llChatting.removeAllViews();
            if (chattingList.size() > 0) {
                // At most two rows are shown, each as "nick:body". With five text messages only
                // the first two appear; with one message only that one appears; with none, no rows
                // are added but the section stays visible.
                if (chattingList.size() > 1) {
                    for (int i = 0; i < 2; i++) {
                        View inflate = View.inflate(this, R.layout.item_add_chatting, null);
                        TextView textView = inflate.findViewById(R.id.tv_chatting_content);
                        textView.setText(chattingList.get(i).getFromNick() + ":" + chattingList.get(i).getBody());
                        llChatting.addView(inflate);
                    }
                } else {
                    View inflate = View.inflate(this, R.layout.item_add_chatting, null);
                    TextView textView = inflate.findViewById(R.id.tv_chatting_content);
                    textView.setText(chattingList.get(0).getFromNick() + ":" + chattingList.get(0).getBody());
                    llChatting.addView(inflate);
                }
            }
            // Tapping tvChatting opens ChattingNoteActivity for the same record id, where the full
            // conversation can be read.
            tvChatting.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     Intent intent = new Intent(CaseDesActivity.this, ChattingNoteActivity.class);
                     intent.putExtra(IntentConfig.PrescriptId, payRecordId);
                     startActivity(intent);
                 }
             });
        } else {
            // With no communication at all, the whole chat block is hidden.
            llChattingContent.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon closes this screen and returns to the one that launched it.
        finish();
    }

    /**
     * 左右滑动查看图片
     */
    private void showBigPicPosition(List<PicListBean> _urls, int position) {
        // The preview list is rebuilt from every image on each tap, so swiping in the preview
        // covers all pictures, not only the tapped one. Each URL gets the same PIC_ADRESS prefix
        // as the thumbnails, so both load the same address.
        ArrayList<ThumbViewInfo> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < _urls.size(); i++) {
            // Each entry gets a new, empty Rect as its bounds; no on-screen position of the
            // thumbnail is measured.
            Rect bounds = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(HttpUtils.PIC_ADRESS + _urls.get(i).getUrl());
            info.setBounds(bounds);
            list.add(info);
        }
        // Starts the preview at the tapped index, with a Number-type indicator.
        GPreviewBuilder.from(CaseDesActivity.this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that the base activity inflates; the view fields above are bound
        // from it before createView runs.
        return R.layout.activity_case_des;
    }
}
