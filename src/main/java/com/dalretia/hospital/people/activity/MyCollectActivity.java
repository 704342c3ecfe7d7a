/*
 * Shows the signed-in user's collected articles. When the view is created, the list is hidden, the
 * empty placeholder is shown, and page 1 is fetched with Volley using the stored user id. Error
 * code 0 swaps the placeholder for the list and installs a new adapter. The system-empty code
 * keeps the placeholder, code 20003 calls breakLogin, and network failures only show a toast.
 * Tapping an item opens HotNewsDetailActivity with that article's fields; pull refresh and
 * load-more are both off, so pager stays at 1.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.MyCollectAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.HosNewsBaseBean;
import com.dalretia.hospital.people.bean.HosNewsBean;
import com.dalretia.hospital.people.bean.HostNewsRootBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * 我的收藏
 */

public class MyCollectActivity extends BaseActivity {

    /**当前页码*/
    private int pager = 1;

    /**
     * This layout provides the pull-load list (rlv_content) and the no-data placeholder
     * (rl_no_data) bound below.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_pull;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the back-button click to this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView(view);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Bound only to the back button, so any call simply closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
    private void initView(View view) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText(getResources().getString(R.string.my_collect));
        // Lays the items out as a vertical linear list.
        rlvContent.setLinearLayout();
        // Both refresh gestures are disabled, so only the single initial request ever loads data.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        // Starts in the empty state; only a successful response makes the list visible.
        rlvContent.setVisibility(View.GONE);
        rlNoData.setVisibility(View.VISIBLE);
        getCollections(pager);
    }

    /**
     * 获取收藏数据
     * @param pager
     */
    private void getCollections(int pager) {
        // The loading dialog is dismissed in both the success and the error listener.
        showLoadDialog();
        // Page and customer id go in the query string, so page 1 gives
        // "/api/customer/articles?page=1&customerId=" followed by the stored id.
        String url = HttpUtils.HTTPS_URL + "/api/customer/articles?page="+pager+"&customerId=" + SPUtil.getUserId();
        GsonRequest gsonRequest = new GsonRequest<HostNewsRootBean>(Request.Method.GET, url, HostNewsRootBean.class, null, new Response.Listener<HostNewsRootBean>() {
            @Override
            public void onResponse(HostNewsRootBean response) {
                dismissLoadDialog();
                // A null response dismisses the dialog but leaves both views as they were.
                if (response != null){
                    if (response.getErrcode() == 0){
                        rlNoData.setVisibility(View.GONE);
                        rlvContent.setVisibility(View.VISIBLE);
                        managerData(response.getResult());
                    }else if (response.getErrcode() == DataCommon.SysEmpty){
                        rlNoData.setVisibility(View.VISIBLE);
                    }else if (response.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Tells errors apart by the text of the error's toString: NoConnectionError gets
                // the network message, and anything else gets the server message.
                String errStr = error.toString();
                if (errStr != null && errStr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(MyCollectActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(MyCollectActivity.this, "提示：服务器连接失败");
                }
            }
        });
        // Volley runs the request off the main thread and delivers both callbacks on the main
        // thread, so they may touch views.
        mQueue.add(gsonRequest);
    }

    /**
     * 布置收藏数据
     * @param hostNewsBaseBean
     */
    private void managerData(HosNewsBaseBean hostNewsBaseBean) {
        // A null result returns without setting an adapter.
        if (hostNewsBaseBean == null)
            return;
        final List<HosNewsBean> list = hostNewsBaseBean.getList();
        // A new adapter is built for each successful response, over the same list the click
        // handler reads.
        MyCollectAdapter myCollectAdapter=new MyCollectAdapter(this,list);
        rlvContent.setAdapter(myCollectAdapter);
        myCollectAdapter.hotNewsClickItem(new MyCollectAdapter.HotNewsClickInterface() {
            @Override
            public void onClickItem(int position) {
                Intent intent = new Intent(MyCollectActivity.this, HotNewsDetailActivity.class);
                intent.putExtra("hotNewsId",list.get(position).getArticleId());
                intent.putExtra(IntentConfig.HotNewTitle,list.get(position).getTitle());
                intent.putExtra(IntentConfig.PayNumber,list.get(position).getPrice());
                intent.putExtra(IntentConfig.HotNewType,list.get(position).getType());
                String cusUrl = list.get(position).getCusUrl();
                // The photo URL is added only when cusUrl is non-null, prefixed with PIC_ADRESS.
                if (cusUrl!=null){
                    intent.putExtra(IntentConfig.PhotoUrl,HttpUtils.PIC_ADRESS+cusUrl);
                }
                startActivity(intent);
            }
        });

    }

}
