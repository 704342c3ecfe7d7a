/*
 * Lets the user type the drugs or description for a prescription request and, when the doctor's
 * prescription price is above zero, passes it on to PayMoneyActivity. On creation it takes the
 * doctor id, patient id and patient name either from the launching intent or, when there is no
 * "type" extra, from the static fields set by startActivityForResult. It then fetches the doctor's
 * prices with one GET request. The price that comes back is kept in prescriptionPrice, which sets
 * the money label and decides whether the submit click goes on, so a submit made before the
 * response arrives sees zero.
 */
package com.dalretia.hospital.people.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.DemoBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class KaifangActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.et_media_history)
    EditText et_text;
    /**
     * Stays 0 until getAllPrice gets a successful response. A value of zero or less makes the
     * submit path show the service-not-enabled toast instead of opening payment.
     */
    private double prescriptionPrice;
    /**
     * These are static, so the values outlive this instance and are read by any later instance
     * started without a "type" extra.
     */
    private static int dId;
    private static int pId;
    private static String pName;
    /**
     * The ids and name travel through the static fields above and as intent extras under a "type"
     * extra, so createView reads them from the intent. The result comes back to the caller under
     * requestCode.
     */
    public static void startActivityForResult(Activity context,int doctorId,int patientId,
                                              String name,int requestCode) {
        Intent intent = new Intent();
        dId = doctorId;
        pId = patientId;
        pName = name;
        intent.setClass(context, KaifangActivity.class);
        intent.putExtra("type", "chufang");
        intent.putExtra(IntentConfig.DoctorId, doctorId);
        intent.putExtra(IntentConfig.Patident_Id, patientId);
        intent.putExtra("patientName", name);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("申请开方");
        // startActivityForResult always sets type to "chufang", so the first branch runs only for
        // launches that leave out that extra, and it then relies on the static fields.
        String type = getIntent().getStringExtra("type");
        if (type == null || type.isEmpty()){
            tv_data.setText(pName);
            getAllPrice(dId);
        }else{
            // Missing extras default to 0 for the ids and null for the name, and they overwrite
            // the static fields.
            pId = getIntent().getIntExtra(IntentConfig.Patident_Id,0);
            dId = getIntent().getIntExtra(IntentConfig.DoctorId,0);
            pName = getIntent().getStringExtra("patientName");
            tv_data.setText(pName);
            getAllPrice(dId);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_kaifang;
    }

    @OnClick({R.id.iv_back, R.id.rl_data, R.id.rl_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_data:
                break;
            case R.id.rl_login_out:
                // Only isEmpty is tested, so input made only of spaces passes this check.
                String str = et_text.getText().toString();
                if (str == null || str.isEmpty()){
                    ToastUtils.mytoast(this,"请输入开方药品/开方描述");
                }else{
                    // Example: a price of 30.0 opens payment with 30.0 under PayNumber along with
                    // the typed text. A price of 0 shows the toast instead.
                    if (prescriptionPrice > 0) {
                        Intent intent = new Intent(this,PayMoneyActivity.class);
                        intent.putExtra("type","chufang");
                        intent.putExtra(IntentConfig.DoctorId,dId);
                        intent.putExtra(IntentConfig.Patident_Id,pId);
                        intent.putExtra(IntentConfig.PayNumber,prescriptionPrice);
                        intent.putExtra("descriptions",str);
                        startActivity(intent);
                        // The result is set before finish, so the caller's onActivityResult gets
                        // RESULT_OK as soon as the payment screen has started. The outcome of the
                        // payment is not reported through this result.
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        ToastUtils.mytoast(this,"该医生未开通开方服务");
                    }
                }
                break;
        }
    }

    /**
     * Shows the load dialog, builds the URL from HTTPS_URL and AllPriceUrl with doctorId appended,
     * and queues the request on mQueue. Both listeners dismiss the dialog.
     */
    private void getAllPrice(int dId) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.AllPriceUrl + "?doctorId=" + dId;
        GsonRequest<DemoBean> gsonObjectRequest = new GsonRequest<DemoBean>(Request.Method.GET, url,
                DemoBean.class, null, new Response.Listener<DemoBean>() {
            @Override
            public void onResponse(DemoBean response) {
                dismissLoadDialog();
                // A null response or a non-zero errcode leaves prescriptionPrice and the money
                // label unchanged.
                if (response != null && 0 == response.getErrcode()) {
                    prescriptionPrice = response.getResult().getPrescriptionPrice();
                    if (prescriptionPrice > 0) {
                        tv_money.setText("¥" + response.getResult().getPrescriptionPrice());
                    }else{
                        tv_money.setText("该医生未开通开方服务");
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Errors are told apart by the text of toString. One containing NoConnectionError
                // shows the no-connection dialog, and any other shows the server-error dialog.
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(KaifangActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(KaifangActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonObjectRequest);
    }

}
