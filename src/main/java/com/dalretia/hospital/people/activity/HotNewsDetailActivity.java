/*
 * Shows one news item, article or video, in a PrimWeb view and lets the user share it. The page
 * can call into Java through an object registered as "android", which carries the price and id.
 * initView reads the intent extras into fields, sets the header and calls initWeb, which builds
 * the URL from the news type, id, user id and a fresh token. The activity registers with EventBus
 * in createView and unregisters in onDestroy; on a "success" payment message, onPayMessage tears
 * down the current web view and reruns initView from the same intent.
 */
package com.dalretia.hospital.people.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.MessagePayEvent;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.common.UrlCommon;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ShareThirdUtils;
import com.dalretia.hospital.people.utils.TokenIdUtils;
import com.dalretia.hospital.people.webutils.AndroidInterface;
import com.prim.primweb.core.PrimWeb;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻详情
 */
public class HotNewsDetailActivity extends BaseActivity {
    private static final String TAG = "HotNewsDetailActivity";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right2)
    ImageView iv_right;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;
    private int hotNewsId;//新闻id
    /**
     * Compared with DataCommon.IsVideo in initWeb to pick the video page; 0 when the extra is
     * missing.
     */
    private int hotNewType;// DataCommon.IsVideo为视频类型
    /**
     * Read as a double defaulting to 0, and handed to AndroidInterface together with the news id.
     */
    private double payNumber;// 新闻需要支付的金额
    private String hotNewsTitle;
    private String photoUrl;
    private PrimWeb agentWeb;
    /**
     * A non-empty type makes the share use doc_info as its description; null or empty uses the
     * fixed slogan.
     */
    private String type;

    private String doc_info;
    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_news;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);  //修改状态栏颜色
        // Registered here and unregistered in onDestroy, so onPayMessage can arrive any time the
        // screen exists.
        EventBus.getDefault().register(this);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initView() {
        hotNewsId = getIntent().getIntExtra("hotNewsId", 0);
        hotNewType = getIntent().getIntExtra(IntentConfig.HotNewType, 0);
        payNumber = getIntent().getDoubleExtra(IntentConfig.PayNumber, 0f);
        hotNewsTitle = getIntent().getStringExtra(IntentConfig.HotNewTitle);
        photoUrl = getIntent().getStringExtra(IntentConfig.PhotoUrl);
        // doc_info is read under the same non-empty test the share branch uses, so the two stay in
        // step.
        type=getIntent().getStringExtra("type");
        if (type!=null&&!type.isEmpty()) {
            doc_info = getIntent().getStringExtra("doc_info");
        }
        title_tv.setText("详情");
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_share_doc);
        // The field is passed as an argument, and initWeb's parameter of the same name shadows it
        // there.
        initWeb(hotNewsId);
    }

    @OnClick({R.id.iv_back, R.id.iv_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (!agentWeb.handlerBack()) {
                    finish();
                }
                break;
            case R.id.iv_right2:
                if (AppHelper.isFastClick()) return;
                // Counted after the fast-click check, so dropped taps are not counted as shares.
                MobclickAgent.onEvent(this, "Detailshare");//统计每个页面分享人数
                if (type!=null&&!type.isEmpty()) {
                    // Both branches share the same link and photo; only the description differs.
                    ShareThirdUtils.share(this, "", photoUrl, UrlCommon.HotNewsDesUrl + hotNewsId + "?form=ios&doctorId=", hotNewsTitle, doc_info);
                }else {
                    ShareThirdUtils.share(this, "", photoUrl, UrlCommon.HotNewsDesUrl + hotNewsId + "?form=ios&doctorId=", hotNewsTitle, "专业学术资讯，尽在百姓医生");
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initWeb(int hotNewsId) {
        String url;
        // DataCommon.IsVideo selects the video page. Both URLs carry the user id and a token that
        // is recomputed on every call.
        if (hotNewType == DataCommon.IsVideo) {
            // Example: id 7 with the video type gives HotNewsVideoDesUrl + "7?customerId=" + user
            // id + "&t=" + token.
            url = UrlCommon.HotNewsVideoDesUrl + hotNewsId + "?customerId=" + SPUtil.getUserId() + "&t=" + TokenIdUtils.EncryptToken();
        } else {
            url = UrlCommon.HotNewsDesUrl + hotNewsId + "?customerId=" + SPUtil.getUserId() + "&t=" + TokenIdUtils.EncryptToken();
        }
        agentWeb = PrimWeb.with(this)                     // 传入Activity
                .setWebParent(rlWeb, new LinearLayout.LayoutParams(-1, -1))  // 传入WebView 的父控件
                .useDefaultUI()
                .useDefaultTopIndicator()
                .buildWeb()
                .lastGo()
                .launch(url);
        // Exposes a Java object to page scripts under the name android, carrying this activity,
        // payNumber and the news id.
        agentWeb.getJsInterface().addJavaObject(new AndroidInterface(agentWeb, this, payNumber,hotNewsId), "android");
        // Asks the page to run its payFun function right after launch.
        agentWeb.getCallJsLoader().callJS("payFun");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb.handlerKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        agentWeb.webLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.webLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        agentWeb.webLifeCycle().onDestory();
        super.onDestroy();
        // Unregisters only if this activity is still registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    //支付成功后刷新数据
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMessage(MessagePayEvent messagePayEvent) {
        // Any message other than "success", including null, is ignored; calling equals on the
        // literal avoids a separate null check.
        String data = messagePayEvent.getMessage();
        if ("success".equals(data)) {//如果支付成功
            //刷新当前页面
            MobclickAgent.onEvent(this, "Newspay");//统计每个页面新闻支付人数
            // The old web view is destroyed and removed from rlWeb before initView builds a new
            // one in the same container, so only one is attached at a time.
            agentWeb.webLifeCycle().onDestory();
            rlWeb.removeAllViews();
            // initView rereads the same intent, so the reload uses the same id and price with a
            // new token.
            initView();
        }
    }
}
