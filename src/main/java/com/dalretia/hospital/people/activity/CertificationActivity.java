/*
 * Confirms a user's identity card by photographing its front and back, reading the fields with
 * OCR, and uploading both photos together with the recognised name and number. Each camera result
 * stores the image path, clears that side's earlier values and starts recognition. Recognition
 * fills idGetName and idGetCard from the front, or expiryDate from the back, and shows the image
 * as a preview. The confirm button then checks that the typed values match the recognised ones and
 * that the card has not expired before it uploads. On a result code of 0 the activity returns
 * result 1002 with a success flag and finishes.
 */
package com.dalretia.hospital.people.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.Http;
import com.dalretia.hospital.people.utils.DateUtils;
import com.dalretia.hospital.people.utils.FileUtils;
import com.dalretia.hospital.people.utils.Logger;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

public class CertificationActivity extends BaseActivity {
    private static final String TAG = CertificationActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.iv_card_p)
    ImageView ivCardP;
    @BindView(R.id.rl_card_p)
    RelativeLayout rlCardP;
    @BindView(R.id.iv_card_n)
    ImageView ivCardN;
    @BindView(R.id.rl_card_n)
    RelativeLayout rlCardN;
    @BindView(R.id.et_id_name)
    EditText etIdName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;

    private Intent intent;
    /**
     * Both sides use this one request code; the contentType extra sent to the camera and returned
     * with its result is what tells front from back.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {

        // The OCR access-token request is started before the views are set up, so recognition can
        // run once the user returns from the camera.
        initData();
        initView();
    }

    /**
     * The request is asynchronous. On success the token string is read but not stored here, and on
     * failure the error is only logged, so the screen opens either way.
     */
    private void initData() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {

            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();

            }

            @Override
            public void onError(OCRError error) {
                Logger.e(TAG, "error------>>>>" + error);
            }
        }, getApplicationContext());
    }

    private void initView() {

        //状态栏颜色替换
        QMUIStatusBarHelper.setStatusBarLightMode(this);


        titleTv.setText(getResources().getString(R.string.tv_certify_card));
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setText(getResources().getString(R.string.tv_certify_to));

    }

    @OnClick({R.id.iv_back, R.id.rl_card_n, R.id.rl_card_p, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_right://认证
                // Inputs are trimmed before the checks, so leading or trailing spaces do not make
                // an otherwise matching entry fail.
                String typedName = etIdName.getText().toString().trim();
                String typedIdNumber = etIdCard.getText().toString().trim();

                if (TextUtils.isEmpty(typedName)) {
                    ToastUtils.mytoast(this, "请输入身份证姓名");
                    return;
                }

                if (TextUtils.isEmpty(typedIdNumber)) {
                    ToastUtils.mytoast(this, "请输入身份证号码");
                    return;
                }

                // These empty-string checks rely on the sentinel "" used by the recognised-value
                // fields: they stay empty until OCR reads that side, and a retake empties them
                // again.
                if (TextUtils.isEmpty(idGetName) || idGetName.equals("")) {
                    ToastUtils.mytoast(this, "请认证身份证正面信息");
                    return;
                }

                if (TextUtils.isEmpty(idGetCard) || idGetCard.equals("")) {
                    ToastUtils.mytoast(this, "请认证身份证正面信息");
                    return;
                }

                if (TextUtils.isEmpty(expiryDate) || expiryDate.equals("")) {
                    ToastUtils.mytoast(this, "请认证身份证反面信息");
                    return;
                }

                // The comparisons are exact and case-sensitive, so a typed lower-case x where OCR
                // read an upper-case X is reported as a mismatch.
                if (!typedName.equals(idGetName)) {
                    ToastUtils.mytoast(this, "输入姓名和身份证不一致");
                    return;
                }

                if (!typedIdNumber.equals(idGetCard)) {
                    ToastUtils.mytoast(this, "输入身份证号和身份证不一致");
                    return;
                }

                // A true result from DateUtils.compareDate, given the parsed expiry date and the
                // current date, is treated as an expired card, and nothing is uploaded.
                if (DateUtils.compareDate(DateUtils.strToDateForm(expiryDate), DateUtils.gainCurrentDate())) {
                    ToastUtils.mytoast(this, "验证身份证信息已超过有效期");
                    return;
                } else {

                    upIdCards();
                }


                break;
            case R.id.rl_card_p://人像面
                // contentType tells the camera screen which side it is shooting, and it comes back
                // in the result so onActivityResult can send the image to the right recognition
                // branch.
                Intent intent = new Intent(CertificationActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath", FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.rl_card_n://国徽面
                Intent intents = new Intent(CertificationActivity.this, CameraActivity.class);
                intents.putExtra("outputFilePath", FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                intents.putExtra("contentType", "IDCardBack");
                startActivityForResult(intents, REQUEST_CODE_CAMERA);
                break;
        }
    }

    /**
     * 上传认证身份证
     */
    private void upIdCards() {
        // An analytics event is recorded each time an upload is attempted, before the request's
        // outcome is known.
        MobclickAgent.onEvent(this, "DocIDcard");
        HashMap<String, Object> map = new HashMap<>();
        map.put("customerId", "" + SPUtil.getUserId());
        map.put("IDCardName", idGetName);
        map.put("IDCardNo", idGetCard);

        HashMap<String, File> file = new HashMap<>();
        // Neither path is null here: idGetName is only non-empty after a front capture set
        // frontIDCard, and expiryDate is only non-empty after a back capture set backIDCard.
        file.put("frontIDCard", new File(frontIDCard));
        file.put("backIDCard", new File(backIDCard));
        Http.OKCallRequestUpCard(1, null, map, file, new Http.OKCallback() {
            @Override
            public void okFailure(Request request) {
                Logger.i(TAG, "Failure----->>>" + request);
                ToastUtils.mytoast(CertificationActivity.this, "认证上传失败，请检查网络后重试");
            }

            @Override
            public void okResponseBody(String response, int resultCode) {
                // Any non-zero result code counts as a failed verification; only 0 counts as a
                // pass.
                if (resultCode != 0) {
                    ToastUtils.mytoast(CertificationActivity.this, "认证未通过，请核对后重新上传");
                    return;
                }
                ToastUtils.mytoast(CertificationActivity.this, "认证通过");
                Intent intent2 = CertificationActivity.this.getIntent();
                intent2.putExtra(IntentConfig.CallBack, "success");
                // The activity's own launch intent is reused as the reply, with the CallBack extra
                // set to "success", so the caller receives result code 1002.
                CertificationActivity.this.setResult(1002, intent2);
                CertificationActivity.this.finish();
            }
        });
    }

    private String frontIDCard;
    private String backIDCard;
    /**
     * An empty string means "not recognised yet"; the confirm checks rely on this, not on null.
     */
    private String idGetName = "",idGetCard = "",expiryDate = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored, so the earlier images and
        // recognised values stay as they were.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = data.getStringExtra("outputFilePath");
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        // A retake replaces the stored path and clears the previously recognised
                        // values, so only the new result can fill them.
                        frontIDCard = filePath;
                        idGetName = "";
                        idGetCard = "";
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        backIDCard = filePath;
                        expiryDate = "";
                        recIDCard("back", filePath);
                    }
                }
            }
        }
    }

    /**
     * idCardSide is either "front" or "back"; it is passed to the OCR request and also picks which
     * fields the result fills.
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);

        // 设置图片质量
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {

                    if (idCardSide.equals("back")) {

                        // The back preview is updated only when an expiry date was read, so an
                        // unreadable back shows a toast and keeps the earlier image.
                        if (result.getExpiryDate() != null && !result.getExpiryDate().toString().isEmpty()) {
                            expiryDate = result.getExpiryDate().toString();
                            ivCardN.setImageURI(Uri.fromFile(new File(filePath)));
                        } else {
                            ToastUtils.mytoast(CertificationActivity.this, "请正确拍照识别上传");
                        }
                    } else if (idCardSide.equals("front")) {
                        if (result != null) {
                            // The name and number are read independently. A front image can yield
                            // a name but no number, which leaves idGetCard empty, so confirm stops
                            // with the front-side prompt.
                            if (result.getName() != null && !result.getName().toString().isEmpty()) {
                                ivCardP.setImageURI(Uri.fromFile(new File(filePath)));
                                idGetName = result.getName().toString();
                                etIdName.setText(idGetName);
                            } else {
                                ToastUtils.mytoast(CertificationActivity.this, "请正确拍照识别上传");
                            }

                            // A missing number gives no toast of its own; only the missing-name
                            // branch reports the bad image.
                            if (result.getIdNumber() != null && !result.getIdNumber().toString().isEmpty()) {
                                idGetCard = result.getIdNumber().toString();
                                etIdCard.setText(idGetCard);
                            }
                        } else {
                            ToastUtils.mytoast(CertificationActivity.this, "请正确拍照识别上传");
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // A recognition error leaves this side unread: a retake has already cleared its old values.
                ToastUtils.mytoast(CertificationActivity.this, "验证身份证信息失败，请从新上传");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, so each visible stretch of the screen is
        // counted as one page view.
        MobclickAgent.onPageStart("DocIDcardopen");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This ends the page started in onResume, so every start has a matching end.
        MobclickAgent.onPageEnd("DocIDcardopen");
        MobclickAgent.onPause(this);
    }
}
