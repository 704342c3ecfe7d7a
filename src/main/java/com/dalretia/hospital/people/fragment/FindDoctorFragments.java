/*
 * Shows a paged list of doctors from the server, filtered by city, department, years, hospital
 * name and the device's coordinates, with an ad banner above it. initView sets up the list and
 * calls getPresimmions, which finds the location (or uses zero coordinates) and then makes the
 * first getNetResult call. The area, department and hospital pickers each load their options from
 * the server, show a wheel picker, and on a choice write the shared filter fields, set pager back
 * to 1 and fetch again. managerData then replaces the list or appends to it, depending on the page
 * number the server returns. A QR scan path asks for camera permission and sends the scanned text
 * to a web page or to a doctor's page.
 */
package com.dalretia.hospital.people.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.activity.HelpPagerActivity;
import com.dalretia.hospital.people.activity.SearchDoctorActivity;
import com.dalretia.hospital.people.adapter.FindDoctorsAdapter;
import com.dalretia.hospital.people.base.BaseFragment;
import com.dalretia.hospital.people.bean.AdverListBean;
import com.dalretia.hospital.people.bean.AreaRootBean;
import com.dalretia.hospital.people.bean.CityBean;
import com.dalretia.hospital.people.bean.CountyBean;
import com.dalretia.hospital.people.bean.DoctorInfoBean;
import com.dalretia.hospital.people.bean.HospitalBean;
import com.dalretia.hospital.people.bean.OfficeBean;
import com.dalretia.hospital.people.bean.OfficeChilderOfficeBean;
import com.dalretia.hospital.people.bean.OfficeRootBean;
import com.dalretia.hospital.people.bean.ProviceBean;
import com.dalretia.hospital.people.bean.SearchDoctorBean;
import com.dalretia.hospital.people.bean.SearchDoctorRootBean;
import com.dalretia.hospital.people.bean.SearchHospitalRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.interfaces.CallBackSelectOfficeInter;
import com.dalretia.hospital.people.interfaces.CallSelectAgeInter;
import com.dalretia.hospital.people.interfaces.CallSelectAreaInter;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.GlideImageLoader;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.utils.UrlUTF8Utils;
import com.dalretia.hospital.people.utils.WheelSelectUtiles;
import com.dalretia.hospital.people.utils.map.CallBackInter;
import com.dalretia.hospital.people.utils.map.MapUtils;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the inherited mActivity, mQueue, showLoadDialog, dismissLoadDialog and breakLogin; every
 * network call here is queued on mQueue and answered through Volley listeners.
 */
public class FindDoctorFragments extends BaseFragment {
    @BindView(R.id.rl_seniority)
    RelativeLayout rlSeniority;
    Unbinder unbinder;
    @BindView(R.id.rl_search_doctor)
    RelativeLayout rlSearchDoctor;
    @BindView(R.id.rl_area)
    RelativeLayout rlArea;
    @BindView(R.id.rl_offices)
    RelativeLayout rlOffices;
    @BindView(R.id.rcl_doctor_des)
    PullLoadMoreRecyclerView rclDoctorDes;
    Unbinder unbinder1;
    @BindView(R.id.iv_doctor_empty)
    ImageView ivDoctorEmpty;
    @BindView(R.id.ll_empty_doctor)
    LinearLayout llEmptyDoctor;
    @BindView(R.id.tv_select_area)
    TextView tvSelectArea;
    @BindView(R.id.tv_select_offices)
    TextView tvSelectOffices;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_select_age)
    TextView tvSelectAge;
    @BindView(R.id.iv_select_no)
    ImageView ivSelectNo;
    @BindView(R.id.iv_select_age)
    ImageView ivSelectAge;
    @BindView(R.id.iv_offices_no)
    ImageView ivOfficesNo;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tip_must)
    TextView tipMust;
    @BindView(R.id.iv_code_qr)
    ImageView ivCodeQr;
    @BindView(R.id.glide_find_doctor)
    ImageView glideFindDoctor;

    /**
     * Sent with every doctor query. Stays 0.0 until a location callback sets it, and is set back
     * to 0.0 when location permission is missing or denied.
     */
    private double longitude;
    private double latitude;
    /**
     * Request code checked in onRequestPermissionsResult; a location grant under this code starts
     * location and fetches the list.
     */
    private final int SDK_PERMISSION_REQUEST = 125;

    /**
     * Default city, also used when the area picker reports "0".
     */
    private String city = "北京";
    /**
     * 1-based page index. onLoadMore increments it, any filter change sets it back to 1, and a
     * failed request rolls it back by one.
     */
    private int pager = 1;
    /**
     * An empty string means no department filter; the picker's "默认" choice maps back to empty.
     */
    private String department = "";
    private int years = 0;
    /**
     * An empty string means no hospital filter. It is cleared whenever the city changes, because
     * hospitals are listed per city.
     */
    private String hospitalName = "";
    /**
     * Names in picker order, so the index the hospital picker returns reads straight from this
     * list.
     */
    private List<String> hospitalList = new ArrayList<String>();
    /**
     * Shared with the adapter: page 1 refills it and later pages append to it.
     */
    private List<DoctorInfoBean> doctorInfoBeanList = new ArrayList<>();
    private FindDoctorsAdapter adapter;
    /**
     * Kept parallel to outUrl: the image at banner position i opens outUrl.get(i) when clicked.
     */
    private List<String> bannerUrlList = new ArrayList<>();
    private List<String> outUrl = new ArrayList<>();
    /**
     * office.get(i) is a top-level department and officeChilder.get(i) holds its sub-departments,
     * so the two-level picker can link them by index.
     */
    private List<String> office = new ArrayList<>();               //科室一级list
    private List<List<String>> officeChilder = new ArrayList<>();  //科室二级list

    public FindDoctorFragments() {
    }

    /**
     * @return A new instance of fragment FindDoctorFragments.
     */
    public static FindDoctorFragments newInstance() {
        // The Bundle is empty; the fragment reads all its state from fields rather than arguments.
        Bundle args = new Bundle();
        FindDoctorFragments fragment = new FindDoctorFragments();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_find_doctors;
    }


    @Override
    protected void initView() {
        // Load-more stays off until a response reports hasNext, and pull-to-refresh is never
        // turned on, so onRefresh is never used.
        rclDoctorDes.setPushRefreshEnable(false);
        rclDoctorDes.setPullRefreshEnable(false);
        rclDoctorDes.setLinearLayout();
        rclDoctorDes.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request; if the request fails, the error
                // listener brings it back down so the same page is tried again.
                pager++;
                getNetResult(pager, city, department, years, hospitalName);
            }
        });
        // The first list request is not made here; it comes from the location or permission path
        // inside getPresimmions.
        getPresimmions();//打开定位功能获取经纬度

    }

    @OnClick({R.id.rl_seniority, R.id.rl_search_doctor, R.id.rl_area, R.id.rl_offices, R.id.tip_must, R.id.iv_code_qr,
            R.id.glide_find_doctor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_seniority:     //选择医院
                // isFastClick blocks repeated taps, so rapid clicks cannot queue duplicate
                // requests or stack pickers.
                if (!AppHelper.isFastClick()) {
                    // The hospital list depends on the current city, so it is loaded again on
                    // every open.
                    getHospital(city);
                }
                break;
            case R.id.rl_search_doctor:  //搜索
                MobclickAgent.onEvent(mActivity, "Findsearch");
                startActivity(new Intent(mActivity, SearchDoctorActivity.class));
                break;
            case R.id.rl_area:    //选择地区
                if (!AppHelper.isFastClick()) {
                    getArea();
                }
                break;
            case R.id.rl_offices: //选择科室
                if (!AppHelper.isFastClick()) {
                    getOffices();
                }
                break;
            case R.id.tip_must:
                if (!AppHelper.isFastClick()) {
                    showMust();
                }
                break;
            case R.id.iv_code_qr:  //扫码
                MobclickAgent.onEvent(mActivity, "Findscan");
                startQrCode();
                break;
            case R.id.glide_find_doctor:
                // Only hides the overlay image; nothing here makes it visible again.
                glideFindDoctor.setVisibility(View.GONE);
                break;
        }
    }

    private void showMust() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_submit_patient, null);
        final AlertDialog myDialog = new AlertDialog.Builder(mActivity).create();
        // show() comes before setContentView so the dialog's window already exists; the custom
        // layout then replaces its default content.
        myDialog.show();
        myDialog.getWindow().setContentView(view);
        myDialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background shows.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout rlUpdataButton = (RelativeLayout) view.findViewById(R.id.rl_up_data);
        TextView updataTitle = (TextView) view.findViewById(R.id.update_diglog_data);
        TextView updataUrl = (TextView) view.findViewById(R.id.update_dialog_info);
        updataTitle.setText("问诊须知");
        String must = "①您可以通过在线问诊(支持文字、图片、语音、短视频)、语音、视频等方式问诊," +
                "也可以通过预约线下面诊进行挂号,以医生实际开通情况为准;" +
                "  ②问诊时需要提供准确的就诊者信息并尽可能详细描述病情," +
                "以便医生能详细的了解您的病情;" +
                "  ③问诊时医生可为复诊患者、常见病和慢病患者开具电子处方," +
                "药品可以在\"我的处方\"中选择到店自取和邮寄到家,问诊产生的医生服务费用全部自费," +
                "暂时不支持医保报销;" +
                "  ④非复诊患者医生回复仅作健康咨询建议," +
                "具体诊疗以线下就医为准。";
        updataUrl.setText(must);
        rlUpdataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * 获取医院
     */
    private void getHospital(String city) {
        // The city name is appended directly after the hospital endpoint path.
        String url = HttpUtils.HTTPS_URL + HttpListManager.HospitalArea + city;
        GsonRequest<SearchHospitalRootBean> request = new GsonRequest<>(url, SearchHospitalRootBean.class,
                new Response.Listener<SearchHospitalRootBean>() {
                    @Override
                    public void onResponse(SearchHospitalRootBean bean) {
                        dismissLoadDialog();
                        if (bean != null) {
                            // Stops any load-more indicator before the picker opens.
                            rclDoctorDes.setPullLoadMoreCompleted();
                            managerHospital(bean);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorMessage = error.toString();
                // The error is classified by its toString text: a Volley NoConnectionError shows
                // the no-connection message, and every other failure shows the server-error
                // message.
                if (errorMessage != null && errorMessage.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * An empty or null result shows a toast and leaves hospitalName and the current list
     * unchanged.
     */
    private void managerHospital(SearchHospitalRootBean bean) {
        hospitalList.clear();
        List<HospitalBean> result = bean.getResult();
        if (result != null && result.size() > 0) {
            for (int index = 0; index < result.size(); index++) {
                hospitalList.add(result.get(index).getHospital());
            }
            // The chosen hospital name appears in tvSelectAge, the same label the area picker
            // resets to "医院". Choosing a hospital restarts paging at page 1 with the other filters
            // kept.
            WheelSelectUtiles.initFollowupMethodCallBack(mActivity, hospitalList, tvSelectAge, 0, new CallSelectAgeInter() {
                @Override
                public void setSelectAge(int index) {
                    hospitalName = hospitalList.get(index);
                    pager = 1;
                    getNetResult(pager, city, department, years, hospitalName);
                }
            });
        } else {
            ToastUtils.mytoast(mActivity, "选择的地区暂无医院上线");
        }
    }

    private void startQrCode() {
        // 获取摄像头权限
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 11003 is handled in onRequestPermissionsResult, which calls this method
            // again once permission is granted.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        }
        // 二维码扫码
        Intent intent = new Intent(mActivity, CaptureActivity.class);
        // Code 11002 marks the scanner result that onActivityResult reads.
        startActivityForResult(intent, 11002);
    }

    /**
     * The parameters shadow the fields with the same names; callers pass the fields. For example,
     * page 2 with an empty department, years 0 and no location gives
     * "...&department=&years=0&hospitalName=&longitude=0.0&latitude=0.0&page=2".
     */
    private void getNetResult(int pager, String areas, String department, int years, String hospitalName) {
        // The text filters are UTF-8 encoded before going into the query string; the numeric
        // values are appended as they are.
        String tempAreas = UrlUTF8Utils.parseToUtf8(areas);
        String tempDepartment = UrlUTF8Utils.parseToUtf8(department);
        String tempHospital = UrlUTF8Utils.parseToUtf8(hospitalName);

        // Both listeners dismiss this loading dialog.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL
                + "/api/doctors/android?areas=" + tempAreas
                + "&department=" + tempDepartment
                + "&years=" + years
                + "&hospitalName=" + tempHospital
                + "&longitude=" + longitude
                + "&latitude=" + latitude
                + "&page=" + pager;
        GsonRequest<SearchDoctorRootBean> request = new GsonRequest<>(url, SearchDoctorRootBean.class,
                new Response.Listener<SearchDoctorRootBean>() {
                    @Override
                    public void onResponse(SearchDoctorRootBean bean) {
                        dismissLoadDialog();
                        if (bean != null) {
                            rclDoctorDes.setPullLoadMoreCompleted();
                            // The error code is passed on separately; managerData handles re-login
                            // and the empty-state view from it.
                            managerData(bean, bean.getErrcode());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rclDoctorDes.setPullLoadMoreCompleted();
                // Rolls the page back after a failed load-more. For example, if page 3 fails,
                // pager goes back to 2 and the next onLoadMore asks for 3 again. It never drops
                // below 1.
                if (FindDoctorFragments.this.pager > 1) {
                    FindDoctorFragments.this.pager--;
                }
                String errorMessage = error.toString();
                if (errorMessage != null && errorMessage.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }


    private void managerData(SearchDoctorRootBean bean, int errorCode) {
        // 需要重新登录
        if (errorCode == 20003) {
            breakLogin();
            return;
        }
        // Any non-zero code shows the empty-state view, but a result that comes with it is still
        // drawn below.
        if (errorCode == 0) {
            llEmptyDoctor.setVisibility(View.GONE);
        } else {
            llEmptyDoctor.setVisibility(View.VISIBLE);
        }
        SearchDoctorBean data_bean = bean.getResult();
        // With no result, the banner and list keep what they showed before.
        if (data_bean == null) {
            return;
        }

        // The banner is rebuilt from the ads in every response, including load-more pages. The
        // loop expects getAdList to return a list.
        bannerUrlList.clear();
        outUrl.clear();
        List<AdverListBean> adList = data_bean.getAdList();
        for (int index = 0; index < adList.size(); index++) {
            // Each image URL is PIC_ADRESS followed by the ad's relative image path.
            bannerUrlList.add(HttpUtils.PIC_ADRESS + adList.get(index).getImageUrl());
            outUrl.add(adList.get(index).getOutUrl());
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerUrlList);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!AppHelper.isFastClick()) {
                    MobclickAgent.onEvent(mActivity, "Findbanner");
                    Intent intent = new Intent(mActivity, HelpPagerActivity.class);
                    intent.putExtra(IntentConfig.WebUrl, outUrl.get(position));
                    intent.putExtra(IntentConfig.Title, "百姓医生");
                    startActivity(intent);
                }
            }
        });

        List<DoctorInfoBean> tempInfo = data_bean.getList();
        // Load-more is turned on only while the server reports more pages (hasNext not 0).
        if (data_bean.getHasNext() == 0) {
            rclDoctorDes.setPushRefreshEnable(false);
        } else {
            rclDoctorDes.setPushRefreshEnable(true);
        }
        // The choice uses the server's pageNum, not the local pager. Page 1 refills the list and
        // creates a new adapter; any later page appends and refreshes the adapter that page 1
        // created.
        if (data_bean.getPageNum() == 1) {
            doctorInfoBeanList.clear();
            doctorInfoBeanList.addAll(tempInfo);
            adapter = new FindDoctorsAdapter(mActivity, doctorInfoBeanList, longitude, latitude);
            rclDoctorDes.setAdapter(adapter);
        } else {
            doctorInfoBeanList.addAll(tempInfo);
            adapter.notifyDataChanged(doctorInfoBeanList);
        }
    }


    //////////////////////////////////////////////////////科室/////////////////////////////////////////////////////////////////
    List<OfficeBean> officeBeanList = new ArrayList<>();

    /**
     * Unlike getNetResult, no loading dialog is shown. A response with a non-zero errcode is
     * ignored without any message.
     */
    private void getOffices() {
        String url = HttpUtils.HTTPS_URL
                + HttpListManager.GetOffices;
        GsonRequest<OfficeRootBean> request = new GsonRequest<>(Request.Method.GET, url, OfficeRootBean.class,
                null, new Response.Listener<OfficeRootBean>() {
            @Override
            public void onResponse(OfficeRootBean bean) {
                if (bean != null && bean.getErrcode() == 0) {
                    managerOfficeData(bean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMessage = error.toString();
                if (errorMessage != null && errorMessage.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * All three lists are cleared first, so reopening the picker rebuilds them from scratch
     * instead of adding duplicates.
     */
    private void managerOfficeData(OfficeRootBean bean) {
        office.clear();
        officeChilder.clear();
        officeBeanList.clear();

        List<OfficeBean> officeList = bean.getResult();
        if (officeList == null) return;
        // A synthetic "默认" entry with id 0 and one "默认" child goes first, so the picker's first
        // choice removes the department filter.
        OfficeChilderOfficeBean childerOfficeBean = new OfficeChilderOfficeBean();
        childerOfficeBean.setValue("默认");
        childerOfficeBean.setDepartmentId(0);
        List<OfficeChilderOfficeBean> mChilder = new ArrayList<>();
        mChilder.add(childerOfficeBean);
        OfficeBean officeBean = new OfficeBean();
        officeBean.setValue("默认");
        officeBean.setDepartmentId(0);
        officeBean.setChildren(mChilder);
        officeBeanList.add(officeBean);
        officeBeanList.addAll(officeList);

        // Flattens the beans into parallel string lists. For example, a server list [A{A1, A2}]
        // becomes office = [默认, A] and officeChilder = [[默认], [A1, A2]]. Each department must have
        // a non-null children list.
        for (int index = 0; index < officeBeanList.size(); index++) {
            OfficeBean tempOfficeBean = officeBeanList.get(index);
            office.add(tempOfficeBean.getValue());
            List<OfficeChilderOfficeBean> tempOfficeChilder = tempOfficeBean.getChildren();
            List<String> tempChilderList = new ArrayList<>();
            for (int i = 0; i < tempOfficeChilder.size(); i++) {
                tempChilderList.add(tempOfficeChilder.get(i).getValue());
            }
            officeChilder.add(tempChilderList);
        }

        WheelSelectUtiles.initFollowupTwoMethod(mActivity, office, officeChilder, tvSelectOffices, 0, new CallBackSelectOfficeInter() {
            @Override
            public void setOffice(String offices) {
                MobclickAgent.onEvent(mActivity, "Finddepartment");
                // The callback gets a single name; "默认" at either level clears the filter, and any
                // other name is used as the department.
                if ("默认".equals(offices)) {
                    department = "";
                } else {
                    department = offices;
                }
                pager = 1;
                getNetResult(pager, city, department, years, hospitalName);
            }
        });
    }

    ////////////////////////////////////////////地区////////////////////////////
    private List<ProviceBean> proviceBeanList = new ArrayList<>();

    /**
     * Loads the province, city and county tree every time the area row is tapped; only errcode 0
     * is processed.
     */
    private void getArea() {
        String url = HttpUtils.HTTPS_URL
                + HttpListManager.GetArea;
        GsonRequest<AreaRootBean> request = new GsonRequest<>(Request.Method.GET, url, AreaRootBean.class,
                null, new Response.Listener<AreaRootBean>() {
            @Override
            public void onResponse(AreaRootBean bean) {
                if (bean != null && bean.getErrcode() == 0) {
                    managerAreaData(bean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMessage = error.toString();
                if (errorMessage != null && errorMessage.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Builds three lists that match by index: provinces, each province's city labels, and each
     * city's county beans. For example, province P with cities C1 and C2 adds P, [C1, C2] and
     * [C1's counties, C2's counties]. Each province's children list must be non-null.
     */
    private void managerAreaData(AreaRootBean bean) {
        List<ProviceBean> provinces = bean.getResult();
        if (provinces == null) return;
        proviceBeanList.clear();
        proviceBeanList.addAll(provinces);

        List<String> proviceLists = new ArrayList<>();
        List<List<String>> cityLists = new ArrayList<>();
        List<List<List<CountyBean>>> countyOptions = new ArrayList<>();
        for (int index = 0; index < proviceBeanList.size(); index++) {
            ProviceBean tempProvice = proviceBeanList.get(index);
            proviceLists.add(tempProvice.getLabel());
            List<String> tempCity = new ArrayList<>();
            List<List<CountyBean>> tempCounty = new ArrayList<>();
            List<CityBean> cityBeanList = tempProvice.getChildren();
            for (int i = 0; i < cityBeanList.size(); i++) {
                CityBean tempCilyBean = cityBeanList.get(i);
                tempCity.add(tempCilyBean.getLabel());
                tempCounty.add(tempCilyBean.getChildren());
            }
            cityLists.add(tempCity);
            countyOptions.add(tempCounty);
        }
        WheelSelectUtiles.initFollowupThreeMethod(mActivity, proviceLists, cityLists, countyOptions, tvSelectArea, 0, new CallSelectAreaInter() {
            // Left empty; only setAreaCode changes the filter.
            @Override
            public void setAreaName(String Provice, String city, String county) {
            }

            @Override
            public void setAreaCode(String city) {
                MobclickAgent.onEvent(mActivity, "Findregion");
                // The picker reports "0" when there is no usable city, and that falls back to the
                // default city.
                if ("0".equals(city)) {
                    FindDoctorFragments.this.city = "北京";
                } else {
                    FindDoctorFragments.this.city = city;
                }
                // Runs the label reset through runOnUiThread so it happens on the UI thread,
                // whichever thread invokes the callback.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvSelectAge.setText("医院");
                    }
                });
                // A new city clears the hospital filter, because the previous hospital belongs to
                // the old city's list.
                hospitalName = "";
                pager = 1;
                getNetResult(pager, FindDoctorFragments.this.city, department, years, hospitalName);

            }
        });
    }

    /**
     * 扫码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (resultCode == Activity.RESULT_OK && requestCode == 11002 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString(CodeUtils.RESULT_STRING);
                if (!TextUtils.isEmpty(result)) {
                    // Checked in order: text containing "qclogin" is a doctor-app login code and
                    // only shows a toast; "DetailY" opens the text as a web page; anything else is
                    // read as a doctor link.
                    if (result.contains("qclogin")) {
                        ToastUtils.mytoast(mActivity, "请用医生端登录");
                    } else if (result.contains("DetailY")) {
                        Intent faceIntent = new Intent(mActivity, HelpPagerActivity.class);
                        faceIntent.putExtra(IntentConfig.WebUrl, result);
                        faceIntent.putExtra(IntentConfig.Title, "详情");
                        mActivity.startActivity(faceIntent);
                    } else {
                        MobclickAgent.onEvent(mActivity, "Findscandoc");
                        Integer doctorId;
                        try {
                            // The doctor id is the text between the last '/' and the first '?'.
                            // For example, ".../doc/123?a=1" gives 123. Text with no '?', a '/'
                            // after the '?', or a non-numeric id throws, and the catch shows a
                            // toast.
                            doctorId = Integer.valueOf(result.substring(result.lastIndexOf("/") + 1, result.indexOf("?")));
                        } catch (RuntimeException e) {
                            ToastUtils.mytoast(mActivity, "无法识别的二维码");
                            return;
                        }
                        Intent faceIntent = new Intent(mActivity, DoctorNewsDesActivity.class);
                        faceIntent.putExtra(IntentConfig.DoctorUrl, result);
                        faceIntent.putExtra(IntentConfig.DoctorId, doctorId);
                        faceIntent.putExtra(IntentConfig.DoctorState, "扫码");
                        mActivity.startActivity(faceIntent);
                    }
                }
            }
        }
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // After a location grant, location starts with a callback that only stores the
            // coordinates; the fetch below runs right away with whatever values are stored at that
            // moment.
            case SDK_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 打开定位
                    MapUtils.openLocation(new CallBackInter() {
                        @Override
                        public void localData(double lat, double lon) {
                            latitude = lat;
                            longitude = lon;
                        }
                    });
                } else {
                    //拒绝权限申请
                    latitude = 0.0;
                    longitude = 0.0;
                }
                getNetResult(pager, city, department, years, hospitalName);
                break;
            // Camera permission for scanning; a grant calls startQrCode again, which now finds the
            // permission and opens the scanner.
            case 11003:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrCode();
                } else {
                    ToastUtils.mytoast(mActivity, "请至权限中心打开本应用的相机访问权限");
                }
                break;
        }

    }

    /**
     * 判断权限
     */

    private void getPresimmions() {
        // From Android M on, permissions are checked at runtime; on older versions they are
        // granted at install, so location starts straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            if (mActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (mActivity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // If either location permission is missing, the first page is fetched at once with
            // zero coordinates.
            if (permissions.size() > 0) {
                //缺少定位权限，不带经纬度请求
                latitude = 0.0;
                longitude = 0.0;
                getNetResult(pager, city, department, years, hospitalName);
            } else {
                // 打开定位
                MapUtils.openLocation(new CallBackInter() {
                    @Override
                    public void localData(double lat, double lon) {
                        latitude = lat;
                        longitude = lon;
                        getNetResult(pager, city, department, years, hospitalName);
                    }
                });
            }
        } else {
            // 打开定位
            MapUtils.openLocation(new CallBackInter() {
                @Override
                public void localData(double lat, double lon) {
                    latitude = lat;
                    longitude = lon;
                    getNetResult(pager, city, department, years, hospitalName);
                }
            });
        }
    }

    /**
     * 关闭定位
     */
    @Override
    public void onStop() {
        // Location is stopped whenever the fragment leaves the screen; it only starts again
        // through another getPresimmions or permission result.
        MapUtils.stopLocation();
        super.onStop();
    }
}
