/*
 * Shows one prescription record, fetched by the id passed in the launching intent, and lets the
 * user choose home delivery or in-store pickup for it. Each onResume sends a Volley request, and
 * its success listener hands the result to managerData, which fills the header, the drug rows, the
 * signature images and the pickup panel. managerData also sets preCode and drugState, which the
 * click handler later reads to pick the next screen or block the choice with a toast. A separate
 * save path draws the prescription content view into a bitmap, writes it as a PNG under external
 * storage and registers it with the media store.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.PrescriptionAgeBean;
import com.dalretia.hospital.people.bean.PrescriptionDrugsBean;
import com.dalretia.hospital.people.bean.PrescriptionRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PrescriptionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;


    @BindView(R.id.rl_prescription)
    RelativeLayout rlPrescription;
    @BindView(R.id.line_rp)
    TextView lineRp;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.rl_prescription_content)
    RelativeLayout rlPrescriptionContent;
    @BindView(R.id.tv_rp)
    TextView tvRp;
    @BindView(R.id.ll_patient_info)
    LinearLayout llPatientInfo;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_sex_title)
    TextView tvSexTitle;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_age_title)
    TextView tvAgeTitle;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_diagnosis)
    TextView tvDiagnosis;


    @BindView(R.id.tentative_diagnosis_title)
    TextView tentativeDiagnosisTitle;
    @BindView(R.id.line_tentative_diagnosis)
    TextView lineTentativeDiagnosis;
    @BindView(R.id.rl_drug_date)
    RelativeLayout rlDrugDate;
    @BindView(R.id.iv_add_drug)
    ImageView ivAddDrug;
    @BindView(R.id.ll_drug_content)
    LinearLayout llDrugContent;
    @BindView(R.id.tv_drug_title)
    TextView tvDrugTitle;
    @BindView(R.id.rl_add_drug)
    RelativeLayout rlAddDrug;
    @BindView(R.id.ll_drug)
    LinearLayout llDrug;
    @BindView(R.id.rl_tentative_diagnosis)
    RelativeLayout rlTentativeDiagnosis;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.iv_doctor_sign)
    ImageView ivDoctorSign;
    @BindView(R.id.tv_doctor_check)
    TextView tvDoctorCheck;
    @BindView(R.id.iv_check_sign)
    ImageView ivCheckSign;
    @BindView(R.id.tv_doctor_mark)
    TextView tvDoctorMark;
    @BindView(R.id.ll_auditor)
    LinearLayout llAuditor;
    @BindView(R.id.tv_visit_date)
    TextView tvVisitDate;
    @BindView(R.id.tv_department_number)
    TextView tvDepartmentNumber;
    @BindView(R.id.tv_department_count)
    TextView tvDepartmentCount;
    @BindView(R.id.tv_department_title)
    TextView tvDepartmentTitle;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    @BindView(R.id.tv_check_one)
    TextView tvCheckOne;
    @BindView(R.id.tv_check_two)
    TextView tvCheckTwo;
    @BindView(R.id.iv_mark_sign)
    ImageView ivMarkSign;
    @BindView(R.id.center_point)
    TextView centerPoint;
    @BindView(R.id.tv_suggest_info)
    TextView tvSuggestInfo;
    @BindView(R.id.tv_order_des)
    TextView tvOrderDes;

    @BindView(R.id.tv_Hint)
    TextView tv_Hint;
    @BindView(R.id.ll_to_home)
    LinearLayout llToHome;
    @BindView(R.id.tv_self_store)
    TextView tvSelfStore;
    @BindView(R.id.tv_send_home)
    TextView tvSendHome;

    /**
     * Record id read from the intent extra, 0 when absent, and appended to the request URL.
     */
    private int payRecordId;
    /**
     * Prescription code from the last successful response; it stays null until one arrives and is
     * passed to the pickup screens as the order number extra.
     */
    private String preCode;
    /**
     * Pickup-method text from the response; managerData switches on it to set drugState.
     */
    private String handleState;

    private Intent intent;
    /**
     * Holds 0 until the first successful response, because the field is never set before that.
     */
    private int drugState;//1 未选择取药方式，2已选择送药到家，3已选择到店取药

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_suggest;
    }

    @Override
    public void createView(View view, Bundle bundle) {

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("处方详情");
        titleTvRight.setText("保存");
        // The save action stays hidden, so its click case only runs if something later makes this
        // view visible.
        titleTvRight.setVisibility(View.GONE);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Read again on every resume, so returning from a pickup screen refetches the record and
        // shows the updated pickup state.
        payRecordId = getIntent().getIntExtra(IntentConfig.CaseManager, 0);

        initData(payRecordId);
    }

    private void initData(int payRecordId) {
        // Both the success and the error listener dismiss this dialog, so it closes on either
        // outcome.
        showLoadDialog();

        // The id is joined as text to the base URL and path, so id 42 ends the URL with "42".
        String url = HttpUtils.HTTPS_URL + HttpListManager.MyPrescription + payRecordId;
        GsonRequest<PrescriptionRootBean> request = new GsonRequest<>(url,
                PrescriptionRootBean.class, new Response.Listener<PrescriptionRootBean>() {
            @Override
            public void onResponse(PrescriptionRootBean response) {

                dismissLoadDialog();
                // A null body is ignored; the dialog is already closed and the views keep whatever
                // they showed before.
                if (response == null) {
                    return;
                }

                // A non-zero errcode is dropped silently, with no message to the user.
                if (response.getErrcode() == 0) {
                    managerData(response.getResult());//获取数据
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissLoadDialog();
                String message = error.toString();
                // Matches on the error's toString, which includes the Volley class name, so
                // NoConnectionError gets the offline message and every other failure, such as a
                // timeout or server error, gets the server error message.
                if (null != message && message.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PrescriptionActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PrescriptionActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // Volley calls the listeners on the main thread, so they can touch views directly.
        mQueue.add(request);
    }

    private void managerData(PrescriptionAgeBean result) {

        preCode = result.getPreCode();

        tvOrderNumber.setText("处方号：" + preCode);
        tvDiagnosis.setText(result.getDiagResult());//诊断结果
        tvPatientName.setText(result.getPatientName());
        tvPatientAge.setText(result.getAge());
        tvPatientSex.setText(result.getSex());
        tvDepartment.setText(result.getDepartment());

        tvVisitDate.setText("日期：" + result.getTime());
        tvDepartmentCount.setText(result.getDiagnosticCode());
        //处方药品名称
        llDrug.removeAllViews();
        List<PrescriptionDrugsBean> cartList = result.getDrugsList();
        if (cartList != null) {
            // Builds one row per drug, in list order; a null list leaves the section empty.
            for (int i = 0; i < cartList.size(); i++) {

                View view = View.inflate(this, R.layout.item_add_drug, null);
                TextView bt_edit = view.findViewById(R.id.bt_drug_edit);
                // The edit button is hidden because the rows here are read-only.
                bt_edit.setVisibility(View.GONE);
                TextView tvDrugName = view.findViewById(R.id.tv_drug_name);
                TextView tvDrugSpec = view.findViewById(R.id.tv_drug_spec);
                TextView tvDrugNumber = view.findViewById(R.id.tv_drug_number);//数量
                TextView tvDrugType = view.findViewById(R.id.tv_drug_type);
                TextView tvDrugUser = view.findViewById(R.id.tv_drug_user);
                TextView tv_drug_order = view.findViewById(R.id.tv_drug_order);

                tvDrugName.setText(cartList.get(i).getDrugName());
                // The dosage is shown with a star prefix, so a dosage of "2" reads "*2".
                tvDrugNumber.setText("*" + cartList.get(i).getDosage());
                tvDrugType.setText(cartList.get(i).getSpecifications());//规格
                tvDrugUser.setText("用法：" + cartList.get(i).getUsage());
                // Java evaluates i + 1 before joining the empty string, so the first row shows
                // "1", not "01".
                tv_drug_order.setText(i + 1 + "");

                llDrug.addView(view);
            }
        }

        tvDoctorName.setText(result.getDoctorName());
        tvCheckTwo.setText("审核药师：" + result.getModifyUserb());//审核药师
        tvCheckOne.setText("调配药师：" + result.getModifyUser());//调配药师
        // Each signature image is loaded from the image base address joined with the relative path
        // from the response.
        Glide.with(this).load(HttpUtils.PIC_ADRESS + result.getDoctorUrl()).into(ivDoctorSign);
        Glide.with(this).load(HttpUtils.PIC_ADRESS + result.getPhoto2()).into(ivCheckSign);
        Glide.with(this).load(HttpUtils.PIC_ADRESS + result.getPhoto()).into(ivMarkSign);

        handleState = result.getHandleState();

        // Under review or rejected, the pickup panel is hidden and a hint is shown; any other
        // state shows the panel.
        if (result.getState().equals("审核中") || result.getState().equals("未通过")) {
            llToHome.setVisibility(View.GONE);
            tv_Hint.setVisibility(View.VISIBLE);
            tv_Hint.setText("审核中，通过后可选择取药方式。");
        } else {
            llToHome.setVisibility(View.VISIBLE);
            tv_Hint.setVisibility(View.GONE);
        }

        // The default branch covers every other text, including a home-delivery choice, and sets
        // state 2; in that branch both buttons get the outlined style but stay enabled, and
        // tvOrderDes keeps its previous text.
        switch (handleState) {
            case "未选择取药方式":
                drugState = 1;
                tvOrderDes.setText("选择取货方式");

                break;
            case "已选择到店取药":
                drugState = 3;
                tvOrderDes.setText(handleState);

                // For store pickup both buttons are greyed and disabled, so taps on them no longer
                // reach onViewClicked.
                tvSelfStore.setBackgroundResource(R.drawable.corners_line);
                tvSelfStore.setTextColor(Color.parseColor("#999999"));
                tvSelfStore.setEnabled(false);

                tvSendHome.setBackgroundResource(R.drawable.corners_line);
                tvSendHome.setTextColor(Color.parseColor("#999999"));
                tvSendHome.setEnabled(false);
                break;
            default:

                drugState = 2;
                tvSendHome.setBackgroundResource(R.drawable.corners_line);
                tvSelfStore.setBackgroundResource(R.drawable.corners_line);
                break;
        }


    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_send_home, R.id.tv_self_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Skips the save when isFastClick reports a repeat tap.
                if (!AppHelper.isFastClick()) {
                    toSave();
                }
                break;
            case R.id.tv_send_home:
                // Delivery is blocked with a toast once either method is chosen; state 1, or 0
                // before data loads, opens the delivery screen with the current preCode.
                if (3 == drugState) {
                    ToastUtils.mytoast(this, "已选择到店取药");
                } else if (2 == drugState) {
                    ToastUtils.mytoast(this, "已选择邮寄到家");
                } else {
                    intent = new Intent(this, SendHomeActivity.class);
                    intent.putExtra(IntentConfig.OrdeNumber, preCode);
                    startActivity(intent);
                }
                break;
            case R.id.tv_self_store:
                // Only a chosen delivery blocks this button; in state 3 it is disabled, so state
                // 1, or 0 before data loads, opens the store pickup screen.
                if (drugState == 2) {
                    ToastUtils.mytoast(this, "已选择邮寄到家");
                } else {
                    intent = new Intent(this, SelfStoreActivity.class);
                    intent.putExtra(IntentConfig.OrdeNumber, preCode);
                    startActivity(intent);
                }
                break;
        }
    }

    private void toSave() {
        //外部大卡的对象
        File file = new File(Environment.getExternalStorageDirectory(), "prescription");
        // Creates the prescription folder under the external storage root if it is missing.
        if (!file.exists()) {//文件夹不存在
            file.mkdirs();
        }
        // The name is the current time in milliseconds, for example 1700000000000.png, so saves
        // made in different milliseconds get different files.
        String name = System.currentTimeMillis() + ".png";
        File newFile = new File(file, name);//扔到指定文件夹
        // The parent is the folder created above, so this is a second attempt to make the same
        // directory.
        if (!newFile.exists()) {
            newFile.getParentFile().mkdir();//自动创建父类文件夹
        }

        savePicByPNG(getBitmap(), name, newFile);

    }

    public Bitmap getBitmap() {
        // The bitmap takes the content view's current size, so the view must already be laid out,
        // because createBitmap rejects a zero width or height; at 4 bytes per pixel, 1080 by 1920
        // needs about 8.3 MB.
        Bitmap mpBitmap = Bitmap.createBitmap(rlPrescriptionContent.getWidth(), rlPrescriptionContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cvsViewdraw = new Canvas(mpBitmap);
        doDraw(cvsViewdraw);
        return mpBitmap;
    }

    private void doDraw(Canvas mpCanas) {
        // draw renders the view and all its children onto the canvas as they currently appear on
        // screen.
        rlPrescriptionContent.draw(mpCanas);
    }

    public void savePicByPNG(Bitmap mpBitmap, String name, File file) {

        FileOutputStream out = null;
        try {

            out = new FileOutputStream(file);
            if (out != null) {
                // PNG is lossless, so the quality value of 90 has no effect on the output.
                mpBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

                out.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On a write failure the method returns here, skipping the gallery insert and the
            // toast; the finally block still closes the stream.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // insertImage copies the file into the media store as its own entry, titled with the
            // file name.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        // The scan broadcast carries no file URI, only the action.
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        sendBroadcast(intent);
        // Shown after any successful file write, even if insertImage threw above.
        ToastUtils.mytoast(PrescriptionActivity.this, "已保存到相册");
    }
}
