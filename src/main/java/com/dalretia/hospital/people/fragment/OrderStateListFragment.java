/*
 * Lists the orders for one channel id passed in the fragment arguments, as a paged pull-to-refresh
 * list. initView reads the id and, only when arguments exist, fetches page 1 and wires refresh and
 * load-more to getNetData. Successful results go to manageData, and every other outcome goes to
 * onLoadFailed. The pager field is shared: load-more raises it before fetching and onLoadFailed
 * lowers it, so a failed page is requested again on the next load-more.
 */
package com.dalretia.hospital.people.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.MyOrdersStateAdapter;
import com.dalretia.hospital.people.base.BaseFragment;
import com.dalretia.hospital.people.bean.MyOrderStateBean;
import com.dalretia.hospital.people.bean.MyOrderStateRootBean;
import com.dalretia.hospital.people.bean.OrderStateListBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderStateListFragment extends BaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    private MyOrdersStateAdapter myOrdersStateAdapter;
    private int pager = 1;
    /**
     * Channel id from the arguments; the adapter also receives it.
     */
    private int mNewsId;
    private List<OrderStateListBean> orderStateListBeanList = new ArrayList<>();


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing id requests channel 0.
            mNewsId = bundle.getInt(IntentConfig.ChannelId);
            pager = 1;
            // The first fetch starts before the list gets its layout and listener; Volley delivers
            // the response later on the main thread, after initView has returned.
            getNetData(mNewsId, pager);

            rlvContent.setLinearLayout();
            // Load-more stays off until manageData sees a non-zero hasNext.
            rlvContent.setPushRefreshEnable(false);
            rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
                @Override
                public void onRefresh() {
                    pager = 1;
                    getNetData(mNewsId, pager);
                }

                @Override
                public void onLoadMore() {
                    pager++;
                    getNetData(mNewsId, pager);
                }
            });
        }
    }


    /**
     * Both parameters shadow the fields of the same names: the URL uses the values passed in,
     * while onLoadFailed and manageData read the field pager.
     */
    private void getNetData(int mNewsId, int pager) {
        showLoadDialog();
        // The id is appended straight after MyOrderStateUrl, then the page: id 5 and page 2 give
        // the path followed by 5?page=2.
        String url = HttpUtils.HTTPS_URL + HttpListManager.MyOrderStateUrl + mNewsId + "?page=" + pager;
        GsonRequest<MyOrderStateRootBean> request = new GsonRequest<MyOrderStateRootBean>(
                url, MyOrderStateRootBean.class,
                new Response.Listener<MyOrderStateRootBean>() {
                    @Override
                    public void onResponse(MyOrderStateRootBean myOrderStateRootBean) {
                        dismissLoadDialog();
                        if (null != myOrderStateRootBean) {
                            int error = myOrderStateRootBean.getErrcode();
                            // Non-zero errcodes and null bodies close the dialog, end the pull and
                            // step the page back, and the list stays as it was.
                            if (0 == error) {
                                manageData(myOrderStateRootBean.getResult());
                                return;
                            }
                        }
                        onLoadFailed();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        onLoadFailed();
                        // Volley's error text starts with the exception class name, so a
                        // NoConnectionError picks the no_connection dialog and any other error
                        // picks the server_error dialog.
                        String err = error.toString();
                        if (err != null && err.contains("NoConnectionError")) {
                            DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                        }
                    }
                });
        mQueue.add(request);
    }

    /**
     * Ends the pull and lowers pager without going below 1: pager 3 becomes 2 and pager 1 stays 1.
     */
    private void onLoadFailed() {
        rlvContent.setPullLoadMoreCompleted();
        if (pager > 1) {
            pager--;
        }
    }

    private void manageData(MyOrderStateBean result) {
        // Only a hasNext of exactly 0 turns load-more off; any other value turns it on.
        if (0 == result.getHasNext()) {
            rlvContent.setPushRefreshEnable(false);

        } else {
            rlvContent.setPushRefreshEnable(true);
        }

        rlvContent.setPullLoadMoreCompleted();

        List<OrderStateListBean> list = result.getList();
        // Page 1 replaces the rows and installs a new adapter, and later pages append the rows and
        // refresh the existing adapter.
        if (pager == 1) {
            orderStateListBeanList.clear();
            orderStateListBeanList.addAll(list);
            myOrdersStateAdapter = new MyOrdersStateAdapter(mActivity, orderStateListBeanList, mNewsId);
            rlvContent.setAdapter(myOrdersStateAdapter);
        } else {
            orderStateListBeanList.addAll(list);
            myOrdersStateAdapter.refreshAdapter(orderStateListBeanList);
        }

    }


}
