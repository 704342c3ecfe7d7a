/*
 * Shows one doctor's articles as a paged, pull-to-refresh list. The doctor id comes from the
 * launching Intent, and so do type and doc_info. getData requests one page, and managerData either
 * replaces the list (page 1) or appends to it, switching between the list and the no-data view.
 * The pager field is shared state: refresh resets it to 1, load-more increments it before the
 * request, and a failed request for a later page steps it back. Tapping an item opens ScanActivity
 * with that article's fields plus the doctor id and doc_info.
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
import com.dalretia.hospital.people.adapter.AllDoctorAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.AllArticleBean;
import com.dalretia.hospital.people.bean.ArticlListBean;
import com.dalretia.hospital.people.bean.ArticleBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DoctorAllArticleActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;


    /**
     * Built anew on each page-1 result; later pages reuse this instance through refershContent.
     */
    private AllDoctorAdapter hosNewsAdapter;
    private int doctorId;
    private int pager = 1;  //当前页数
    private String doc_info;
    /**
     * doc_info is read only when type is non-empty; otherwise it stays null and is forwarded as
     * null to ScanActivity.
     */
    private String type;
    /**
     * Backing list handed to the adapter: cleared and refilled on page 1, appended on later pages,
     * and indexed by position in the item click handler.
     */
    private List<ArticleBean> articleBeanList = new ArrayList<>();

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("全部科普");

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent, and the request is still sent with that id.
            doctorId = intent.getIntExtra(IntentConfig.DoctorId, 0);
        }
        type = intent.getStringExtra("type");
        if (type != null && !type.isEmpty()) {
            doc_info = intent.getStringExtra("doc_info");
        }

        // The first page is requested with pager still at 1, before the pull listener is attached.
        getData(doctorId, pager);

        rlvContent.setLinearLayout();
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                getData(doctorId, pager);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; the error listener undoes this if the
                // request fails.
                pager++;
                getData(doctorId, pager);
            }
        });
    }

    private void getData(int doctorId, int pager) {
        showLoadDialog();
        // The URL ends in id, underscore, page: doctor 42 on page 3 gives AllArticle + "42_3".
        String url = HttpUtils.HTTPS_URL + HttpListManager.AllArticle + doctorId + "_" + pager;
        GsonRequest<AllArticleBean> request = new GsonRequest<>(url, AllArticleBean.class, new Response.Listener<AllArticleBean>() {
            @Override
            public void onResponse(AllArticleBean response) {
                dismissLoadDialog();
                // A non-zero errcode shows the no-data view on any page, hiding items already
                // loaded.
                if (response != null && response.getErrcode() == 0) {
                    managerData(response.getResult());
                } else {
                    rlNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // The parameter pager is the page just requested. When it is above 1, the field is
                // decremented so the next load-more asks for the same page again. A failure on
                // page 1 leaves the field at 1.
                if (pager > 1) {
                    DoctorAllArticleActivity.this.pager--;
                }
                String err = error.toString();
                // Throwable.toString includes the class name, so a NoConnectionError gets the
                // no-connection message and every other error gets the server error message.
                if (err != null && err.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorAllArticleActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorAllArticleActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    private void managerData(ArticlListBean hostNewsBean) {
        // A missing result or an empty list on page 1 shows the no-data view and hides the list.
        // On a later page the items already loaded stay shown.
        if (hostNewsBean == null || hostNewsBean.getList().size() == 0) {
            rlvContent.setPullLoadMoreCompleted();
            if (pager == 1) {
                rlNoData.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.GONE);
            }
            return;
        }
        rlNoData.setVisibility(View.GONE);
        rlvContent.setVisibility(View.VISIBLE);
        rlvContent.setPullLoadMoreCompleted();
        // A hasNext above 0 keeps pull-up load-more enabled; 0 or less turns it off so no further
        // page is requested.
        if (hostNewsBean.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<ArticleBean> list = hostNewsBean.getList();

        if (pager == 1) {
            articleBeanList.clear();
            articleBeanList.addAll(list);
            hosNewsAdapter = new AllDoctorAdapter(this, articleBeanList);
            rlvContent.setAdapter(hosNewsAdapter);
        } else {
            articleBeanList.addAll(list);
            hosNewsAdapter.refershContent(articleBeanList);
        }
        // The listener is set again after every page, replacing the previous one; it reads
        // articleBeanList, so positions match the combined list.
        hosNewsAdapter.setArticleClick(new AllDoctorAdapter.AllArticleInterface() {
            @Override
            public void onClickItem(int position) {
                Intent intent = new Intent(DoctorAllArticleActivity.this, ScanActivity.class);
                intent.putExtra("hotNewsId", articleBeanList.get(position).getArticleId());
                intent.putExtra(IntentConfig.HotNewTitle, articleBeanList.get(position).getTitle());
                intent.putExtra(IntentConfig.HotNewType, articleBeanList.get(position).getType());
                intent.putExtra(IntentConfig.PayNumber, articleBeanList.get(position).getPrice());
                intent.putExtra("doctorId", doctorId);
                intent.putExtra("type", "doc_info");
                intent.putExtra("doc_info", doc_info);
                String url = articleBeanList.get(position).getPublisherPhoto();
                // Only a non-null publisher photo is forwarded, prefixed with the picture base
                // address.
                if (url != null) {
                    intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + url);
                }
                startActivity(intent);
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
