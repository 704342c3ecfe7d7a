/*
 * Shows the signed-in user's header and a menu of entries. Each onResume sends a GET through
 * GsonRequest for the user's record and, when the server answers with errcode 0, fills in the
 * name, phone, verification label and avatar. onViewClicked first drops any click that
 * AppHelper.isFastClick flags. It then maps the clicked view id to a page to open, a tab switch in
 * the hosting MainsActivity, a customer-service chat, a share, or a logout that clears the task.
 */
package com.dalretia.hospital.people.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dalretia.hospital.people.MainsActivity;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.CaseManagerActivity;
import com.dalretia.hospital.people.activity.DaquanActivity;
import com.dalretia.hospital.people.activity.HealthyRoomActivity;
import com.dalretia.hospital.people.activity.LaboratoryActivity;
import com.dalretia.hospital.people.activity.LoginActivity;
import com.dalretia.hospital.people.activity.MyCollectActivity;
import com.dalretia.hospital.people.activity.MyOrderActivity;
import com.dalretia.hospital.people.activity.MyPointsActivity;
import com.dalretia.hospital.people.activity.MyWalletActivity;
import com.dalretia.hospital.people.activity.NoopsycheSelfActivity;
import com.dalretia.hospital.people.activity.NotifyActivity;
import com.dalretia.hospital.people.activity.RemoteActivity;
import com.dalretia.hospital.people.activity.SettingActivity;
import com.dalretia.hospital.people.activity.UserInfoActivity;
import com.dalretia.hospital.people.base.BaseFragment;
import com.dalretia.hospital.people.bean.UserInfoBean;
import com.dalretia.hospital.people.bean.UserInfoRootBean;
import com.dalretia.hospital.people.chatting.utils.ChattingUtils;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ShareThirdUtils;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * 我的
 */
public class MyFragment extends BaseFragment {
    @BindView(R.id.riv_head_avatar)
    RoundedImageView rivHeadAvatar;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_vip)
    TextView tvUserVip;
    @BindView(R.id.rl_my_integration)
    RelativeLayout rlMyIntegration;
    @BindView(R.id.rl_my_wallet)
    RelativeLayout rlMyWallet;
    @BindView(R.id.rl_my_doctor)
    RelativeLayout rlMyDoctor;
    @BindView(R.id.rl_case_manager)
    RelativeLayout rlCaseManager;
    @BindView(R.id.rl_my_collect)
    RelativeLayout rlMyCollect;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_disease_all)
    RelativeLayout rlDiseaseAll;
    @BindView(R.id.rl_sheet_translate)
    RelativeLayout rlSheetTranslate;
    @BindView(R.id.rl_my_order)
    RelativeLayout rlMyOrder;
    @BindView(R.id.rl_me_info)
    RelativeLayout rlMeInfo;
    @BindView(R.id.iv_disease_all)
    ImageView ivDiseaseAll;
    @BindView(R.id.iv_sheet_all)
    ImageView ivSheetAll;
    @BindView(R.id.red_point)
    TextView redPoint;
    @BindView(R.id.iv_arrow_news)
    ImageView ivArrowNews;
    @BindView(R.id.rl_blood_record)
    RelativeLayout rlBloodRecord;
    @BindView(R.id.rl_utils_all)
    RelativeLayout rlUtilsAll;
    @BindView(R.id.rl_my_prescribe)
    RelativeLayout rlMyPrescribe;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.iv_mynews_arrow)
    ImageView ivMynewsArrow;
    @BindView(R.id.tv_my_news)
    TextView tvMyNews;
    @BindView(R.id.rl_patient_manager)
    RelativeLayout rlPatientManager;
    @BindView(R.id.notify_point3)
    TextView notify_point3;
    @BindView(R.id.notify_point_room)
    TextView notify_point_room;

    /**
     * Takes no arguments; all data is fetched on resume.
     */
    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
    }

    /**
     * Refetches on every resume, so returning from any page opened here refreshes the header.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    private void getUserInfo() {
        // The user id is appended right after the path constant with no separator added here.
        String url = HttpUtils.HTTPS_URL + HttpListManager.UserInfo + SPUtil.getUserId();
        // The four-argument constructor makes this a GET, and it still carries the stored token in
        // the Authorization header.
        GsonRequest<UserInfoRootBean> request = new GsonRequest<>(url, UserInfoRootBean.class, new Response.Listener<UserInfoRootBean>() {
            @Override
            public void onResponse(UserInfoRootBean response) {
                // The reply can arrive after the fragment's views are gone; a null tvUserName is
                // taken as that sign and the update is dropped. A null response, for example from
                // an empty body, is ignored the same way.
                if (response == null || tvUserName == null) {
                    return;
                }
                // Any errcode other than 0, or a missing result, leaves the header unchanged
                // without a message.
                if (response.getErrcode() == 0 && response.getResult() != null) {
                    UserInfoBean user = response.getResult();
                    tvUserName.setText(user.getLoginName());
                    tvUserAddress.setText(user.getPhoneNumber());
                    // Only the value 1 shows "已认证"; any other value, including 0, shows "未认证".
                    tvUserVip.setText(user.getAnthentication() == 1 ? "已认证" : "未认证");
                    // The photo URL from the server is a path, so it is appended to PIC_ADRESS.
                    Glide.with(mActivity).load(HttpUtils.PIC_ADRESS + user.getPhotoUrl()).into(rivHeadAvatar);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers both network failures and the ParseError that GsonRequest reports for
                // malformed JSON.
                ToastUtils.mytoast(mActivity, "提示：服务器连接失败");
            }
        });
        // mQueue comes from BaseFragment; the listeners above run when Volley delivers the reply.
        mQueue.add(request);
    }

    /**
     * The fast-click guard uses one timer for the whole app, so a click elsewhere within 500 ms
     * also blocks this one.
     */
    public void onViewClicked(View view) {
        if (AppHelper.isFastClick()) {
            return;
        }
        // Stays null for cases that act in place, such as the tab switch, the chat, the share or
        // an unknown id, so nothing is started for them.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_me_info:
                intent = new Intent(mActivity, UserInfoActivity.class);
                break;
            case R.id.rl_my_integration:
                intent = new Intent(mActivity, MyPointsActivity.class);
                break;
            case R.id.rl_my_wallet:
                intent = new Intent(mActivity, MyWalletActivity.class);
                break;
            // These three entries all open the same order list.
            case R.id.rl_my_doctor:
            case R.id.rl_my_prescribe:
            case R.id.rl_my_order:
                intent = new Intent(mActivity, MyOrderActivity.class);
                break;
            case R.id.rl_case_manager:
                intent = new Intent(mActivity, CaseManagerActivity.class);
                break;
            case R.id.rl_my_collect:
                intent = new Intent(mActivity, MyCollectActivity.class);
                break;
            case R.id.rl_setting:
                intent = new Intent(mActivity, SettingActivity.class);
                break;
            case R.id.rl_disease_all:
                intent = new Intent(mActivity, DaquanActivity.class);
                break;
            case R.id.rl_sheet_translate:
                intent = new Intent(mActivity, LaboratoryActivity.class);
                break;
            case R.id.rl_utils_all:
                intent = new Intent(mActivity, NoopsycheSelfActivity.class);
                break;
            case R.id.rl_blood_record:
                intent = new Intent(mActivity, HealthyRoomActivity.class);
                intent.putExtra("type", "slow");
                break;
            // Switches to tab 3 of the host instead of starting a page; the cast requires the host
            // to be MainsActivity.
            case R.id.rl_patient_manager:
                ((MainsActivity) mActivity).showTab(3);
                break;
            case R.id.rl_remote:
                intent = new Intent(mActivity, RemoteActivity.class);
                break;
            case R.id.rl_notify_ling:
                intent = new Intent(mActivity, NotifyActivity.class);
                break;
            case R.id.rl_kefu:
                // The customer-service account name is built like the other accounts, with the
                // prefix plus "kefu".
                ChattingUtils.toKefuChatting(mActivity, DataCommon.yunXinId + "kefu");
                break;
            case R.id.rl_share_user:
                ShareThirdUtils.share(mActivity, "疾病", "", HttpUtils.HTTPS_URL + "/h/CompanyProfile_user.html", "百姓医生", "医生随行，健康有保证");
                break;
            case R.id.rl_login_out:
                // Clears the stored user and logs out of the chat SDK before opening
                // LoginActivity. NEW_TASK together with CLEAR_TASK removes the existing back
                // stack, so Back cannot return to pages that were open while signed in.
                SPUtil.clearUser();
                NimUIKit.logout();
                intent = new Intent(mActivity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;
            default:
                break;
        }
        // Only the cases that built an intent start a page.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
