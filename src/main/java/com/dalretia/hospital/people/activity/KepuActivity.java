/*
 * Shows a paged list of expert articles fetched with GET requests, with pull-to-refresh and
 * load-more both driven by the shared pager counter. Each fetch resets or advances pager before
 * the request. On failure the counter steps back, so the same page is asked for again next time.
 * On success managerData either replaces the list (page 1) or appends to it. Tapping an item opens
 * ScanActivity with that article's fields, and the search row or search box opens SearchActivity
 * in "kepu" mode.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.SearchPatientAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.KepuPatientBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class KepuActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    private SearchPatientAdapter adapter;
    /**
     * The 1-based number of the page most recently requested. managerData uses it to choose
     * between replacing and appending.
     */
    private int pager = 1;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    private List<KepuPatientBean.ResultBean.PageInfoBean.ListBean> list = new ArrayList<>();

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("专家科普");
        rl_search.setVisibility(View.VISIBLE);
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        // These later settings are the ones that stand: pull-to-refresh on, and load-more off
        // until managerData sees hasNext above zero.
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(true);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                getKepuPatient(pager);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request so the response handler can tell page 1 from later
                // pages. It is rolled back if the request fails.
                pager = pager + 1;
                getKepuPatient(pager);
            }
        });
        pager = 1;
        getKepuPatient(pager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_pull;
    }

    @OnClick({R.id.iv_back, R.id.rl_search, R.id.et_search_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_search_circle:
                Intent intent2 = new Intent(this, SearchActivity.class);
                intent2.putExtra("type", "kepu");
                startActivity(intent2);
                break;
            case R.id.rl_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("type", "kepu");
                startActivity(intent);
                break;
        }

    }


    private void getKepuPatient(int pagerNo) {
        showLoadDialog();
        // The page number follows the fixed "2_" segment, so page 3 gives .../index/2_3.
        String url = HttpUtils.HTTPS_URL + "/api/v2/articles/index/2_" + pagerNo;
        GsonRequest<KepuPatientBean> gsonObjectRequest = new GsonRequest<KepuPatientBean>(Request.Method.GET, url,
                KepuPatientBean.class, null, new Response.Listener<KepuPatientBean>() {
            @Override
            public void onResponse(KepuPatientBean response) {
                dismissLoadDialog();
                // A non-zero errcode leaves the list as it is and stops the refresh indicator.
                if (response != null && 0 == response.getErrcode()) {
                    managerData(response.getResult().getPageInfo());
                } else {
                    rlvContent.setPullLoadMoreCompleted();
                    // Example: a failed load of page 3 sets pager back to 2, so the next load-more
                    // asks for page 3 again. Page 1 is never decremented.
                    if (pager > 1) {
                        pager = pager - 1;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                if (pager > 1) {
                    pager = pager - 1;
                }
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    ToastUtils.mytoast(KepuActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(KepuActivity.this, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(gsonObjectRequest);
    }

    private void managerData(KepuPatientBean.ResultBean.PageInfoBean bean) {
        // Stops the refresh and load-more indicators first, so every return path leaves them idle.
        rlvContent.setPullLoadMoreCompleted();
        // Missing page info hides the list but leaves list and the adapter untouched.
        if (bean == null) {
            rlNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // Load-more is enabled only while the server reports a next page.
        if (bean.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<KepuPatientBean.ResultBean.PageInfoBean.ListBean> da = bean.getList();
        // An empty page shows the no-data view even when earlier pages are already in list,
        // because visibility depends only on this page.
        if (da == null || da.size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            // Replaced with an empty list so the addAll calls below stay valid.
            if (da == null) {
                da = new ArrayList<>();
            }
        } else {
            rlNoData.setVisibility(View.GONE);
            rlvContent.setVisibility(View.VISIBLE);
        }
        // Page 1 builds a new adapter over list. Later pages reuse the adapter created for page 1
        // and hand it the grown list.
        if (pager == 1) {
            list.clear();
            list.addAll(da);
            adapter = new SearchPatientAdapter(this, list);
            rlvContent.setAdapter(adapter);
        } else {
            list.addAll(da);
            adapter.setRefeshData(list);
        }
        // The click listener is set again after every page. It reads list when the click happens,
        // so each position indexes the full accumulated list.
        adapter.setArticleClick(new SearchPatientAdapter.AllArticleInterface() {
            @Override
            public void onClickItem(int position) {
                Intent intent = new Intent(KepuActivity.this, ScanActivity.class);
                intent.putExtra("hotNewsId", list.get(position).getArticleId());
                intent.putExtra(IntentConfig.HotNewTitle, list.get(position).getTitle());
                intent.putExtra(IntentConfig.PayNumber, list.get(position).getPrice());
                intent.putExtra(IntentConfig.HotNewType, list.get(position).getType());
                intent.putExtra("doctorId", list.get(position).getDoctorId());
                intent.putExtra("type", "doc_info");
                // Joins publisher name, doctor title and hospital with hyphens, in the form
                // name-title-hospital.
                intent.putExtra("doc_info", list.get(position).getPublisherName() + "-" + list.get(position).getDoctorTitle() + "-" + list.get(position).getDoctorHospital());
                String doctimgs = list.get(position).getPublisherPhoto();
                // The photo extra is added only when a photo path exists, and it is prefixed with
                // PIC_ADRESS.
                if (doctimgs != null) {
                    intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + doctimgs);
                }
                startActivity(intent);
            }
        });
    }
}
