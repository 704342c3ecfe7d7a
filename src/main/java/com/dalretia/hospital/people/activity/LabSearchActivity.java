/*
 * Searches lab schemes by a typed keyword and lists the matches, sending each tapped item either
 * to LabItemActivity to browse its children or to LabDesActivity for its details. A click on the
 * search text checks the trimmed keyword and calls getLabData, whose GET callback switches between
 * the result list and the no-data text and passes the results to managerData. managerData builds a
 * new adapter for each search, handing it the keyword, and its click handler picks the target
 * screen from the item's isLeaf flag.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dalretia.hospital.people.adapter.LabRightItemAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.LabBean;
import com.dalretia.hospital.people.bean.LabRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class LabSearchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_historysearch)
    EditText etHistorysearch;
    @BindView(R.id.tv_search_daquan)
    TextView tvSearchDaquan;
    @BindView(R.id.rlv_lab)
    RecyclerView rlvLavItem;
    @BindView(R.id.tv_nodata_daquan)
    TextView tvNodataDaquan;
    /**
     * Reused for every item click; each click overwrites it before starting the activity.
     */
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lab_search;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_search_daquan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search_daquan:
                // The keyboard is hidden before the empty check, so it also closes when the
                // warning toast appears.
                hideSoftKey();
                final String searchKey = etHistorysearch.getText().toString().trim();
                // Because of trim(), a keyword of only spaces counts as empty and sends no
                // request.
                if (TextUtils.isEmpty(searchKey)) {
                    ToastUtils.mytoast(this, "请输入查询关键字");
                    return;
                }
                getLabData(searchKey);
                break;
        }
    }

    /**
     * 提交搜索关键字，搜索诊疗项目
     */
    private void getLabData(String searchKey) {
        showLoadDialog();
        // Uri.encode escapes the keyword so spaces or non-ASCII text stay one query value; for
        // example "a b" is sent as name=a%20b.
        String url = HttpUtils.HTTPS_URL + "/api/shemes?name=" + Uri.encode(searchKey);
        GsonRequest<LabRootBean> request = new GsonRequest<>(Request.Method.GET, url, LabRootBean.class,
                null, new Response.Listener<LabRootBean>() {
            @Override
            public void onResponse(LabRootBean bean) {
                dismissLoadDialog();
                // Any errcode other than 0, or a null body, shows the no-data text instead of an
                // error dialog.
                if (bean != null && bean.getErrcode() == 0) {
                    rlvLavItem.setVisibility(View.VISIBLE);
                    tvNodataDaquan.setVisibility(View.GONE);
                    managerData(bean.getResult(), searchKey);
                } else {
                    rlvLavItem.setVisibility(View.GONE);
                    tvNodataDaquan.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorStr = error.toString();
                // Network failures are told apart from server failures by the Volley error class
                // name in the error's string form, and each gets its own string resource in a
                // dialog.
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(LabSearchActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(LabSearchActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    private void managerData(List<LabBean> result, String searchKey) {
        if (result == null) {
            return;
        }
        // Passes "LabSearch" and the keyword, unlike the browse screen, which passes "LabItem" and
        // an empty string.
        LabRightItemAdapter adapter = new LabRightItemAdapter(this, result, "LabSearch", searchKey);
        rlvLavItem.setAdapter(adapter);
        rlvLavItem.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClick(new LabRightItemAdapter.OnClickItemInter() {
            @Override
            public void setOnItemClickListener(int position) {
                LabBean bean = result.get(position);
                // A non-leaf carries only its id for LabItemActivity to load its children; a leaf
                // carries every detail field plus the id.
                if (bean.getIsLeaf() == 0) {
                    intent = new Intent(LabSearchActivity.this, LabItemActivity.class);
                    intent.putExtra(IntentConfig.LabId, bean.getInspectionSchemeId());
                } else {
                    intent = new Intent(LabSearchActivity.this, LabDesActivity.class);
                    intent.putExtra(IntentConfig.LabName, bean.getInspectionSchemeName());
                    intent.putExtra(IntentConfig.LabDes, bean.getDescription());
                    intent.putExtra(IntentConfig.LabRefer, bean.getReferenceValue());
                    intent.putExtra(IntentConfig.LabClinical, bean.getClinicalSignificance());
                    intent.putExtra(IntentConfig.LabAttention, bean.getAttentionMatters());
                    intent.putExtra(IntentConfig.LabId, bean.getInspectionSchemeId());
                }
                startActivity(intent);
            }
        });
    }
}
