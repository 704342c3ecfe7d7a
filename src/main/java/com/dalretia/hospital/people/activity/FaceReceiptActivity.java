/*
 * Loads a receipt for the payment record passed in the intent, shows the doctor and patient
 * details, and lets the user save the shown receipt as a PNG file. On start, initView reads the
 * PayRecordId extra, and getReceiptData requests the receipt together with the stored user id. A
 * response with errcode 0 goes to managerData, which fills the views; a failed request shows a
 * dialog instead. The save button runs toSave, which draws llReceiptContent into a bitmap through
 * getBitmap and doDraw and hands it to savePicByPNG for writing, media store insertion and a
 * toast.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalretia.hospital.people.bean.DoctorBean;
import com.dalretia.hospital.people.bean.FaceReceiptBean;
import com.dalretia.hospital.people.bean.FaceReceiptRootBean;
import com.dalretia.hospital.people.bean.ReceiptBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FaceReceiptActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.riv_receipt_name)
    RoundedImageView rivReceiptName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.receipt_patient_name)
    TextView receiptPatientName;
    @BindView(R.id.tv_receipt_content)
    TextView tvReceiptContent;
    @BindView(R.id.bt_save_pic)
    TextView btSavePic;
    @BindView(R.id.card_receipt)
    CardView cardReceipt;
    @BindView(R.id.ll_receipt)
    LinearLayout llReceipt;
    @BindView(R.id.ll_receipt_content)
    LinearLayout llReceiptContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_receipt;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // 将状态栏字体颜色改为黑色
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        titleTv.setText("面诊回执单");
        Intent intent = getIntent();
        // A missing extra yields 0, and that 0 is still sent as the subscribeId, so the request
        // goes out even without a record id.
        int payRecordid = intent.getIntExtra(IntentConfig.PayRecordId, 0);
        getReceiptData(payRecordid);
    }

    private void getReceiptData(int subscribeId) {
        // The record id travels as the subscribeId query parameter and SPUtil.getUserId() as
        // customerId; for example, id 42 gives
        // "/api/v3/patient/V3Receipt/?subscribeId=42&customerId=" followed by the user id.
        String url = HttpUtils.HTTPS_URL + "/api/v3/patient/V3Receipt/?subscribeId=" + subscribeId + "&customerId=" + SPUtil.getUserId();
        GsonRequest<FaceReceiptRootBean> request = new GsonRequest<FaceReceiptRootBean>(
                url, FaceReceiptRootBean.class,
                new Response.Listener<FaceReceiptRootBean>() {
                    @Override
                    public void onResponse(FaceReceiptRootBean response) {
                        // A null response or a nonzero errcode is dropped with no message, leaving
                        // the views as the layout defined them.
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                FaceReceiptBean faceReceiptBean = response.getResult();
                                managerData(faceReceiptBean);
                            }
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors print as their class name followed by the message, so the
                // substring test singles out NoConnectionError; every other failure, timeouts and
                // HTTP errors included, gets the server-error dialog.
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(FaceReceiptActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(FaceReceiptActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // Queued on mQueue, so getReceiptData returns at once and managerData runs only when a
        // response arrives.
        mQueue.add(request);
    }

    private void managerData(FaceReceiptBean faceReceiptBean) {
        if (faceReceiptBean!=null){
            DoctorBean doctorBean = faceReceiptBean.getDoctor();
            // The doctor and receipt parts are checked separately: a null doctor leaves the doctor
            // views and the reminder text unset, but the patient name is still shown.
            if (doctorBean !=null){
                // With no disk cache Glide fetches the photo from HttpUtils.PIC_ADRESS plus the
                // path on each load; a failed load shows ic_default_image, and dontAnimate skips
                // the transition into the rounded view.
                Glide.with(this).load(HttpUtils.PIC_ADRESS + doctorBean.getPhotoUrl()).apply(new RequestOptions()
                        .error(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate())
                        .into(rivReceiptName);
                tvName.setText(doctorBean.getDoctorName());
                tvDepartment.setText(doctorBean.getTitle());
                // String concatenation turns a null hospital or department into the text "null";
                // two spaces separate the two parts.
                tvHospital.setText(doctorBean.getHospital() + "  " + doctorBean.getSecondDepartment());

            }
            ReceiptBean receiptBean = faceReceiptBean.getReceipt();
            if (receiptBean != null) {
                if (doctorBean != null) {
                    // The reminder joins the doctor name, a fixed phrase, the date, two spaces,
                    // the time, the word 前 and the receipt context; it needs the doctor, so it is
                    // set only when both beans are present.
                    tvReceiptContent.setText(doctorBean.getDoctorName()+ "医生提醒您，请与"+ receiptBean.getSubscribeDate()+ "  " + receiptBean.getTime() + "前"+ receiptBean.getContext());
                }
                receiptPatientName.setText(receiptBean.getCustomerName()  +"  女士/先生:");
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.bt_save_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_save_pic:
                // A save runs only when AppHelper.isFastClick() returns false; otherwise the tap
                // is ignored.
                if (!AppHelper.isFastClick()) {
                    toSave();
                }
                break;
        }
    }

    private void toSave() {
        // The button stays hidden for the whole save and is made visible again on both the failure
        // and the success path in savePicByPNG.
        btSavePic.setVisibility(View.GONE);
        // Files go to a "sign" folder at the external storage root; the result of mkdirs is not
        // checked, so a folder that cannot be made surfaces later as a failed FileOutputStream.
        File dir = new File(Environment.getExternalStorageDirectory(), "sign");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name comes from the current time in milliseconds, so a save at 1500 ms would write
        // 1500.png.
        String fileName = System.currentTimeMillis() + ".png";
        File signFile = new File(dir, fileName);
        if (!signFile.exists()) {
            signFile.getParentFile().mkdir();
        }
        savePicByPNG(getBitmap(), fileName, signFile);
    }

    public Bitmap getBitmap() {
        // 将回执内容绘制为位图
        Bitmap bitmap = Bitmap.createBitmap(llReceiptContent.getWidth(), llReceiptContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        doDraw(canvas);
        return bitmap;
    }

    private void doDraw(Canvas canvas) {
        // draw renders the layout and its children onto the canvas as they stand at that moment,
        // so the image shows exactly what the view shows.
        llReceiptContent.draw(canvas);
    }

    /**
     * PNG is lossless, so the quality value 90 has no effect. fileName becomes the image title in
     * the media store. If writing fails, the button returns and a failure toast is shown instead.
     */
    public void savePicByPNG(Bitmap bitmap, String fileName, File signFile) {
        // saved starts false, so a FileNotFoundException, which skips the compress call, also ends
        // on the failure path.
        boolean saved = false;
        FileOutputStream fos = null;
        try {
            // 保存图片
            fos = new FileOutputStream(signFile);
            if (fos != null) {
                // compress returns false if the bitmap cannot be encoded, and that counts as a
                // failure too.
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            saved = false;
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // A failing close also marks the save as failed, since the data may not have
                    // reached the file.
                    saved = false;
                    e.printStackTrace();
                }
            }
        }
        if (!saved) {
            btSavePic.setVisibility(View.VISIBLE);
            ToastUtils.mytoast(this, "保存失败");
            return;
        }
        // 广播更新相册
        try {
            // insertImage copies the file into the system image collection with fileName as its
            // title; a FileNotFoundException here is only logged, and the success path continues.
            MediaStore.Images.Media.insertImage(getContentResolver(), signFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        sendBroadcast(intent);
        // Reached only after a successful write, since the failure path returns above.
        btSavePic.setVisibility(View.VISIBLE);
        ToastUtils.mytoast(this, "保存完成");
    }
}
