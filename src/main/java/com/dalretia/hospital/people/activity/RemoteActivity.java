/*
 * Shows the signed-in patient's consultation orders as a pull-to-refresh list and opens the team
 * chat room for a tapped order. createView sets up the title bar, loads the list and registers a
 * broadcast receiver. initData fetches the orders with Volley, and managerData then either shows
 * the empty-state layout or builds a fresh RemoteAdapter whose click callback switches the chat
 * account and opens the room. The receiver and onResume react to other screens: a broadcast only
 * redraws rows once an adapter exists, and a static flag in IntentConfig makes onResume reload
 * once.
 */
package com.dalretia.hospital.people.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.dalretia.hospital.people.adapter.RemoteAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.RemoteBean;
import com.dalretia.hospital.people.chatting.utils.ChattingUtils;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.interfaces.CallBackSysmptomCount;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class RemoteActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    private RemoteAdapter adapter;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    private int pager = 1;
    /**
     * Created with the activity so the same instance is registered in initBrocast and unregistered
     * in onDestroy; unregistering needs the exact object that was registered.
     */
    private final UnBroadcastReceiver unReadReceiver = new UnBroadcastReceiver();

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_refresh;
    }

    @Override
    public void createView(View itemView, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("远程会诊");
        titleTvRight.setVisibility(View.GONE);
        titleTvRight.setText("远程会诊须知");
        titleTvRight.setTextColor(getResources().getColor(R.color.color_base));
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, because initData shows its own loading
                // dialog for the reload.
                refresh.setRefreshing(false);
                initData();
            }
        });
        initData();
        initBrocast();
    }

    //远程会诊列表
    private void initData() {
        showLoadDialog();
        // The customer id from SPUtil is the only query parameter, and GsonRequest parses the
        // reply into RemoteBean.
        String url = HttpUtils.HTTPS_URL+"/api/v3/patient/getConsultationOrders/?" +"customerId="+SPUtil.getUserId();
        GsonRequest gsonRequest = new GsonRequest<>(Request.Method.GET, url, RemoteBean.class, null, new Response.Listener<RemoteBean>() {
            @Override
            public void onResponse(RemoteBean response) {
                dismissLoadDialog();
                if (response != null) {
                    // A non-zero errcode is handled like an empty list: the empty-state layout
                    // replaces the list.
                    if (response.getErrcode() == 0) {
                        managerData(response);
                    }else{
                        rlNoData.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                    }
                } else {
                    rlNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();

                // Volley's error text includes the error class name, so a NoConnectionError gets
                // the network toast and every other failure the server toast. Neither branch
                // touches the list views, so a list from an earlier load stays on screen.
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    ToastUtils.mytoast(RemoteActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(RemoteActivity.this, "提示：服务器连接失败");
                }

            }
        });
        // mQueue comes from BaseActivity; the listeners run later on the main thread, so the
        // loading dialog stays up until one of them dismisses it.
        mQueue.add(gsonRequest);
    }

    private void managerData(RemoteBean rootBean) {
        // Each successful load installs a new layout manager and, further down, a new adapter,
        // replacing whatever the previous load showed.
        rlvContent.setLayoutManager(new LinearLayoutManager(RemoteActivity.this));
        List<RemoteBean.ResultBean> result = rootBean.getResult();
        if (result == null || result.size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        rlNoData.setVisibility(View.GONE);
        rlvContent.setVisibility(View.VISIBLE);
        adapter = new RemoteAdapter(this, result);
        rlvContent.setAdapter(adapter);
        // The callback receives a 1-based position, hence itemCount - 1: a value of 3 opens
        // result.get(2). result is captured from this load, so a tap refers to the list this
        // adapter was built with.
        adapter.jump(new CallBackSysmptomCount() {
            @Override
            public void onItemCount(int itemCount) {
                // The order state is stored as text in UserInfoHelper.ending, and the chat account
                // is set to the yunXinId prefix plus the user id, so both are in place when
                // chatMyTeam opens the room.
                UserInfoHelper.ending = result.get(itemCount - 1).getState() + "";
                NimUIKit.setAccount(DataCommon.yunXinId + SPUtil.getUserId());
                ChattingUtils.chatMyTeam(RemoteActivity.this, result.get(itemCount - 1).getConsultationRoomId());
            }
        });
    }

    /**
     * Only the back arrow is routed here by RemoteActivity_ViewBinding, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //远程会诊须知
    private void showTitleDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.alert_maxtext, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        TextView update_diglog_data = (TextView) view.findViewById(R.id.update_diglog_data);
        TextView update_dialog_info = (TextView) view.findViewById(R.id.update_dialog_info);
        RelativeLayout rl_up_data = (RelativeLayout) view.findViewById(R.id.rl_up_data);
        update_diglog_data.setText("远程会诊须知");
        update_dialog_info.setText("尊敬的用户您好：\n" +
                "感谢您使用远程会诊服务，百姓医生远程可视医学诊疗中心服务秉承着及时、高效、方便、快捷的服务宗旨，让您和专家面对面交流。省时、省钱，让您和家人免受奔波之苦。远程会诊中心将在最短的时间给您请到最顶级的专家，让您享受贵宾级的服务。\n" +
                "远程会诊优势：\n" +
                "1.快速诊断和治疗：百姓医生医疗中心汇集国内著名专家及团队，全方位为患者诊治，专家根据患者的病情、体质状态等不同，快速给出最佳治疗方案，把握有效治疗时机。\n" +
                "2.全面分析、安全精准：由专家会诊，能更全面把握病情，有效降低诊断片面甚至差错的风险，治疗方案更精准，更可靠。远程会诊形式多样，方便快捷，多种形式传递信息，沟通病情。\n" +
                "3.节省时间降低整体治疗费用：患者足不出户可以享受北京各大科室专家会诊，免去了长途奔波，排队挂号之苦;远程会诊可以帮助患者减免路费和住宿等费用，节省了一大笔开支，降低了整体治疗费用。");
        rl_up_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen sets this static flag to 1 to ask for a reload; resetting it to 0 makes
        // the request one-shot. onResume also runs after the first createView, so a flag left at 1
        // at that point causes a second load.
        if (IntentConfig.refresh_remose2 == 1) {
            initData();
            IntentConfig.refresh_remose2 = 0;
        }
    }

    /**
     * Listens for the DataCommon.BrocastUnReadConver action for the life of the activity; the
     * matching unregister is in onDestroy.
     */
    private void initBrocast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DataCommon.BrocastUnReadConver);
        //注册动态广播
        registerReceiver(unReadReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(unReadReceiver);
        super.onDestroy();
    }

    /**
     * Broadcasts before the first successful load are ignored because adapter is still null. Only
     * a broadcast whose IntentConfig.Type extra equals DataCommon.BrocastUnRead redraws the rows;
     * other types are dropped.
     */
    private class UnBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (adapter == null) {
                return;
            }
            String type = intent.getStringExtra(IntentConfig.Type);
            if (DataCommon.BrocastUnRead.equals(type)) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
