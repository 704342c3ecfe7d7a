/*
 * Shows predicted diseases for the symptoms picked earlier in the flow. On creation it reads sex,
 * acuteness and age from the launching intent. It joins the static symptom selections in
 * DoctorData into one comma string and posts them, with the stored location, to the diseases
 * endpoint. A successful reply goes to managerData, which fills the list, while a failed request
 * shows a dialog. Page time is reported to Umeng in onResume and onPause.
 */
package com.dalretia.hospital.people.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.PreResultAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.PreResultBean;
import com.dalretia.hospital.people.bean.PreResultRootBean;
import com.dalretia.hospital.people.common.DoctorData;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreResultActivity extends BaseActivity {

    private static final String TAG = "PreResultActivity";
    @BindView(R.id.top)
    View top;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.home_title_rlayout)
    RelativeLayout homeTitleRlayout;
    @BindView(R.id.rcl_result)
    RecyclerView rclResult;
    private String sex;
    private String acute;
    private String age;

    private final int SDK_PERMISSION_REQUEST = 127;
    private double latitude;
    private double longitude;

    /**
     * Holds the joined symptom text, which is both sent to the server and passed to the result
     * adapter, so it must be filled before the request is built. It starts empty and is only
     * appended to, so each activity instance joins the selections once.
     */
    private StringBuilder stringBuilder=new StringBuilder("");

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView(view);
    }

    /**
     * The intent extras must be read before getNetResult, because the request parameters are taken
     * from these fields; a missing extra leaves its field null, and HashMap stores that null as
     * the parameter value.
     */
    private void initView(View view) {
        titleTv.setText(getResources().getString(R.string.pre_result));
        sex = getIntent().getStringExtra(IntentConfig.Sex);
        acute = getIntent().getStringExtra(IntentConfig.Acute);
        age = getIntent().getStringExtra(IntentConfig.Age);
        // The layout manager is set before any request so the adapter attached later by
        // managerData can lay out its rows.
        rclResult.setLayoutManager(new LinearLayoutManager(this));
        getNetResult();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_result;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取网络数据
     */
    private void getNetResult() {
        // The loading dialog is dismissed in both the success and the error callback, so every
        // outcome of the queued request closes it.
        showLoadDialog();
        // Each selection is followed by a comma, ordinary symptoms first and skin symptoms second;
        // for example lists [a, b] and [c] give "a,b,c,", trailing comma included, and two empty
        // lists send an empty string.
        for (int i=0;i<DoctorData.selectListString.size();i++){
            stringBuilder.append(DoctorData.selectListString.get(i)+",");
        }
        for (int i=0;i<DoctorData.selectListSkinString.size();i++){
            stringBuilder.append(DoctorData.selectListSkinString.get(i)+",");
        }

        String url = HttpUtils.HTTPS_URL + "/api/diseases";
        Map<String, String> parameters = new HashMap<>();
        // Every value is sent as a string; age and isAcute are passed through exactly as they
        // arrived in the intent.
        parameters.put("age", age);
        parameters.put("content",stringBuilder.toString());
        parameters.put("isAcute", acute);
        parameters.put("latitude", SPUtil.getLatitude());
        parameters.put("longitude", SPUtil.getLongitude());
        parameters.put("sex", sex);


        GsonRequest<PreResultRootBean> mResult =
                new GsonRequest<PreResultRootBean>(
                        Request.Method.POST,
                        url,
                        PreResultRootBean.class,
                        parameters,
                        new Response.Listener<PreResultRootBean>() {
                            @Override
                            public void onResponse(PreResultRootBean mPreResultRootBean) {
                                // A null body or a nonzero errcode is dropped without a message
                                // once the dialog closes, leaving the list empty.
                                dismissLoadDialog();
                                if (mPreResultRootBean != null && mPreResultRootBean.getErrcode() == 0) {
                                    List<PreResultBean> mResultBeen = mPreResultRootBean.getResult();
                                    managerData(mResultBeen);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError mVolleyError) {
                        dismissLoadDialog();
                        // Throwable.toString begins with the error's class name, so a
                        // NoConnectionError is recognised by that substring and any other failure
                        // is reported as a server error.
                        String message = mVolleyError.toString();
                        if (message != null && message.contains("NoConnectionError")) {
                            DialogUtil.showDialog(PreResultActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(PreResultActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                }
                );
        // Volley performs the request off the main thread and delivers both callbacks back on it,
        // so they may touch views directly.
        mQueue.add(mResult);
    }

    private void managerData(List<PreResultBean> mResultBeen) {
        // The null check on rclResult guards a reply arriving after the bound view field has been
        // cleared; a missing or empty result list also leaves the screen blank.
        if (mResultBeen == null || mResultBeen.size()==0 || rclResult==null) {
            return;
        }

        // The adapter gets the same StringBuilder that was sent in the request, so it sees the
        // selected symptoms exactly as submitted.
        PreResultAdapter mPreResultAdapter = new PreResultAdapter(this,mResultBeen,stringBuilder);
        rclResult.setAdapter(mPreResultAdapter);
    }

    /**
     * 统计页面使用时间
     */
    @Override
    public void onResume() {
        super.onResume();
        // The page name given to onPageStart must match the one in onPageEnd so Umeng pairs the
        // two calls into one visit.
        MobclickAgent.onPageStart("Resultopen");
        MobclickAgent.onResume(this);
    }

    /**
     * 统计页面使用时间
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Resultopen");
        MobclickAgent.onPause(this);
    }


}
