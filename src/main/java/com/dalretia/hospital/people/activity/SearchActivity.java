/*
 * Runs a keyword search over a paged list of articles and opens the chosen item in ScanActivity;
 * requests are only sent when the launching Intent's "type" extra is "kepu". Submitting a search
 * resets the page to 1 and stores the trimmed text in keyword. Pull-up load-more increments pager
 * and asks for the next page with that same keyword. Each successful response goes through
 * managerData_kepu, which reads the pager field to decide between rebuilding the adapter over list
 * and appending to list. A tap on a row reads the row's fields back out of list, so list and the
 * adapter must stay in step.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.iv_back_pre)
    ImageView iv_back;
    @BindView(R.id.et_search_pre)
    EditText et_search;
    @BindView(R.id.tv_search_pre)
    TextView tv_search;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    /**
     * Page most recently requested. managerData_kepu reads this field, not getKepuPatient's
     * parameter, to choose between replacing and appending, so it must be set before the request
     * goes out.
     */
    private int pager = 1;
    private SearchPatientAdapter adapter;
    /**
     * Backing list handed to the adapter. Page 1 clears and refills it, later pages append to it,
     * and item clicks index into it by position.
     */
    private List<KepuPatientBean.ResultBean.PageInfoBean.ListBean> list = new ArrayList<>();
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    /**
     * Taken from the Intent extra "type"; only the value "kepu" leads to any network request.
     */
    private String type;
    /**
     * Last submitted search text; it starts empty until the first accepted search.
     */
    private String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        type = getIntent().getStringExtra("type");
        et_search.setHint("请输入疾病名称或症状等关键字进行查找");
        et_search.setTextSize(12);
        rlvContent.setLinearLayout();
        // Both directions start enabled; managerData_kepu later switches pull-up on or off from
        // the server's hasNext.
        rlvContent.setPullRefreshEnable(true);
        rlvContent.setPushRefreshEnable(true);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner; it does not re-run the search.
                rlvContent.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                rlvContent.setPullLoadMoreCompleted();
                if (type.equals("kepu")) {
                    pager++;
                    // Load-more reuses the trimmed text of the last submitted search, not the
                    // box's current text.
                    getKepuPatient(pager, keyword);
                }
            }
        });
    }

    @OnClick({R.id.iv_back_pre, R.id.tv_search_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_pre:
                finish();
                break;
            case R.id.tv_search_pre:
                hideSoftKey();
                // Trimming makes whitespace-only input count as empty, so it gets the toast and no
                // request is sent.
                String content = et_search.getText().toString().trim();
                if (content == null || content.isEmpty()) {
                    ToastUtils.mytoast(this, "请输入患者姓名");
                } else {
                    if (type.equals("kepu")) {
                        // Reset before the request so that managerData_kepu treats the reply as a
                        // fresh first page and clears the old results.
                        pager = 1;
                        keyword = content;
                        getKepuPatient(1, content);
                    }
                }
                break;
        }

    }

    /**
     * The keyword is the search text. The page goes into the path, e.g. page 3
     * gives ".../index/2_3?name=" plus the text, URL-encoded.
     */
    private void getKepuPatient(int pager, String keyword) {
        // The loading dialog is dismissed in both the success and the error listener.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/v2/articles/index/2_" + pager + "?name=" + Uri.encode(keyword);
        GsonRequest<KepuPatientBean> request = new GsonRequest<>(Request.Method.GET, url, KepuPatientBean.class, null, new Response.Listener<KepuPatientBean>() {
            @Override
            public void onResponse(KepuPatientBean response) {
                dismissLoadDialog();
                // A null response or a non-zero errcode only dismisses the dialog; the list, the
                // spinner and the empty view are left as they were.
                if (response != null) {
                    int errocde = response.getErrcode();
                    if (errocde == 0) {//正常

                        managerData_kepu(response.getResult().getPageInfo());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // The error is classified by a substring of its text: "NoConnectionError" gets the
                // no-connection dialog, and anything else, such as a timeout or a bad status, gets
                // the server-error dialog.
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(SearchActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(SearchActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    private void managerData_kepu(KepuPatientBean.ResultBean.PageInfoBean pageInfoBean) {
        // Stops the spinner before any branch, including the early return on null page info.
        rlvContent.setPullLoadMoreCompleted();
        // Null page info shows the empty view and returns without touching list or the pull-up
        // setting.
        if (pageInfoBean == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // A hasNext above 0 keeps pull-up loading available; 0 or below disables it, so onLoadMore
        // is no longer fired after the last page.
        if (pageInfoBean.getHasNext() > 0) {//上拉加载
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<KepuPatientBean.ResultBean.PageInfoBean.ListBean> beanList = pageInfoBean.getList();
        // Visibility is decided from this page's items alone.
        if (beanList == null || beanList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rlvContent.setVisibility(View.VISIBLE);
        }
        // For example, pager 1 clears list, fills it and sets a new adapter; pager 3 appends to
        // list and passes it to setRefeshData on the existing adapter.
        if (pager == 1) {
            this.list.clear();
            if (beanList != null) {
                list.addAll(beanList);
            }
            adapter = new SearchPatientAdapter(this, list);
            rlvContent.setAdapter(adapter);
        } else {
            if (beanList != null) {
                this.list.addAll(beanList);
            }
            adapter.setRefeshData(list);
        }
        // The listener is set again after every page; it reads the field list at click time, so it
        // always sees the current items.
        adapter.setArticleClick(new SearchPatientAdapter.AllArticleInterface() {
            @Override
            public void onClickItem(int position) {
                Intent intent1 = new Intent(SearchActivity.this, ScanActivity.class);
                intent1.putExtra("hotNewsId", list.get(position).getArticleId());
                intent1.putExtra(IntentConfig.HotNewTitle, list.get(position).getTitle());
                intent1.putExtra(IntentConfig.PayNumber, list.get(position).getPrice());
                intent1.putExtra(IntentConfig.HotNewType, list.get(position).getType());
                intent1.putExtra("doctorId", list.get(position).getDoctorId());
                intent1.putExtra("type", "doc_info");
                // Joins publisher name, doctor title and hospital with "-", for example "A-B-C".
                String userMsg = list.get(position).getPublisherName() + "-"
                        + list.get(position).getDoctorTitle() + "-"
                        + list.get(position).getDoctorHospital();
                intent1.putExtra("doc_info", userMsg);
                String photoUrl = list.get(position).getPublisherPhoto();
                // The photo path is prefixed with PIC_ADRESS only when present; without it the
                // PhotoUrl extra is not set.
                if (photoUrl != null) {
                    intent1.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + photoUrl);
                }
                startActivity(intent1);
            }
        });
    }

}
