/*
 * Shows one of two screens depending on the intent's "type" extra. For "xinguan" it sets a fixed
 * title and shows only the empty view, with no network call. Otherwise it loads the first page of
 * /api/yunxin/msgs into a NotifyAdapter. On success, managerData first sends an unread-state
 * broadcast, then builds the list and maps item taps to other activities by each item's local
 * label. Failures produce a toast chosen by the error's class name.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.NotifyAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.NotifyBean;
import com.dalretia.hospital.people.bean.NotifyDataBean;
import com.dalretia.hospital.people.bean.NotifyDataRootBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class NotifyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    @Override
    public void createView(View view, Bundle savedInstanceState) {

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // A missing extra is handled like any value other than "xinguan" and leads to the message
        // list.
        String type=getIntent().getStringExtra("type");
        if (type!=null&&type.equals("xinguan")){
            titleTv.setText("新冠监测报告");
            // This branch never shows the list and sends no request, so the empty view is the
            // whole content.
            rlvContent.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        }else{
            titleTv.setText("消息");
            rlvContent.setPullRefreshEnable(false);
            rlvContent.setPushRefreshEnable(false);
            rlvContent.setLinearLayout();
            getShowData();
        }

    }

    private void getShowData() {
        // Both callbacks dismiss this loading dialog first, so it closes whatever the outcome.
        showLoadDialog();
        // Only page 1 is requested, and refresh is disabled above, so later pages are never
        // loaded.
        String url = HttpUtils.HTTPS_URL + "/api/yunxin/msgs?page=1";
        GsonRequest<NotifyDataRootBean> request = new GsonRequest<>(url, NotifyDataRootBean.class, new Response.Listener<NotifyDataRootBean>() {

            @Override
            public void onResponse(NotifyDataRootBean response) {
                dismissLoadDialog();
                // A null response and a non-zero errcode are handled alike. The empty view is
                // shown, and the list keeps its earlier visibility.
                if (response != null && response.getErrcode() == 0) {
                    rlNoData.setVisibility(View.GONE);
                    managerData(response);
                } else {
                    rlNoData.setVisibility(View.VISIBLE);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorStr = error.toString();
                // Matches the class name that Throwable.toString puts first, which separates
                // Volley's NoConnectionError from all other failures.
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(NotifyActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(NotifyActivity.this, "提示：服务器连接失败");
                }

            }
        });
        mQueue.add(request);

    }
    private void managerData(NotifyDataRootBean rootBean) {
        Intent intent = new Intent();
        // The broadcast is sent before the result is checked, so receivers get it on every
        // errcode-0 response, even one without a result.
        intent.setAction(DataCommon.BrocastUnReadConver);
        intent.putExtra(IntentConfig.Type, DataCommon.BrocastUnRead);
        sendBroadcast(intent);
        final NotifyDataBean dataBean = rootBean.getResult();

        if (dataBean == null) {
            return;
        }
        final List<NotifyBean> list = dataBean.getList();
        NotifyAdapter adapter = new NotifyAdapter(this, list);
        rlvContent.setAdapter(adapter);
        // The click callback reads from the same list the adapter displays, so pos indexes both.
        adapter.setNotifyClick(new NotifyAdapter.NotifyClickInter() {
            @Override
            public void onItemClick(int pos) {
                String local = list.get(pos).getLocal();
                // A switch on a null String throws NullPointerException. A missing label is
                // therefore turned into the empty string, which matches no case and does nothing.
                switch (local == null ? "" : local) {
                    case "我的钱包":
                        // The wallet and order screens open with plain intents that carry no
                        // extras.
                        Intent intentW = new Intent(NotifyActivity.this, MyWalletActivity.class);
                        startActivity(intentW);
                        break;
                    case "我的处方":
                        break;
                    case "我的医生":
                        break;
                    case "我的订单":
                        Intent intentO = new Intent(NotifyActivity.this, MyOrderActivity.class);
                        startActivity(intentO);
                        break;
                }
            }
        });

    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_pull;
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
