/*
 * Loads one doctor's profile and lets the user share it or toggle following. initView builds the
 * profile URL from a scanned link or from the intent's doctor id, adding the stored customer id
 * and coordinates. getNetData fetches the profile, and manageData stores the id, name, hospital
 * and follow state. doctorId stays 0 until a profile has loaded, and onViewClicked ignores share
 * and follow taps until then. toFollow sends the follow request and flips the shown state on
 * success. onActivityResult consumes the certification result and passes all other results to the
 * share API.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.base.PeopleApplication;
import com.dalretia.hospital.people.bean.DocInfoBean;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ShareThirdUtils;
import com.dalretia.hospital.people.utils.StatusBarUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.hedgehog.ratingbar.RatingBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DoctorDesActivity extends BaseActivity {


    @BindView(R.id.tv_title_hospital)
    TextView tvTitleHospital;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_shape)
    ImageView ivShape;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rating_scope_doc)
    RatingBar ratingScopeDoc;
    @BindView(R.id.already_diagnosed)
    TextView alreadyDiagnosed;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.iv_scope)
    ImageView ivScope;
    @BindView(R.id.iv_scope_sever)
    ImageView ivScopeSever;
    @BindView(R.id.tv_scope_sever)
    TextView tvScopeSever;
    @BindView(R.id.rating_scope_server)
    RatingBar ratingScopeServer;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_location_length)
    TextView tvLocationLength;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;
    @BindView(R.id.rcl_doctor_des)
    RecyclerView rclDoctorDes;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Zero until manageData stores the id from the server; onViewClicked treats 0 as no profile
     * loaded.
     */
    private int doctorId;
    private String doctorInfoTitle;
    private String hospital;
    private String department;
    private String doctorPhotoUrl;
    /**
     * Follow state shown by the button: set from the profile, then flipped after each successful
     * follow request.
     */
    private boolean isFollowBollen = false;
    private int isFollow;
    private String doctorName;
    private String from;
    private String referralId;
    private  String url;
    private static final String TAG = "DoctorDesActivity";
    /**
     * Request code for CertificationActivity; onActivityResult matches it together with result
     * code 1002.
     */
    private int REQUEST_CODE = 1003;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setImmersiveStatusBarToolbar(toolbar, this);
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }


    private void initView() {
        int intentDoctorId = getIntent().getIntExtra(IntentConfig.DoctorId, 0);
        from = getIntent().getStringExtra(IntentConfig.From);
        referralId = getIntent().getStringExtra(IntentConfig.ReferralId);

        String  type = getIntent().getStringExtra(IntentConfig.DoctorState);
        // The constant is on the left so a null type extra takes the else branch instead of
        // throwing.
        if ("扫码".equals(type)) {
            url = getIntent().getStringExtra(IntentConfig.DoctorUrl);

            // The lazy group captures the text between DetailDoctor/ and ?longitude. For example,
            // .../DetailDoctor/57?longitude=0 yields 57, and url is rebuilt as the API address for
            // doctor 57. With no match, url keeps the scanned string unchanged.
            Pattern p = Pattern.compile("DetailDoctor/(.*?)\\?longitude");
            Matcher m = p.matcher(url);
            // The matcher works on the scanned string, not the reassigned url, so with several
            // matches each one rebuilds url and the last one wins.
            while (m.find()) {
                String mm = m.group(1);
                url = HttpUtils.HTTPS_URL+"/api/v2/customer/doctors/" + mm + "?customerId=" + SPUtil.getUserId() + "&longitude=" + SPUtil.getLongitude() + "&latitude=" +
                        SPUtil.getLatitude();
            }
        } else {
            url = HttpUtils.HTTPS_URL+"/api/v2/customer/doctors/" + intentDoctorId + "?customerId=" + SPUtil.getUserId() + "&longitude=" + SPUtil.getLongitude() + "&latitude=" +
                    SPUtil.getLatitude();
        }


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        rclDoctorDes.setLayoutManager(new LinearLayoutManager(this));
        getNetData(url);
    }


    private void getNetData(String url) {
        // GET with no extra headers. Errcode 0 fills the profile, 20003 calls breakLogin, and any
        // other code or a null response changes nothing.
        GsonRequest<DocInfoBean> request = new GsonRequest<>(Request.Method.GET, url, DocInfoBean.class, null, new Response.Listener<DocInfoBean>() {
            @Override
            public void onResponse(DocInfoBean response) {
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        manageData(response.getResult());

                    } else if (response.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String err = error.toString();
                if (err != null && err.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorDesActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorDesActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }


    @OnClick({R.id.iv_back, R.id.iv_shape, R.id.rl_follow})
    public void onViewClicked(View view) {
        // Back always works; share and follow do nothing until a profile has set a non-zero
        // doctorId.
        if (view.getId() != R.id.iv_back && doctorId == 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shape:
                if (AppHelper.isFastClick()) {
                    return;
                }
                // The share link points to the web DetailDoctor page with zero coordinates, the
                // same shape initView parses from scanned codes. The description is the name on
                // one line, then hospital-title-department.
                ShareThirdUtils.share(this, "我是title", doctorPhotoUrl, HttpUtils.HTTPS_URL+"/app#/DetailDoctor/" + doctorId + "?longitude=0&latitude=0&form=ios",
                    doctorName + "\n" + hospital + "-" + doctorInfoTitle + "-" + department, "更多医生在线，快来围观！");
                break;
            case R.id.rl_follow:
                if (AppHelper.isFastClick()) {
                    return;
                }
                toFollow();
                break;
            default:
                break;
        }
    }

    private void toFollow() {
        String url = HttpUtils.HTTPS_URL + "/api/customer/doctors";
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", SPUtil.getUserId());
        params.put("doctorId", doctorId);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<>(url, params, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        // The state flips only after errcode 0. The same request is sent to follow
                        // and to unfollow, so this flag, loaded with the profile, decides which
                        // icon and label are shown.
                        isFollowBollen = !isFollowBollen;
                        if (isFollowBollen) {
                            ToastUtils.mytoast(DoctorDesActivity.this, "关注成功");
                            ivFollow.setImageResource(R.drawable.icon_al_follow);
                            tvFollow.setText("取消关注");
                        } else {
                            ToastUtils.mytoast(DoctorDesActivity.this, "取消关注");
                            ivFollow.setImageResource(R.drawable.icon_follow);
                            tvFollow.setText("关注");
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String err = error.toString();
                if (err != null && err.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorDesActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorDesActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with code 1002 for the certification request is handled here and not passed on.
        // Any other result goes to UMShareAPI so the share SDK's callbacks run.
        if (requestCode == REQUEST_CODE && resultCode == 1002) {
            String call_back = data.getStringExtra(IntentConfig.CallBack);
            if (call_back.equals("success")) {

            }
            return;
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Checks the customer's authentication record. On errcode 0, position -1 opens PrePayActivity
     * with yunXinId, price, source and referral id, and any other position is passed as the doctor
     * id to DoctorOrderActivity. A null or non-zero response opens CertificationActivity for a
     * result under REQUEST_CODE. Network errors are ignored.
     */
    private void getCertification(final int position, final String yunXinId, final double price) {
        final String url = HttpUtils.HTTPS_URL + "/api/customer/authentications/" + SPUtil.getUserId();
        GsonRequest<RequestRootBean> request = new GsonRequest<>(url, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                if (response != null && response.getErrcode() == 0) {
                    if (position == -1) {
                        Intent intent = new Intent(DoctorDesActivity.this, PrePayActivity.class);
                        intent.putExtra(IntentConfig.DoctorYunXinId, yunXinId);
                        intent.putExtra(IntentConfig.Price, price);
                        intent.putExtra(IntentConfig.From, from);
                        intent.putExtra(IntentConfig.ReferralId, referralId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DoctorDesActivity.this, DoctorOrderActivity.class);
                        intent.putExtra(IntentConfig.DoctorId, position);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(DoctorDesActivity.this, CertificationActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Uses the application-wide request queue rather than this activity's mQueue.
        PeopleApplication.getRequestQueue(PeopleApplication.getApplication()).add(request);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one ended in onPause, so analytics records the time between
        // the two calls.
        MobclickAgent.onPageStart("Docbopen");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Docbopen");
        MobclickAgent.onPause(this);
    }




    private void manageData(DocInfoBean.ResultBean doctor) {
        if (doctor == null) {
            return;
        }
        // These fields feed the share text and the follow request, so share and follow act on the
        // loaded doctor rather than on the intent's id.
        doctorId = doctor.getDoctorId();
        doctorName = doctor.getDoctorName();
        doctorInfoTitle = doctor.getTitle();
        hospital = doctor.getHospital();
        department = doctor.getDepartment();
        // The stored path is prefixed with the picture base address; the share call uses this as
        // the image.
        doctorPhotoUrl = HttpUtils.PIC_ADRESS + doctor.getPhotoUrl();
        // The follow button starts from the server's state, so a tap on a followed doctor unfollows.
        isFollow = doctor.getIsFollow();
        isFollowBollen = isFollow == 1;
        // Only the followed state changes the button here; a value other than 1 leaves the views
        // as they are.
        if (isFollowBollen) {
            ivFollow.setImageResource(R.drawable.icon_al_follow);
            tvFollow.setText("取消关注");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_test;
    }


}
