/*
 * Runs the settings screen: it shows the app version, the cache size and an update badge, and
 * routes taps on its rows to navigation, cache clearing, logout, account deletion and sharing. All
 * taps arrive through one ButterKnife onViewClicked switch. The cache and account-deletion rows
 * first open a confirmation dialog built from the shared alert_update layout, whose OK button then
 * clears the cache or calls unsubscribe. unsubscribe sends a Volley GET and, on errcode 0, does
 * the same local logout as the logout row: it clears the stored user, logs out of NimUIKit and
 * starts LoginActivity in a cleared task.
 */
package com.dalretia.hospital.people.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.dalretia.hospital.people.bean.LoginRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.common.UrlCommon;
import com.dalretia.hospital.people.net.DataCleanManager;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ShareThirdUtils;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_code)
    TextView tv_code;//当前版本

    @BindView(R.id.rl_clear_save)
    RelativeLayout rlClearSave;//清除缓存
    @BindView(R.id.tv_clear_save)
    TextView tvClearSave;

    @BindView(R.id.rl_login_out)
    TextView rlLoginOut;//注销

    @BindView(R.id.notify_point_net)
    TextView notify_point_net;

    /**
     * Shared by several click branches and the unsubscribe callback; the privacy and consent
     * branches declare a local intent instead.
     */
    private Intent intent;

    /**
     * Reassigned each time a dialog opens, so these always refer to the most recently shown
     * dialog.
     */
    private TextView update_diglog_data, update_dialog_info, tv_updata;
    private RelativeLayout update_dialog_cancel, update_dialog_ok;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        title_tv.setText(getResources().getString(R.string.setting));

        // The badge is touched only when a server version above zero is recorded; otherwise it
        // keeps its layout visibility. Example: network_Version 12 with installed versionCode 10
        // makes isUpdate true, so the badge shows.
        if (IntentConfig.network_Version > 0) {
            if (isUpdate()) {
                notify_point_net.setVisibility(View.VISIBLE);
            } else {
                notify_point_net.setVisibility(View.GONE);
            }
        }
        tv_code.setText("版本" + AppHelper.getAppVersionName(SettingActivity.this));
        // Reading the cache size can throw; on failure the label keeps its layout text.
        try {
            String chahceSize = DataCleanManager.getTotalCacheSize(this);
            tvClearSave.setText(chahceSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @OnClick({R.id.iv_back, R.id.rl_zhuxiao, R.id.tv_agree, R.id.tv_yinsi, R.id.rl_login_out, R.id.rl_clear_save, R.id.rl_edition
            , R.id.rl_pw_manager
            , R.id.rl_user_agreement, R.id.rl_suggest_back
            , R.id.rl_share_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_clear_save://缓存清理
                MobclickAgent.onEvent(this, "Clearcache");//清理缓存
                showNoticeDialog();
                break;
            case R.id.rl_login_out://注销
                // Branches wrapped in !AppHelper.isFastClick() skip the action when that call
                // reports a fast click; the unwrapped branches run on every tap.
                if (!AppHelper.isFastClick()) {
                    MobclickAgent.onEvent(this, "Logout");
                    SPUtil.clearUser();
                    NimUIKit.logout();
                    intent = new Intent(this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so pressing
                    // back from the login screen cannot return to signed-in screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.tv_yinsi://隐私权政策
                if (!AppHelper.isFastClick()) {
                    // This local intent shadows the field, so the field keeps whatever an earlier
                    // branch stored.
                    Intent intent = new Intent(this, HelpActivity.class);
                    intent.putExtra(IntentConfig.WebUrl, UrlCommon.YinsiUrl);
                    intent.putExtra(IntentConfig.Title, "隐私政策");
                    startActivity(intent);
                }
                break;
            case R.id.tv_agree://风险告知及知情同意书
                if (!AppHelper.isFastClick()) {
                    Intent intent = new Intent(this, HelpActivity.class);
                    intent.putExtra(IntentConfig.WebUrl, "https://www.clinic.example/h/riskStatement.html");
                    intent.putExtra(IntentConfig.Title, "互联网诊疗风险告知及知情同意书");
                    startActivity(intent);
                }
                break;
            case R.id.rl_edition://版本
                // No fast-click guard here, unlike the web-page branches, so a double tap can
                // start the screen twice.
                intent = new Intent(this, RegisterNewsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_pw_manager://密码管理
                MobclickAgent.onEvent(this, "Pw");//密码管理
                intent = new Intent(this, PwManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_user_agreement://用户协议
                if (!AppHelper.isFastClick()) {
                    intent = new Intent(this, HelpPagerActivity.class);
                    intent.putExtra(IntentConfig.WebUrl, UrlCommon.AgreeHelpUrl);
                    intent.putExtra(IntentConfig.Title, "百姓医生用户协议");
                    startActivity(intent);
                }
                break;

            case R.id.rl_zhuxiao:
                showZhuxiaoDialog();
                break;
            case R.id.rl_suggest_back:
                intent = new Intent(this, SuggestActivity.class);
                intent.putExtra("type", "yijian");
                startActivity(intent);
                break;
            case R.id.rl_share_user:
                if (!AppHelper.isFastClick()) {
                    ShareThirdUtils.share(this, "疾病", "", HttpUtils.HTTPS_URL + "/h/CompanyProfile_user.html", "百姓医生", "医生随行，健康有保证");
                }
                break;
        }

    }


    /**
     * 清除缓存
     */
    protected void showNoticeDialog() {
        // setContentView is called after show() because the dialog sets up its own content when
        // first shown, which would replace a view set earlier.
        View view = LayoutInflater.from(this).inflate(R.layout.alert_update, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color is transparent, so the inflated layout's own background is
        // what shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        // Lookups run on the inflated view, not the activity, since these ids live in the dialog
        // layout.
        update_dialog_cancel = view.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = view.findViewById(R.id.update_dialog_ok);
        update_diglog_data = view.findViewById(R.id.update_diglog_data);
        update_dialog_info = view.findViewById(R.id.update_dialog_info);
        tv_updata = view.findViewById(R.id.tv_updata);
        update_diglog_data.setText("提示");
        update_dialog_info.setText("是否清除缓存");
        tv_updata.setText("清除");
        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, the label gets the fixed text "0K" rather than a recomputed
                // size.
                dialog.dismiss();
                DataCleanManager.clearAllCache(getApplicationContext());
                ToastUtils.mytoast(SettingActivity.this, "缓存已清除");
                tvClearSave.setText("0K");
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so share flows started from rl_share_user can
        // deliver their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    protected boolean isUpdate() {
        // If the package lookup fails, the default of 1 stays, so any server version above 1 then
        // counts as an update. The int versionCode is widened to double, and only a strictly
        // smaller value returns true: installed 12 against server 12 gives false.
        double versionCode2 = 1;
        try {
            versionCode2 = getPackageManager().getPackageInfo("com.dalretia.hospital.people", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (versionCode2 < IntentConfig.network_Version) {
            return true;
        } else {
            return false;
        }
    }

    private void unsubscribe() {
        // The loading dialog is shown before the request, and both the success and error callbacks
        // dismiss it.
        showLoadDialog_circle();
        // The user id is appended to the query without encoding.
        String url = HttpUtils.HTTPS_URL + HttpListManager.unsubscribe + "?customerId=" + SPUtil.getUserId();
        GsonRequest<LoginRootBean> request = new GsonRequest<LoginRootBean>(Request.Method.GET,
                url, LoginRootBean.class, null,
                new Response.Listener<LoginRootBean>() {

                    @Override
                    public void onResponse(LoginRootBean bean) {
                        dismissLoadDialog_circle();
                        // A null bean only dismisses the loading dialog; no message is shown.
                        if (bean != null) {
                            if (bean.getErrcode() == 0) {
                                MobclickAgent.onEvent(SettingActivity.this, "Logout");//退出登录
                                SPUtil.clearUser();
                                NimUIKit.logout();
                                intent = new Intent(SettingActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtils.mytoast(SettingActivity.this, bean.getErrmsg());
                            }

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                dismissLoadDialog_circle();
                // Errors are sorted by the class name in the error's text: a NoConnectionError
                // gets the network message, and anything else, including timeouts, gets the server
                // message.
                String res = e.toString();
                if (res != null && res.contains("NoConnectionError")) {
                    ToastUtils.mytoast(SettingActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(SettingActivity.this, "提示：服务器连接失败");
                }
            }
        });
        // The request runs asynchronously on the base class's Volley queue, which delivers both
        // callbacks on the main thread.
        mQueue.add(request);
    }

    /**
     * 注销
     */
    protected void showZhuxiaoDialog() {
        // Reuses the alert_update layout with different texts, so both dialogs share the same view
        // ids and field assignments.
        View view = LayoutInflater.from(this).inflate(R.layout.alert_update, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        update_dialog_cancel = view.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = view.findViewById(R.id.update_dialog_ok);
        update_diglog_data = view.findViewById(R.id.update_diglog_data);
        update_dialog_info = view.findViewById(R.id.update_dialog_info);
        tv_updata = view.findViewById(R.id.tv_updata);
        update_diglog_data.setText("提示");
        update_dialog_info.setText("账号注销后将清除所有数据且不可恢复，\n确定要注销吗？");
        tv_updata.setText("确定");
        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No network call happens until OK is pressed; cancel only dismisses the dialog.
                dialog.dismiss();
                unsubscribe();
            }
        });
    }
}
