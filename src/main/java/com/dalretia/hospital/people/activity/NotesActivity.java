/*
 * Shows a list filled from the /api/integrals endpoint, with no pull-to-refresh or load-more.
 * createView runs initView, which sets the title and list mode and then sends the request. The
 * Volley response listener chooses between the list, the empty view, breakLogin and an error
 * dialog, and managerData places the result in a NotesAdapter. onCreate binds the views, and the
 * back button closes the screen.
 */
package com.dalretia.hospital.people.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.NotesAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.PointsBean;
import com.dalretia.hospital.people.bean.PointsListRootBean;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class NotesActivity extends BaseActivity {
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
        initView();
    }

    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText(getResources().getString(R.string.str_note));
        // Pull and push refresh are both off, so the request below fills the list once and this
        // screen never reloads it.
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setLinearLayout();
        getPointList();
    }

    private void getPointList() {
        String url = HttpUtils.HTTPS_URL + "/api/integrals";
        // The request goes on mQueue, inherited from BaseActivity. Volley delivers both callbacks
        // on the main thread, which is why they change views directly.
        GsonRequest<PointsListRootBean> mRequest = new GsonRequest<>(url,
                PointsListRootBean.class, new Response.Listener<PointsListRootBean>() {

            @Override
            public void onResponse(PointsListRootBean response) {
                // A null response is ignored, so the views stay as the layout first showed them.
                if (response != null) {
                    // errcode 0 shows the list. 20003 calls breakLogin without changing
                    // visibility. Any other code shows the empty view and hides the list.
                    if (response.getErrcode() == 0) {
                        rlNoData.setVisibility(View.GONE);
                        rlvContent.setVisibility(View.VISIBLE);
                        managerData(response.getResult());
                    } else if (response.getErrcode() == 20003) {
                        breakLogin();
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                    }

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Throwable.toString begins with the exception's class name, so the substring test
                // picks out Volley's NoConnectionError for the no-connection message. Every other
                // failure gets the server-error message.
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(NotesActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(NotesActivity.this, "提示", getString(R.string.server_error));
                }

            }
        });
        mQueue.add(mRequest);

    }

    private void managerData(List<PointsBean> list) {
        // On a success with a null result the list stays visible but has no adapter, so nothing
        // shows and the empty view stays hidden.
        if (list == null) {
            return;
        }
        NotesAdapter adapter = new NotesAdapter(this, list);
        rlvContent.setAdapter(adapter);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick back handler through
        // NotesActivity_ViewBinding.
        ButterKnife.bind(this);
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
