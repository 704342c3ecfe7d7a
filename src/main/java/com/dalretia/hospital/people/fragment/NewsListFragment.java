/*
 * Shows one channel's news as a paged pull-to-refresh list. initView reads the channel id from the
 * fragment arguments, requests page 1, and wires refresh to reload page 1 and load-more to fetch
 * the next page. Each request goes through the shared Volley queue; its callbacks roll back the
 * page counter on failure or hand the result to manageData, which replaces or extends the list and
 * opens a detail screen on item click. The pager field is the only page state, shared by the
 * listener, the request callbacks and manageData.
 */
package com.dalretia.hospital.people.fragment;

import android.content.Intent;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.HotNewsDetailActivity;
import com.dalretia.hospital.people.adapter.NewsListAdapter;
import com.dalretia.hospital.people.base.BaseFragment;
import com.dalretia.hospital.people.bean.HosNewsBean;
import com.dalretia.hospital.people.bean.NewsInfoBean;
import com.dalretia.hospital.people.bean.NewsListRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.umeng.analytics.MobclickAgent;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseFragment {

    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    /**
     * Number of the last page requested, starting at 1; incremented before a load-more request and
     * decremented again if that request fails.
     */
    private int pager = 1;
    private NewsListAdapter hosNewsAdapter;
    private List<HosNewsBean> hosNewsBeanList = new ArrayList<>();
    private int mNewsId;

    @Override
    protected void initView() {

        // Without arguments the method returns before the list is configured, so nothing is loaded
        // and pull gestures have no listener.
        if(getArguments() != null){
            mNewsId = getArguments().getInt(IntentConfig.ChannelId);
            pager = 1;
            // The request is only queued here; Volley delivers its callbacks on the main thread
            // later, after the layout and listener below are set.
            getNetData(mNewsId,pager);
        }else{
            return;
        }

        rlvContent.setLinearLayout();
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                getNetData(mNewsId,pager);

            }

            @Override
            public void onLoadMore() {
                // Incremented up front: from page 2 a load-more asks for page 3, and a failure
                // brings pager back to 2 so the next attempt repeats page 3.
                pager++;
                getNetData(mNewsId,pager);

            }
        });
    }

    private void getNetData(int channelId, int page) {
        showLoadDialog();
        // For channel 5 and page 2 the path ends in /api/v3/patient/index/5_2.
        String url = HttpUtils.HTTPS_URL + "/api/v3/patient/index/"+channelId + "_"+ page;
        GsonRequest<NewsListRootBean> newsAllRequest = new GsonRequest<>(url, NewsListRootBean.class
                , new Response.Listener<NewsListRootBean>() {
            @Override
            public void onResponse(NewsListRootBean hosNewsRootBean) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // A missing body or nonzero errcode counts as failure; pager goes back one page
                // but never below 1, and no dialog is shown here.
                if (hosNewsRootBean == null || hosNewsRootBean.getErrcode() != 0) {
                    if (pager > 1) {
                        pager--;
                    }
                    return;
                }
                int errorCode = hosNewsRootBean.getErrcode();
                if (errorCode == 0) {
                    NewsListRootBean.ResultBean resultBean = hosNewsRootBean.getResult();
                    manageData(resultBean);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                if (pager > 1) {
                    pager--;
                }
                // VolleyError.toString starts with the error's class name, so a NoConnectionError
                // gets the no-connection message and every other failure the server-error one.
                String  errorMessage = volleyError.toString();
                if(errorMessage != null && errorMessage.contains("NoConnectionError")){
                    DialogUtil.showDialog(mActivity,"提示",mActivity.getString(R.string.no_connection));
                }else{
                    DialogUtil.showDialog(mActivity,"提示",mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(newsAllRequest);
    }

    private void manageData(NewsListRootBean.ResultBean resultBean) {
        if(resultBean == null){
            return;
        }
        rlvContent.setPullLoadMoreCompleted();

        NewsInfoBean newsInfoBean = resultBean.getItems();
        // Load-more stays enabled only while the server reports more pages.
        if(newsInfoBean.getHasNext() > 0){
            rlvContent.setPushRefreshEnable(true);
        }else{
            rlvContent.setPushRefreshEnable(false);
        }

        List<HosNewsBean> listHot = newsInfoBean.getList();
        // Page 1 (first load or refresh) rebuilds the list and the adapter; later pages append to
        // the same list the adapter already holds and ask it to redraw.
        if (pager == 1) {
            hosNewsBeanList.clear();
            hosNewsBeanList.addAll(listHot);
            hosNewsAdapter = new NewsListAdapter(mActivity, hosNewsBeanList,null);
            rlvContent.setAdapter(hosNewsAdapter);
        } else {
            hosNewsBeanList.addAll(listHot);
            hosNewsAdapter.refershContent(hosNewsBeanList);
        }

        // Registered after every page; the handler closes over that page's resultBean, so the
        // slide check uses the response it was set up with.
        hosNewsAdapter.hotNewsClickItem(new NewsListAdapter.HotNewsClickInterface() {
            @Override
            public void onClickItem(int position) {
                // a slide header shifts list positions by one
                if(null != resultBean.getSlide()){
                    position = position - 1;
                }

                // Any price above zero logs the paid-detail event; zero or negative logs the free
                // one.
                double fee = hosNewsBeanList.get(position).getPrice();
                if (fee > 0){
                    MobclickAgent.onEvent(mActivity, "Detailpay");
                }else{
                    MobclickAgent.onEvent(mActivity, "Detailfree");
                }

                Intent intent = new Intent(mActivity, HotNewsDetailActivity.class);
                intent.putExtra("hotNewsId", hosNewsBeanList.get(position).getArticleId());
                intent.putExtra(IntentConfig.HotNewTitle,hosNewsBeanList.get(position).getTitle());
                intent.putExtra(IntentConfig.HotNewType,hosNewsBeanList.get(position).getType());
                intent.putExtra(IntentConfig.PayNumber,fee);

                String imageUrl = hosNewsBeanList.get(position).getCusUrl();
                // Relative image paths get the picture host prefixed; with no path the PhotoUrl
                // extra is left out.
                if(imageUrl != null){
                    imageUrl = HttpUtils.PIC_ADRESS + imageUrl;
                    intent.putExtra(IntentConfig.PhotoUrl,imageUrl);
                }
                startActivity(intent);
            }
        });

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }
}
