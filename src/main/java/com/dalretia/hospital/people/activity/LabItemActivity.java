/*
 * Shows one level of a tree of lab schemes fetched from the server and lets the user walk down it,
 * opening LabDesActivity when a leaf is tapped. createView fetches the level named by the LabId
 * extra, and getDesItem sends a GET whose success path hands the list to managerData. managerData
 * builds a fresh adapter whose click handler either fetches the next level into this same list or
 * starts the detail screen with the leaf's fields as extras. Because each level replaces the last
 * in place, the back button leaves the whole screen.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.dalretia.hospital.people.utils.ToastUtils;

import java.util.List;

public class LabItemActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rl_lab_item)
    RecyclerView rlvLavItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lab_item;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText(getResources().getString(R.string.laboratory));
        // Without a LabId extra the id falls back to 0, so the request asks for /api/shemes/0.
        getDesItem(getIntent().getIntExtra(IntentConfig.LabId, 0));
    }

    private void getDesItem(int id) {
        // The loading dialog shown here is dismissed in both the success and the error callback.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/shemes/" + id;
        GsonRequest<LabRootBean> request = new GsonRequest<>(Request.Method.GET, url,
                LabRootBean.class, null, new Response.Listener<LabRootBean>() {
            @Override
            public void onResponse(LabRootBean bean) {
                dismissLoadDialog();
                // A null body or a nonzero errcode is ignored once the dialog closes, so the list
                // keeps whatever level it showed before.
                if (bean != null && bean.getErrcode() == 0) {
                    managerData(bean.getResult());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorStr = error.toString();
                // The error's string form carries the Volley error class name, so a
                // NoConnectionError gets the network-settings message and every other failure the
                // server message.
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(LabItemActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(LabItemActivity.this, "提示：服务器连接失败");
                }
            }
        });

        mQueue.add(request);
    }

    private void managerData(List<LabBean> result) {
        if (result == null) {
            return;
        }
        // The adapter is rebuilt for each level; clicked positions index into this same result
        // list, which the click handler captures.
        LabRightItemAdapter adapter = new LabRightItemAdapter(this, result, "LabItem", "");
        rlvLavItem.setAdapter(adapter);
        rlvLavItem.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClick(new LabRightItemAdapter.OnClickItemInter() {
            @Override
            public void setOnItemClickListener(int position) {
                LabBean bean = result.get(position);
                // isLeaf 0 means there is another level, so the list reloads in place with the
                // child's id.
                if (bean.getIsLeaf() == 0) {//继续下一层点击跳转
                    getDesItem(bean.getInspectionSchemeId());
                } else {//最后一层，跳转到详细界面
                    Intent futherItem = new Intent(LabItemActivity.this, LabDesActivity.class);
                    futherItem.putExtra(IntentConfig.LabName, bean.getInspectionSchemeName());
                    futherItem.putExtra(IntentConfig.LabDes, bean.getDescription());
                    futherItem.putExtra(IntentConfig.LabRefer, bean.getReferenceValue());
                    futherItem.putExtra(IntentConfig.LabClinical, bean.getClinicalSignificance());
                    futherItem.putExtra(IntentConfig.LabAttention, bean.getAttentionMatters());
                    futherItem.putExtra(IntentConfig.LabId, bean.getInspectionSchemeId());
                    startActivity(futherItem);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
