/*
 * Collects free-text feedback or a complaint and posts it as a form request. The intent's "type"
 * extra picks the title and hint: "tousu" gives the complaint wording, and anything else,
 * including null, gives the suggestion wording. The same value is sent to the server unchanged.
 * Submitting trims the text, refuses empty input, hides the keyboard, shows the loading dialog and
 * queues the request on the shared Volley queue. The response closes the screen on errcode 0, logs
 * out on 20003, and otherwise toasts the server's message.
 */
package com.dalretia.hospital.people.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈（type=yijian）或投诉（type=tousu）
 */
public class SuggestActivity extends BaseActivity {
    /**
     * Read each time the submit button is tapped.
     */
    private EditText etSuggest;
    /**
     * Null when the caller passed no extra; the request then carries null for type.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public void createView(View v, Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        etSuggest = (EditText) findViewById(R.id.et_suggest);
        Button btSubmit = (Button) findViewById(R.id.bt_suggest_submit);
        // Calling equals on the literal avoids a null check on type.
        if ("tousu".equals(type)) {
            titleTv.setText("投诉");
            etSuggest.setHint("请描述您要投诉的问题");
        } else {
            titleTv.setText("意见反馈");
            etSuggest.setHint("请写下您的意见或建议");
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so whitespace-only input counts as empty.
                String content = etSuggest.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.mytoast(SuggestActivity.this, "请输入内容");
                    return;
                }
                hideSoftKey();
                submit(content);
            }
        });
    }

    private void submit(String content) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.SuggestBackUtils;
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", SPUtil.getUserId());
        map.put("type", type);
        map.put("content", content);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<>(url, map, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        // The dialog is dismissed first on every branch, including a null
                        // response.
                        dismissLoadDialog();
                        // A null parsed response leaves the screen open with no message.
                        if (response == null) return;
                        if (response.getErrcode() == 0) {
                            ToastUtils.mytoast(SuggestActivity.this, "提交成功，感谢您的反馈");
                            finish();
                        } else if (response.getErrcode() == 20003) {
                            // 20003 means an expired login and sends the user back to the login
                            // screen.
                            breakLogin();
                        } else {
                            ToastUtils.mytoast(SuggestActivity.this, response.getErrmsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and parse failures keep the typed text, so the user can tap submit
                // again.
                dismissLoadDialog();
                ToastUtils.netError(SuggestActivity.this, error);
            }
        });
        // mQueue is assigned in BaseActivity.onCreate before createView, so submit has a queue by
        // the time the button can be tapped.
        mQueue.add(request);
    }
}
