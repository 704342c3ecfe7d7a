/*
 * Edits one customer attribute, the name or the phone number, chosen by the "tag" extra, and shows
 * the current value from the "info" extra as a hint. Tapping the right title text checks the input
 * and POSTs it to /api/customers together with the stored customerId. When the reply has errcode
 * 0, the new value goes back to the caller in the "info" extra with RESULT_OK and the screen
 * closes. Network failures show a dialog, and the screen stays open for another try.
 */
package com.dalretia.hospital.people.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

//修改姓名、手机号发
public class ChangeInfoActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_back;//返回
    private TextView tv_sure;//确定
    private EditText et_content;
    private TextView tv_title;
    /**
     * Holds "name" or "tel" from the intent; it picks the title, whether the phone check runs and
     * which key is sent to the server.
     */
    private String tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_info;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView(view);
        initData();
    }

    private void initView(View view) {
        iv_back=(ImageView)view.findViewById(R.id.iv_back);
        // The confirm button is the title bar's right text, made visible and labelled in initData.
        tv_sure=(TextView)view.findViewById(R.id.title_tv_right);
        tv_title=(TextView)view.findViewById(R.id.title_tv);
        et_content=(EditText)view.findViewById(R.id.et_content);
        iv_back.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    private void initData() {
        tv_sure.setVisibility(View.VISIBLE);
        tv_sure.setText("确定");
        Intent intent=getIntent();
        if(intent!=null){
            // The caller must pass "tag", because a switch on a null String throws
            // NullPointerException; a value that matches neither case leaves the title unchanged.
            tag=intent.getStringExtra("tag");
            String info=intent.getStringExtra("info");
            switch (tag){
                case "name":
                    tv_title.setText("修改姓名");
                    break;
                case "tel":
                    tv_title.setText("修改手机号");
                    break;
            }
            // The old value is shown as a hint, not as text, so the field starts empty and the
            // user types the full new value.
            et_content.setHint(info);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_tv_right:
                String etContent=et_content.getText().toString();
                // An empty entry is refused here, before any request is sent.
                if(TextUtils.isEmpty(etContent)){
                    ToastUtils.mytoast(this,"修改内容不能为空");
                    return;
                }
                // Only phone numbers get a format check through AppHelper.isPhoneNum; a name is
                // accepted as any non-empty text.
                if("tel".equals(tag)){
                    if(!AppHelper.isPhoneNum(etContent)){
                        ToastUtils.mytoast(this,"请输入正确的手机号");
                        return;
                    }
                }
                toChangeInfo(tag,etContent);

                break;
        }
    }

    private void toChangeInfo(String type, final String etContent) {
        showLoadDialog();
        String ulr= HttpUtils.HTTPS_URL+"/api/customers";
        Map<String,Object> map=new HashMap<>();
        // The update is keyed by the user id kept in SPUtil, so it changes the signed-in
        // customer's record.
        map.put("customerId",SPUtil.getUserId());
        if("tel".equals(type)){
            map.put("phoneNumber",etContent);
        }else {
            // Any type other than "tel", "name" included, is sent as loginName.
            map.put("loginName",etContent);
        }

        GsonRequest<RequestRootBean> request=new GsonRequest<RequestRootBean>(Request.Method.POST, ulr, RequestRootBean.class, map,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        dismissLoadDialog();
                        // A null reply or a non-zero errcode closes the loading dialog but shows
                        // nothing and keeps the screen open.
                        if(response!=null&&response.getErrcode()==0){
                            Intent intent=new Intent();
                            // The caller reads the new value from "info" in its result handler to
                            // refresh its display.
                            intent.putExtra("info",etContent);
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorStr = error.toString();
                // The kind of failure is read from the error's text: a NoConnectionError shows the
                // no-connection message, and any other error shows the server-error message.
                if (errorStr != null&&errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(ChangeInfoActivity.this,"提示",getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(ChangeInfoActivity.this,"提示",getString(R.string.server_error));
                }
            }
        }) ;
        // The request goes on the activity's Volley queue mQueue, and Volley runs the listeners
        // above on the main thread, so they can update the UI directly.
        mQueue.add(request);
    }
}
