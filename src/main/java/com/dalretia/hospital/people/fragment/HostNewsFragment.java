/*
 * Shows a paged, pull-to-refresh list of articles, with an ad list taken from the first page, and
 * opens an article's detail screen on tap. initView sets up the title bar and the list and
 * requests page 1. Refresh resets pager to 1 and load-more raises it, and both go through
 * getHotNews. A response with code 0 goes to managerData, which replaces or extends
 * hosNewsBeanList and rebuilds or refreshes the adapter. Failures step pager back through
 * rollBackPager.
 */
package com.dalretia.hospital.people.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.HotNewsDetailActivity;
import com.dalretia.hospital.people.adapter.HosNewsAdapter;
import com.dalretia.hospital.people.base.BaseFragment;
import com.dalretia.hospital.people.bean.HosNewsBaseBean;
import com.dalretia.hospital.people.bean.HosNewsBean;
import com.dalretia.hospital.people.bean.HostNewsRootBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HostNewsFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Last page requested. managerData compares this field with 1 when a response arrives, not the
     * page the request asked for.
     */
    private int pager = 1;
    private List<HosNewsBean> hosNewsBeanList;
    private HosNewsAdapter hosNewsAdapter;
    Unbinder unbinder;

    public HostNewsFragment(){
        hosNewsBeanList = new ArrayList<>();
    }

    public static HostNewsFragment newInstance() {

        Bundle args = new Bundle();

        HostNewsFragment fragment = new HostNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity);
        // The back arrow is hidden, and the title text is fixed in code.
        ivBack.setVisibility(View.GONE);
        titleTv.setText("健康医讯");
        rlvContent.setLinearLayout();
        // Pull refresh is on from the start. Load-more stays off until a page reports hasNext
        // above 0.
        rlvContent.setPullRefreshEnable(true);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                getHotNews(pager);
            }

            @Override
            public void onLoadMore() {
                pager++;
                getHotNews(pager);
            }
        });
        pager = 1;
        getHotNews(pager);
    }

    /**
     * The parameter pager shadows the field. Inside the callbacks it is the page this request
     * asked for, while rollBackPager and managerData read the field.
     */
    private void getHotNews(final int pager) {
        showLoadDialog();
        String reqUrl = HttpUtils.HTTPS_URL + "/api/article?page=" + pager;
        GsonRequest<HostNewsRootBean> likeNewsReq = new GsonRequest<HostNewsRootBean>(Request.Method.GET, reqUrl, HostNewsRootBean.class, null, new Response.Listener<HostNewsRootBean>() {
            @Override
            public void onResponse(HostNewsRootBean response) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // Any failed response, whether null or with a non-zero code, rolls the page back
                // before the codes are handled, including SysEmpty and 20003.
                if (response == null || response.getErrcode() != 0) {
                    rollBackPager(pager);
                }
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        rlNoData.setVisibility(View.GONE);
                        rlvContent.setVisibility(View.VISIBLE);
                        managerData(response.getResult());

                    } else if (response.getErrcode() == DataCommon.SysEmpty && pager == 1) {
                        rlNoData.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                    } else if (response.getErrcode() == 20003) {
                        rlNoData.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                        breakLogin();
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                rollBackPager(pager);
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(likeNewsReq);
    }

    /**
     * Rolls back only if pager still equals the failed page. Example: page 4 is in flight, the
     * user pulls to refresh so pager is 1, then page 4 fails; pager stays 1 instead of dropping to
     * 3. A failed page 1 never changes pager.
     */
    private void rollBackPager(int failedPage) {
        if (failedPage > 1 && pager == failedPage) {
            pager = failedPage - 1;
        }
    }

    /**
     * A null result is ignored without touching visibility. Otherwise load-more follows hasNext.
     * Page 1 clears the rows and creates a new adapter with the result's ad list, and later pages
     * append and refresh the existing adapter.
     */
    private void managerData(HosNewsBaseBean result) {
        if (result == null) return;
        if (result.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<HosNewsBean> hotNewsBeanList = result.getList();
        if (pager == 1) {
            hosNewsBeanList.clear();
            hosNewsBeanList.addAll(hotNewsBeanList);
            hosNewsAdapter = new HosNewsAdapter(mActivity, hosNewsBeanList,result.getAdList());
            rlvContent.setAdapter(hosNewsAdapter);
        } else {
            hosNewsBeanList.addAll(hotNewsBeanList);
            hosNewsAdapter.refershContent(hosNewsBeanList);
        }

        // The click listener is set again after each page. It reads hosNewsBeanList itself, so it
        // sees every appended page.
        hosNewsAdapter.hotNewsClickItem(new HosNewsAdapter.HotNewsClickInterface() {
            @Override
            public void onClickItem(int position) {
                // The adapter's positions are one ahead of hosNewsBeanList: position 1 maps to
                // index 0, the first article.
                int realPosition = position - 1;
                double price = hosNewsBeanList.get(realPosition).getPrice();
                // A price above 0 records the Detailpay analytics event and any other price
                // records Detailfree. The same price is passed on in the intent.
                if (price > 0) {
                    MobclickAgent.onEvent(mActivity, "Detailpay");
                } else {
                    MobclickAgent.onEvent(mActivity, "Detailfree");
                }
                Intent intent = new Intent(mActivity, HotNewsDetailActivity.class);//热门文章详情
                intent.putExtra("hotNewsId", hosNewsBeanList.get(realPosition).getArticleId());
                intent.putExtra(IntentConfig.HotNewTitle, hosNewsBeanList.get(realPosition).getTitle());
                intent.putExtra(IntentConfig.PayNumber, price);
                // The image url is HttpUtils.PIC_ADRESS with the article's cusUrl appended.
                intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + hosNewsBeanList.get(realPosition).getCusUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int initLayoutId() {
        // Shared layout with the title bar, the list and the no-data view bound above.
        return R.layout.layout_recycle_pull;
    }


}
