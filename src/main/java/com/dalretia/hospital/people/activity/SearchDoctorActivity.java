/*
 * Searches doctors by name and shows the results in a pull-up paged list. A search click, ignored
 * during fast repeat clicks or when the text is empty, saves searchName, resets pager and asks for
 * page 1. Load-more increments pager and asks for the next page with the same name. Each request
 * captures its own name and page, so the listeners can drop late replies and roll pager back when
 * a load-more fails. managerData then rebuilds or extends doctorInfoBeanList according to the
 * server's pageNum.
 */
package com.dalretia.hospital.people.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.SearchDoctorAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.DoctorInfoBean;
import com.dalretia.hospital.people.bean.SearchDoctorBean;
import com.dalretia.hospital.people.bean.SearchDoctorRootBean;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.utils.UrlUTF8Utils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.prl_search_doctor)
    PullLoadMoreRecyclerView prlSearchDoctor;
    /**
     * Highest page requested for the current searchName; the error listener lowers it when that
     * page fails.
     */
    private int pager = 1;
    /**
     * Shared with the adapter; page 1 replaces its contents and later pages append to it.
     */
    private List<DoctorInfoBean> doctorInfoBeanList = new ArrayList<>();
    /**
     * Raw text of the last accepted search; both response listeners compare their captured name
     * against it.
     */
    private String searchName;
    private SearchDoctorAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_doctor;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // Both directions stay off until a reply arrives; managerData then turns pull-up on or off
        // from hasNext, and onRefresh is empty.
        prlSearchDoctor.setPushRefreshEnable(false);
        prlSearchDoctor.setPullRefreshEnable(false);
        prlSearchDoctor.setLinearLayout();
        prlSearchDoctor.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                prlSearchDoctor.setPullLoadMoreCompleted();

                // For example, pager goes from 1 to 2, and the request captures 2 together with
                // the current searchName.
                pager++;
                getNetResult(pager, searchName);

            }
        });
    }


    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                if (AppHelper.isFastClick()) {
                    return;
                }
                // The text is not trimmed, so input made only of spaces passes the isEmpty check.
                searchName = etSearch.getText().toString();
                if (TextUtils.isEmpty(searchName)) {
                    ToastUtils.mytoast(this, "搜索内容不能为空");
                    return;
                }
                // Resetting here lets later load-more calls start again from page 2 and lets the
                // response check see older pages as stale.
                pager = 1;
                getNetResult(pager, searchName);
                hideSoftKey();
                break;
        }
    }

    private void getNetResult(final int pager, final String name) {
        // The name goes through UrlUTF8Utils.parseToUtf8 before it is placed in the query string.
        String nameUrl = UrlUTF8Utils.parseToUtf8(name);
        // areas and years are fixed; the position comes from SPUtil, and page carries the captured
        // page number.
        String url = HttpUtils.HTTPS_URL + "/api/doctors/android?areas=0&years=-1&name=" + nameUrl + "&longitude=" + SPUtil.getLongitude() +
                "&latitude=" + SPUtil.getLatitude() + "&page=" + pager;
        GsonRequest<SearchDoctorRootBean> request = new GsonRequest<>(Request.Method.GET, url, SearchDoctorRootBean.class, null, new Response.Listener<SearchDoctorRootBean>() {
            @Override
            public void onResponse(SearchDoctorRootBean response) {
                // A response for an earlier search is dropped.
                if (!TextUtils.equals(name, searchName) || pager > SearchDoctorActivity.this.pager) {
                    // For example, after "X" reaches page 2, a new search for "X" resets pager to
                    // 1, so a late page-2 reply has 2 > 1 and is dropped.
                    return;
                }
                // A null response or result is ignored, and the spinner is not stopped on this
                // path.
                if (response != null && response.getResult() != null) {
                    managerData(response);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolls back only when the failed page is the latest one of the current search.
                // For example, a failed page 3 with pager at 3 sets pager to 2, so the next
                // pull-up retries page 3; a failed page 1 leaves pager at 1.
                if (pager > 1 && pager == SearchDoctorActivity.this.pager && TextUtils.equals(name, searchName)) {
                    SearchDoctorActivity.this.pager--;
                }
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(SearchDoctorActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(SearchDoctorActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    private void managerData(SearchDoctorRootBean response) {
        // Stops the load-more spinner before the result is read.
        prlSearchDoctor.setPullLoadMoreCompleted();
        SearchDoctorBean searchDoctorBean = response.getResult();
        if (searchDoctorBean == null) {
            return;
        }
        List<DoctorInfoBean> beanList = searchDoctorBean.getList();
        // A hasNext of exactly 0 disables pull-up; any other value enables it.
        if (searchDoctorBean.getHasNext() == 0) {//上拉加载
            prlSearchDoctor.setPushRefreshEnable(false);
        } else {
            prlSearchDoctor.setPushRefreshEnable(true);
        }
        // Branches on the server's pageNum, not the local pager: 1 clears the list and builds a
        // new adapter with the errcode, and anything else appends and refreshes the existing
        // adapter.
        if (searchDoctorBean.getPageNum() == 1) {
            doctorInfoBeanList.clear();
            doctorInfoBeanList.addAll(beanList);
            adapter = new SearchDoctorAdapter(this, doctorInfoBeanList, response.getErrcode());
            prlSearchDoctor.setAdapter(adapter);
        } else {
            doctorInfoBeanList.addAll(beanList);
            adapter.notifyDataChanged(doctorInfoBeanList);
        }
    }

}
