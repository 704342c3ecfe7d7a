/*
 * Builds a home screen with an ad banner, a collapsible doctor list, a collapsible article list, a
 * row of shortcut entries and a title bar with message and scan icons. initView sends the home
 * request, and its reply flows through manageData into manageBanner, the doctor list and
 * manageKepu. The same calls run again on pull-to-refresh, and the home request alone runs on
 * resume when DataCommon.isUpdate is 1. A second request picks the message icon from an unread
 * count, and a receiver registered on the host activity redraws the doctor rows. Taps open other
 * activities, and the scan icon leads to a QR result handled in onActivityResult.
 */
package com.dalretia.hospital.people.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.DaquanActivity;
import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.activity.HealthyRoomActivity;
import com.dalretia.hospital.people.activity.HelpPagerActivity;
import com.dalretia.hospital.people.activity.HotNewsDetailActivity;
import com.dalretia.hospital.people.activity.KepuActivity;
import com.dalretia.hospital.people.activity.LaboratoryActivity;
import com.dalretia.hospital.people.activity.NoopsycheSelfActivity;
import com.dalretia.hospital.people.activity.NotifyActivity;
import com.dalretia.hospital.people.activity.OMOLocationActivity;
import com.dalretia.hospital.people.activity.Scan2Activity;
import com.dalretia.hospital.people.activity.WebShareUtilsActivity;
import com.dalretia.hospital.people.adapter.HomeKepuListAdapter;
import com.dalretia.hospital.people.adapter.HomeListAdapter;
import com.dalretia.hospital.people.base.BaseFragment;
import com.dalretia.hospital.people.bean.ChannelBean;
import com.dalretia.hospital.people.bean.MyDoctorRootBean;
import com.dalretia.hospital.people.bean.NewsInfoBean;
import com.dalretia.hospital.people.bean.NewsListRootBean;
import com.dalretia.hospital.people.bean.RequestRootIntBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.GlideImageLoader;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 百姓资讯
 */

public class PeopleNewsFragment extends BaseFragment {
    /**
     * Toggle state for the three collapsible sections. toolsExpanded is true while ll2 is expanded,
     * but doctorListCollapsed and kepuListCollapsed are true while their lists are collapsed.
     */
    private boolean toolsExpanded = false;
    private boolean doctorListCollapsed = false;
    private boolean kepuListCollapsed = false;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_right2)
    ImageView iv_right;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;

    @BindView(R.id.ivDown)
    ImageView ivDown;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.lldoc)
    LinearLayout lldoc;
    @BindView(R.id.tv_no_data)
    RelativeLayout tv_no_data;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Set only when a home reply has a non-empty doctor list. Until then it is null, and the
     * broadcast receiver skips its refresh.
     */
    private HomeListAdapter adapter;
    @BindView(R.id.ivDowns)
    ImageView ivDowns;
    //百姓信息
    @BindView(R.id.ll2)
    LinearLayout ll2;

    //banner
    @BindView(R.id.banner_article)
    Banner bannerArticle;
    @BindView(R.id.banner_default)
    ImageView banner_default;

    @BindView(R.id.rl_disease_all)
    RelativeLayout rlDiseaseAll;
    @BindView(R.id.rl_sheet_translate)
    RelativeLayout rlSheetTranslate;
    @BindView(R.id.rl_utils_all)
    RelativeLayout rlUtilsAll;

    /**
     * Shared by the navigation cases of onViewClicked. Each case assigns a fresh Intent before
     * starting it, so extras from an earlier tap never carry over.
     */
    private Intent intent;

    @BindView(R.id.kepulist)
    ListView kepulist;
    @BindView(R.id.ivDown2)
    ImageView ivDown_kepu;
    Unbinder unbinder;
    /**
     * Null until initData first runs, and null again after onDestroyView. A non-null value means a
     * registration on mActivity is live.
     */
    private UnBroadcastReceiver localReceiver;
    @BindView(R.id.llKepu)
    LinearLayout llKepu;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments back.
     */
    public static PeopleNewsFragment newInstance() {
        Bundle bundle = new Bundle();
        PeopleNewsFragment fragment = new PeopleNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filled only by manageChannel, with one NewsListFragment per channel in channel order;
     * channelNames gets the matching type names.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> channelNames = new ArrayList<>();
    /**
     * Backs HomeListAdapter and the item-click handler. It is refilled in place by manageData, so
     * a click position indexes the same list the adapter draws.
     */
    private List<NewsListRootBean.ResultBean.DoctorListBean> doctor_list;

    @Override
    protected void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity);
        iv_right.setVisibility(View.VISIBLE);
        iv_scan.setVisibility(View.VISIBLE);
        // Starts as the plain message drawable; getUnReadCount swaps it when its reply arrives.
        iv_right.setImageResource(R.drawable.ic_xiaoxi);
        iv_scan.setImageResource(R.drawable.ic_scan);
        iv_back.setVisibility(View.GONE);
        titleTv.setText("百姓医生");
        // Must exist before getNetData's reply arrives, because manageData calls clear on it
        // first.
        doctor_list = new ArrayList<>();
        getNetData();
        getUnReadCount();
        initData();
        // The swipe spinner is stopped at once and the load dialog is shown in its place. The home
        // request's listeners dismiss that dialog. initData here registers a new receiver in place
        // of the old one.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoadDialog();
                refresh.setRefreshing(false);
                getNetData();
                getUnReadCount();
                initData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // DataCommon.isUpdate is a static flag. When it reads 1, only the home request is repeated
        // (not the unread count), and it is reset to 0 so later resumes skip the reload until it
        // is set again.
        if (DataCommon.isUpdate == 1) {
            getNetData();
            DataCommon.isUpdate = 0;
        }

    }

    /**
     * Requests the home data for the user id from SPUtil. The reply goes to manageData only when
     * errcode is 0; any other errcode is dropped with no message. Both listeners dismiss the load
     * dialog shown by refresh.
     */
    private void getNetData() {
        String requestUrl = HttpUtils.HTTPS_URL +
                "/api/v3/patient/index/?customerId=" + SPUtil.getUserId();
        GsonRequest<NewsListRootBean> request = new GsonRequest<>(
                requestUrl,
                NewsListRootBean.class,
                new Response.Listener<NewsListRootBean>() {
                    @Override
                    public void onResponse(NewsListRootBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            switch (response.getErrcode()) {
                                case 0:
                                    manageData(response.getResult());
                                    break;
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        String err = error.toString();
                        // VolleyError.toString starts with the error's class name, so a missing
                        // connection is told apart from other failures by the text
                        // "NoConnectionError".
                        if (err != null && err.contains("NoConnectionError")) {
                            ToastUtils.mytoast(mActivity, "提示：网络连接失败，请检查网络设置");
                        } else {
                            ToastUtils.mytoast(mActivity, "提示：服务器连接失败");
                        }
                    }
                });
        // Volley runs the request off the main thread and delivers both listeners on the main
        // thread, so they may update views directly.
        mQueue.add(request);
    }

    /**
     * Handles the reply in a fixed order: banner, then doctors, then articles. result must be
     * non-null, because it is dereferenced at once.
     */
    private void manageData(NewsListRootBean.ResultBean result) {
        //处理广告
        manageBanner(result.getAdvList());
        //处理医生
        doctor_list.clear();
        // The old entries are already cleared at this point. A null list and an empty list are
        // handled alike: the list view is hidden, and the doctor header and empty-state view are
        // shown.
        List<NewsListRootBean.ResultBean.DoctorListBean> doc_list = result
                .getDoctorList();
        if (doc_list != null) {
            tv_no_data.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            // A new HomeListAdapter and click listener are attached on each non-empty reply rather
            // than refreshing the previous adapter.
            if (doc_list.size() > 0) {
                tv_no_data.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                doctor_list.addAll(doc_list);
                adapter = new HomeListAdapter(mActivity, doctor_list);
                listview.setAdapter(adapter);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mActivity, DoctorNewsDesActivity.class);
                        intent.putExtra("type", "doc_info");
                        // The prescription, family-doctor and face-diagnosis values and the doctor
                        // id are stored in static IntentConfig fields. They are also put as extras
                        // on the intent.
                        IntentConfig.chufang_fuwu = doctor_list.get(position).getPrescriptionPrice();
                        IntentConfig.jiayi_fuwu = doctor_list.get(position).getFamilyDoctor();
                        IntentConfig.face_fuwu = doctor_list.get(position).getFaceDiagnosis();
                        IntentConfig.docID = doctor_list.get(position).getDoctorId();
                        intent.putExtra(IntentConfig.DoctorId, doctor_list.get(position).getDoctorId());

                        intent.putExtra("chufang_fuwu", doctor_list.get(position).getPrescriptionPrice());
                        intent.putExtra("jiayi_fuwu", doctor_list.get(position).getFamilyDoctor());
                        intent.putExtra("face_fuwu", doctor_list.get(position).getFaceDiagnosis());
                        startActivity(intent);
                    }
                });
            } else {
                listview.setVisibility(View.GONE);
                lldoc.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            listview.setVisibility(View.GONE);
            lldoc.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.VISIBLE);
        }

        //处理科普文章
        manageKepu(result.getArticleList());
    }

    /**
     * Only a non-empty list installs a new adapter. A null or empty list leaves kepulist showing
     * whatever it had before. The final articleList is captured by the click listener, so position
     * i opens the article at index i.
     */
    private void manageKepu(final List<NewsListRootBean.ResultBean.ArticleListBean> articleList) {
        if (articleList != null) {
            if (articleList.size() > 0) {
                //处理界面相关
                HomeKepuListAdapter adapter = new HomeKepuListAdapter(mActivity,
                        articleList);
                kepulist.setAdapter(adapter);

                kepulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mActivity, HotNewsDetailActivity.class);
                        intent.putExtra("hotNewsId", articleList.get(position).getArticleId());
                        intent.putExtra(IntentConfig.HotNewTitle, articleList.get(position).getTitle());
                        intent.putExtra(IntentConfig.HotNewType, articleList.get(position).getType());
                        intent.putExtra(IntentConfig.PayNumber, articleList.get(position).getPrice());
                        intent.putExtra("doctorId", articleList.get(position).getDoctorInfoId());
                        // PhotoUrl is added only when a publisher photo is present, and it is
                        // prefixed with PIC_ADRESS to form the full address.
                        if (articleList.get(position).getPublisherPhoto() != null) {
                            intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + articleList.get(position).getPublisherPhoto());
                        }
                        startActivity(intent);
                    }
                });

            }
        }

    }


    /**
     * Reused across loads; manageBanner clears it, then adds one image address per ad.
     */
    private List<String> bannerUrlList = new ArrayList<>();

    private void manageBanner(final List<NewsListRootBean.ResultBean.AdvListBean> adList) {
        bannerUrlList.clear();
        // The null check sits in the loop condition, so a null ad list yields an empty image list
        // instead of throwing.
        for (int i = 0; adList != null && i < adList.size(); i++) {
            bannerUrlList.add(HttpUtils.PIC_ADRESS + adList.get(i).getAdPhoto());
        }
        bannerArticle.setImageLoader(new GlideImageLoader());
        bannerArticle.setImages(bannerUrlList);
        //banner设置方法全部调用完毕时最后调用
        bannerArticle.isAutoPlay(false);
        bannerArticle.setDelayTime(2000);
        bannerArticle.start();
        // The listener captures adList, so banner position i opens the ad at index i, using its
        // address and keyword.
        bannerArticle.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!AppHelper.isFastClick()) {
                    MobclickAgent.onEvent(mActivity, "Newsdetail");
                    Intent intent = new Intent(mActivity, WebShareUtilsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(IntentConfig.WebUrl, adList.get(position).getAdUrl());
                    bundle.putString(IntentConfig.Title, adList.get(position).getKeyWord());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // The placeholder image is hidden once the banner starts, even if no ads came back.
        banner_default.setVisibility(View.GONE);
    }

    /**
     * Builds fragments through createListFragments, one per channel; channelBeanList must be
     * non-null.
     */
    private void manageChannel(List<ChannelBean> channelBeanList) {
        fragments.clear();
        for (ChannelBean channelBean : channelBeanList) {
            NewsListFragment fragment = createListFragments(channelBean);
            fragments.add(fragment);
            channelNames.add(channelBean.getTypeName());
        }
    }

    /**
     * Each list fragment gets its channel only through the ChannelId integer argument.
     */
    private NewsListFragment createListFragments(ChannelBean bean) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(IntentConfig.ChannelId, bean.getCategoryId());
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Butter Knife routes taps on every listed id here. The text, lldoc and llKepu cases toggle a
     * section. The scan case goes through startQrCode. The rest start activities: home6 and home7
     * share HealthyRoomActivity and differ only in their type extra.
     */
    @OnClick({R.id.text, R.id.lldoc, R.id.llKepu, R.id.home6, R.id.home7, R.id.home8, R.id.home5, R.id.iv_scan,
            R.id.rl_disease_all, R.id.rl_utils_all, R.id.rl_sheet_translate, R.id.rl_kepu, R.id.iv_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home5:
                intent = new Intent(getActivity(), OMOLocationActivity.class);
                startActivity(intent);
                break;
            case R.id.home6:
                intent = new Intent(getActivity(), HealthyRoomActivity.class);
                intent.putExtra("type", "slow");
                startActivity(intent);
                break;
            case R.id.home7:
                intent = new Intent(getActivity(), HealthyRoomActivity.class);
                intent.putExtra("type", "chest");
                startActivity(intent);
                break;
            case R.id.home8:
                intent = new Intent(getActivity(), NotifyActivity.class);
                intent.putExtra("type", "xinguan");
                startActivity(intent);
                break;
            // Opens NotifyActivity without the type extra that home8 adds.
            case R.id.iv_right2:
                intent = new Intent(getActivity(), NotifyActivity.class);
                startActivity(intent);
                break;
            case R.id.text:
                if (toolsExpanded) {
                    ll2.setVisibility(View.GONE);
                    ivDowns.setImageResource(R.drawable.icon_arrow_right);
                    toolsExpanded = false;
                } else {
                    ll2.setVisibility(View.VISIBLE);
                    ivDowns.setImageResource(R.drawable.icon_arrow_down);
                    toolsExpanded = true;
                }
                break;
            // Tapping the doctor header hides or shows the doctor list; doctorListCollapsed is true
            // while it is hidden.
            case R.id.lldoc:
                if (doctorListCollapsed) {
                    listview.setVisibility(View.VISIBLE);
                    ivDown.setImageResource(R.drawable.icon_arrow_down);
                    doctorListCollapsed = false;
                } else {
                    listview.setVisibility(View.GONE);
                    ivDown.setImageResource(R.drawable.icon_arrow_right);
                    doctorListCollapsed = true;
                }
                break;

            // Same scheme as the lldoc case, using kepuListCollapsed, kepulist and ivDown_kepu.
            case R.id.llKepu:
                if (kepuListCollapsed) {
                    kepulist.setVisibility(View.VISIBLE);
                    ivDown_kepu.setImageResource(R.drawable.icon_arrow_down);
                    kepuListCollapsed = false;
                } else {
                    kepulist.setVisibility(View.GONE);
                    ivDown_kepu.setImageResource(R.drawable.icon_arrow_right);
                    kepuListCollapsed = true;
                }
                break;
            case R.id.iv_scan:
                MobclickAgent.onEvent(mActivity, "Findscan");
                startQrCode();
                break;
            case R.id.rl_disease_all://综合诊疗
                MobclickAgent.onEvent(mActivity, "Comdisease");
                intent = new Intent(getActivity(), DaquanActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_utils_all://自测工具
                intent = new Intent(getActivity(), NoopsycheSelfActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_sheet_translate://化验单解读
                MobclickAgent.onEvent(mActivity, "Laboratory");
                intent = new Intent(getActivity(), LaboratoryActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_kepu://科普频道
                intent = new Intent(getActivity(), KepuActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * When camera permission is missing, it requests it under code 11003 and returns without
     * opening the scanner. The scanner is started with code 11002, the code onActivityResult
     * checks.
     */
    private void startQrCode() {
        // 申请相机权限
        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA},
                    11003);
            return;
        }
        // 二维码扫码
        Intent intent = new Intent(mActivity, Scan2Activity.class);
        startActivityForResult(intent, 11002);
    }


    /**
     * Requests one page of the user's doctors. On errcode 0 the reply is not read further; a
     * failure shows the same toasts as the home request.
     */
    private void getPayDoctor(int page) {
        String requestUrl = HttpUtils.HTTPS_URL +
                "/api/customer/doctors?customerId=" + SPUtil.getUserId() + "&page=" + page;
        GsonRequest<MyDoctorRootBean> request = new GsonRequest<>(
                requestUrl,
                MyDoctorRootBean.class,
                new Response.Listener<MyDoctorRootBean>() {
                    @Override
                    public void onResponse(MyDoctorRootBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            switch (response.getErrcode()) {
                                case 0:
                                    break;
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        String err = error.toString();
                        if (err != null && err.contains("NoConnectionError")) {
                            ToastUtils.mytoast(mActivity, "提示：网络连接失败，请检查网络设置");
                        } else {
                            ToastUtils.mytoast(mActivity, "提示：服务器连接失败");
                        }
                    }
                });
        mQueue.add(request);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only for the scanner request 11002 when it finished with RESULT_OK and returned
        // data.
        if (requestCode != 11002 || resultCode != Activity.RESULT_OK || data == null)
            return;
        // 二维码扫描结果返回
        Bundle bundle = data.getExtras();
        if (bundle == null) return;
        // Only the result type CodeUtils.RESULT_SUCCESS is handled; any other type, or a missing one
        // (read as 0), is ignored.
        if (bundle.getInt(CodeUtils.RESULT_TYPE) != CodeUtils.RESULT_SUCCESS)
            return;
        String result = bundle.getString(CodeUtils.RESULT_STRING);
        if (TextUtils.isEmpty(result))
            return;
        // The scanned text is tested in order: "qclogin", then "DetailY", and anything else is
        // treated as a doctor link. A text containing both markers therefore gets the login toast.
        if (result.contains("qclogin")) {
            ToastUtils.mytoast(mActivity, "请用医生端登录");
        } else if (result.contains("DetailY")) {
            //跳转到h5的详情页面
            Intent intent = new Intent(mActivity, HelpPagerActivity.class);
            // The whole scanned text serves as the page address.
            intent.putExtra(IntentConfig.WebUrl, result);
            intent.putExtra(IntentConfig.Title, "详情");
            mActivity.startActivity(intent);
        } else {//跳转到医生详情界面
            MobclickAgent.onEvent(mActivity, "Findscandoc");
            Intent intent1 = new Intent(mActivity, DoctorNewsDesActivity.class);
            // DoctorUrl carries the full scanned text alongside the parsed id.
            intent1.putExtra(IntentConfig.DoctorUrl, result);
            // Takes the id between the last "/" and the first "?" of the scanned text, so
            // ".../doctor/123?from=qr" gives 123. The text must contain a "?" after that slash,
            // with only digits between them; other text is refused with a toast.
            Integer doctorId;
            try {
                doctorId = Integer.valueOf(result.substring(result.lastIndexOf("/") + 1, result.indexOf("?")));
            } catch (RuntimeException e) {
                ToastUtils.mytoast(mActivity, "无法识别的二维码");
                return;
            }
            intent1.putExtra(IntentConfig.DoctorId, doctorId);
            intent1.putExtra(IntentConfig.DoctorState, "扫码");
            mActivity.startActivity(intent1);
        }

    }

    /**
     * Registered in initData for the action DataCommon.BrocastUnReadConver. Of those broadcasts,
     * only ones whose Type extra equals DataCommon.BrocastUnRead redraw the doctor rows. Before a
     * non-empty doctor list has created the adapter, nothing happens.
     */
    private class UnBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (adapter != null) {
                String type = intent.getStringExtra(IntentConfig.Type);
                if (DataCommon.BrocastUnRead.equals(type)) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Chooses the message icon. errcode 0 with a count of 3 gives ic_youxiaoxi, and a count of 0
     * gives ic_xiaoxi. A non-zero errcode or a null reply also gives ic_xiaoxi, while a network
     * error leaves the icon as it was.
     */
    private void getUnReadCount() {
        String requestUrl = HttpUtils.HTTPS_URL +
                HttpListManager.GetUnderCount;
        GsonRequest<RequestRootIntBean> request = new GsonRequest<>(
                requestUrl,
                RequestRootIntBean.class,
                new Response.Listener<RequestRootIntBean>() {
                    @Override
                    public void onResponse(RequestRootIntBean response) {
                        if (response != null) {
                            switch (response.getErrcode()) {
                                case 0:
                                    int count = response.getResult();
                                    if (count > 0) {
                                        iv_right.setImageResource(R.drawable.ic_youxiaoxi);
                                    } else {
                                        iv_right.setImageResource(R.drawable.ic_xiaoxi);
                                    }
                                    break;
                                default:
                                    iv_right.setImageResource(R.drawable.ic_xiaoxi);
                                    break;
                            }
                        } else {
                            iv_right.setImageResource(R.drawable.ic_xiaoxi);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        mQueue.add(request);
    }

    /**
     * The receiver is registered on the hosting activity; a previous one is replaced, and it is
     * unregistered when this fragment's view is destroyed.
     */
    private void initData() {
        //注册系统消息的广播
        if (localReceiver != null) {
            // Without this, each pull-to-refresh would leave one more receiver registered on the
            // activity.
            mActivity.unregisterReceiver(localReceiver);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DataCommon.BrocastUnReadConver);
        localReceiver = new UnBroadcastReceiver();
        mActivity.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super and nulls the field. A later initData after the view is
        // recreated then skips unregistering again, which would throw IllegalArgumentException for
        // a receiver no longer registered.
        if (localReceiver != null) {
            mActivity.unregisterReceiver(localReceiver);
            localReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_people_news;
    }

    private void manageViewpager(NewsInfoBean newsInfoBean) {
    }
}
