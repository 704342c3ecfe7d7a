/*
 * Shows the user's sign-in and points data, and lets the user sign in. On start, getPoints
 * requests /api/signs and, on errcode 0, managerData puts the result into a new MyPointsAdapter
 * and registers a sign-in callback. A tap while not yet signed in makes toSign post to the same
 * URL, and a successful post calls getPoints again to reload the list. In both requests errcode
 * 20003 calls breakLogin, and a failed request shows a toast. Both requests go through the
 * activity's mQueue.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.MyPointsAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.MyPointBean;
import com.dalretia.hospital.people.bean.MyPointsRootBean;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.interfaces.CallBackSignInter;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

public class MyPointsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;

    @Override
    public void createView(View layoutView, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The right-hand title button is made visible so it can open the notes screen.
        titleTvRight.setVisibility(View.VISIBLE);
        titleTv.setText(getResources().getString(R.string.my_integration));
        titleTvRight.setText(getResources().getString(R.string.str_note));//说明
        titleTvRight.setTextColor(getResources().getColor(R.color.color_base));
        // The response comes back later through the request queue, after initView has returned, so
        // the layout manager set on the next line is already in place when the adapter arrives.
        getPoints();
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 签到和积分列表
     */
    private void getPoints() {
        // The same URL serves both the list load and the sign-in; this constructor gets no
        // explicit method argument, unlike the one in toSign.
        String url = HttpUtils.HTTPS_URL + "/api/signs";
        GsonRequest gson = new GsonRequest<MyPointsRootBean>(url, MyPointsRootBean.class, new Response.Listener<MyPointsRootBean>() {
            @Override
            public void onResponse(MyPointsRootBean response) {
                // A null response or any errcode other than 0 or 20003 is ignored, and the current
                // list stays as it is.
                if (null != response) {
                    if (response.getErrcode() == 0) {
                        //获取成功
                        managerData(response.getResult());
                    } else if (response.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error type is found by matching text: Throwable.toString starts with the
                // class name, so a NoConnectionError gives the network message and anything else,
                // for example a TimeoutError, gives the server message.
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    ToastUtils.mytoast(MyPointsActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(MyPointsActivity.this, "提示：服务器连接失败");
                }

            }
        });
        // Adding the request to the queue starts it; the listeners above run when it completes.
        mQueue.add(gson);
    }

    private void managerData(MyPointBean myPointBean) {
        // A missing result leaves any adapter already on the list in place.
        if (myPointBean == null) return;
        // Each successful load makes a new adapter, so after signing in the reloaded data fully
        // replaces the old list.
        MyPointsAdapter adapter = new MyPointsAdapter(this, myPointBean);
        rlvContent.setAdapter(adapter);
        adapter.setClickSign(new CallBackSignInter() {
            @Override
            public void onClickSign(boolean isSgin, View v) {
                // Only a tap reported as not yet signed in sends a request; taps when already
                // signed in are ignored.
                if (isSgin == false) {
                    //签到 不能重复签到
                    toSign(v);
                }
            }
        });
    }


    /**
     * 签到
     */
    private void toSign(View v) {
        String url = HttpUtils.HTTPS_URL + "/api/signs";
        // The sign-in is a POST to the same /api/signs URL used to load the list.
        GsonRequest gson = new GsonRequest<RequestRootBean>(
                Request.Method.POST, url, RequestRootBean.class, null,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        if (null != response) {
                            // errcode 20003 leads to breakLogin(); every other nonzero errcode is
                            // reported to the user as already signed in.
                            if (response.getErrcode() == 0) {
                                // The analytics event is recorded only when the sign-in succeeds,
                                // not for repeats or failures.
                                MobclickAgent.onEvent(MyPointsActivity.this, "Pointsignin");
                                //签到成功
                                ToastUtils.mytoast(MyPointsActivity.this, "签到成功");
                                // Reloads from the server so the list shows the new sign-in state
                                // and points.
                                getPoints();//重新刷新界面
                            } else if (response.getErrcode() == 20003) {
                                breakLogin();
                            } else {
                                //已签到 不能重复签到
                                ToastUtils.mytoast(MyPointsActivity.this, "已签到，请勿重复操作");
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    ToastUtils.mytoast(MyPointsActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(MyPointsActivity.this, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(gson);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Skips opening the notes screen when AppHelper.isFastClick reports true.
                if (!AppHelper.isFastClick()) {
                    startActivity(new Intent(this, NotesActivity.class));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Uses a shared layout that holds the title bar and the rlv_content list bound above.
        return R.layout.layout_recycle_base;
    }
}
