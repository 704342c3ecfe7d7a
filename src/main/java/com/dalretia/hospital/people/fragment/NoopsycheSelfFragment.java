/*
 * Shows the account's patient list, lets the user delete a patient, and opens the add-patient
 * screen. getPatientList fetches the list and passes the result to managerData. managerData
 * switches between the list and the empty view, stores the hasSelf flag, and builds a
 * FamilyAdapter whose item callback opens a delete confirmation. Confirming runs delPatient, and a
 * successful delete reloads the list. Tapping rl_add reads hasSelf: "true" opens
 * NewPatientActivity directly, and any other value first asks through affirmSelf whether the
 * patient is the user. The list also reloads in onResume whenever the static IntentConfig.Refresh
 * flag is 1.
 */
package com.dalretia.hospital.people.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import com.dalretia.hospital.people.activity.NewPatientActivity;
import com.dalretia.hospital.people.adapter.FamilyAdapter;
import com.dalretia.hospital.people.base.BaseFragment;
import com.dalretia.hospital.people.base.PeopleApplication;
import com.dalretia.hospital.people.bean.PatientBean;
import com.dalretia.hospital.people.bean.PatientRootBean;
import com.dalretia.hospital.people.bean.PatientSelectBean;
import com.dalretia.hospital.people.bean.PatientSelectRootBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.interfaces.CallBackSysmptomCount;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class NoopsycheSelfFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    /**
     * Created on the first affirmSelf call and reused by later calls; each call puts a freshly
     * inflated layout into its window.
     */
    private AlertDialog alertDialog;

    private RelativeLayout update_dialog_cancel;
    private RelativeLayout update_dialog_ok;

    /**
     * Holds "true" or "false" as text. It is copied from the server result, or set to "false" when
     * the server reports an empty list. It stays null until the first load succeeds, and
     * onViewClicked treats null like "false".
     */
    private String hasSelf;
    /**
     * These fields are overwritten by every showNoticeDialog call and only point at the views of
     * the latest delete dialog.
     */
    private RelativeLayout update_dialog_cancel2;
    private RelativeLayout update_dialog_ok2;
    private TextView update_diglog_data2;
    private TextView update_dialog_info2;
    private TextView tv_updata2;


    /**
     * The arguments Bundle is empty; the fragment reads nothing from it.
     */
    public static NoopsycheSelfFragment newInstance() {
        Bundle args = new Bundle();
        NoopsycheSelfFragment fragment = new NoopsycheSelfFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_family;
    }

    @Override
    protected void initView() {

        iv_back.setVisibility(View.GONE);
        title_tv.setText("家庭档案");
        tv_right.setVisibility(View.GONE);
        tv_right.setText("添加成员");
        tv_right.setTextColor(mActivity.getResources().getColor(R.color.color_base));

        // Only pull-down refresh is enabled, and it reloads the whole list. Load-more stays off,
        // which is why onLoadMore is empty.
        rlvContent.setPullRefreshEnable(true);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setLinearLayout();
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                getPatientList();
                // The spinner is stopped as soon as the request is queued, without waiting for the
                // response; the load dialog shows progress instead.
                rlvContent.setPullLoadMoreCompleted();

            }

            @Override
            public void onLoadMore() {
            }
        });
        getPatientList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // IntentConfig.Refresh is a static flag shared with other screens. Resetting it to 0 after
        // the reload means each raise of the flag causes one reload, not one on every resume.
        if (IntentConfig.Refresh == 1) {
            getPatientList();
            IntentConfig.Refresh = 0;
        }
    }

    /**
     * 获取就诊人列表
     */

    private void getPatientList() {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.PatientSelectListUrl;

        GsonRequest<PatientSelectRootBean> patientlistRequest = new GsonRequest<PatientSelectRootBean>(Request.Method.GET, url, PatientSelectRootBean.class, null, new Response.Listener<PatientSelectRootBean>() {
            @Override
            public void onResponse(PatientSelectRootBean rootBean) {
                if (rootBean != null) {
                    // Errcode 0 goes to managerData, DataCommon.SysEmpty shows the empty view, and
                    // 20003 calls breakLogin; other codes change nothing on screen.
                    if (rootBean.getErrcode() == 0) {
                        PatientSelectBean results = rootBean.getResult();
                        managerData(results);
                    } else if (rootBean.getErrcode() == DataCommon.SysEmpty) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);

                        // Marking hasSelf "false" here means the next rl_add tap asks the self
                        // question before opening the add screen.
                        hasSelf = "false";

                    } else if (rootBean.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
                // Reached for every non-null or null body, so the load dialog closes whatever the
                // errcode was.
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();

                String errorMag = error.toString();
                // Throwable.toString starts with the class name, so a Volley NoConnectionError is
                // recognised from the text and gets the network-settings message.
                if (errorMag != null && errorMag.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(patientlistRequest);
    }

    /**
     * 数据列表处理
     */
    private void managerData(PatientSelectBean bean) {
        // A null result leaves the views and hasSelf as they were.
        if (bean == null) {
            return;
        }
        // hasSelf is stored before the list check, so it updates even when the list is null.
        hasSelf = bean.getHasSelf();

        final List<PatientBean> patientBeanList = bean.getList();
        if (patientBeanList == null) {
            return;
        }
        if (patientBeanList.size() > 0) {
            rlvContent.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        } else {
            rlvContent.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
        //创建并设置Adapter
        FamilyAdapter adapter = new FamilyAdapter(mActivity, patientBeanList, hasSelf);
        rlvContent.setAdapter(adapter);
        adapter.jump(new CallBackSysmptomCount() {
            @Override
            public void onItemCount(int position) {
                // The position indexes the list captured for this adapter, so the dialog gets that
                // row's patientId.
                showNoticeDialog(getActivity(), patientBeanList.get(position).getPatientId());
            }
        });


    }

    @OnClick(R.id.rl_add)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_add:
                // The analytics event is sent before the fast-click check, so rapid repeat taps
                // are still counted.
                MobclickAgent.onEvent(mActivity, "Chonewpa");

                if (!AppHelper.isFastClick()) {
                    // Only the exact string "true" skips the question; "false" or a null hasSelf
                    // both lead to affirmSelf.
                    if ("true".equals(hasSelf)) {
                        Intent intent = new Intent(mActivity, NewPatientActivity.class);
                        // Every path to NewPatientActivity in this fragment uses request code 31.
                        startActivityForResult(intent, 31);
                    } else {
                        affirmSelf();
                    }
                }
                break;
        }

    }

    /**
     * 判断是否为本人
     */
    private void affirmSelf() {

        View update_dialog;
        update_dialog = LayoutInflater.from(mActivity).inflate(R.layout.alert_update, null);

        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(mActivity).create();
        }
        // The custom layout is set on the window after show(), because AlertDialog installs its
        // own content when first shown and would replace an earlier one.
        alertDialog.show();
        alertDialog.getWindow().setContentView(update_dialog);
        alertDialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background is visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        update_dialog_cancel = (RelativeLayout) update_dialog.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = (RelativeLayout) update_dialog.findViewById(R.id.update_dialog_ok);
        TextView update_diglog_data = (TextView) update_dialog.findViewById(R.id.update_diglog_data);
        TextView tv_cancle_alert = (TextView) update_dialog.findViewById(R.id.tv_cancle_alert);
        TextView tv_updata = (TextView) update_dialog.findViewById(R.id.tv_updata);
        TextView update_dialog_info = (TextView) update_dialog.findViewById(R.id.update_dialog_info);
        update_diglog_data.setText("温馨提示");
        // The button ids and their labels are crossed. The "cancel" area carries the yes label and
        // passes DataCommon.SelfType to NewPatientActivity. The "ok" area carries the no label and
        // opens the screen without that extra.
        tv_cancle_alert.setText("是");
        tv_updata.setText("不是");
        update_dialog_info.setText("就诊者是否为用户本人？");


        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(mActivity, NewPatientActivity.class);
                intent.putExtra(IntentConfig.State, DataCommon.SelfType);
                startActivityForResult(intent, 31);

            }
        });

        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(mActivity, NewPatientActivity.class);
                startActivityForResult(intent, 31);
            }
        });
    }

    /**
     * Builds a new dialog each time, unlike affirmSelf, so the final dialog and id captured by the
     * listeners belong to this call only.
     */
    protected void showNoticeDialog(final Context context, final int id) {

        View update_dialog;
        update_dialog = LayoutInflater.from(context).inflate(R.layout.alert_update, null);

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().setContentView(update_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        update_dialog_cancel2 = (RelativeLayout) update_dialog.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok2 = (RelativeLayout) update_dialog.findViewById(R.id.update_dialog_ok);
        update_diglog_data2 = (TextView) update_dialog.findViewById(R.id.update_diglog_data);
        update_dialog_info2 = (TextView) update_dialog.findViewById(R.id.update_dialog_info);
        tv_updata2 = (TextView) update_dialog.findViewById(R.id.tv_updata);


        update_diglog_data2.setText("删除后不可恢复");
        update_dialog_info2.setText("是否删除？");
        // Only the confirm label is replaced; the other button keeps the text from the
        // alert_update layout.
        tv_updata2.setText("确定");

        update_dialog_cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        update_dialog_ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The Context passed in here is reused by delPatient for the toast and for the
                // request queue.
                delPatient(context, id);


            }
        });
    }

    /**
     * 清除就诊人
     */
    private void delPatient(final Context context, int id) {
        // The patient id goes in the query string. The request goes to the application-wide queue
        // from PeopleApplication instead of the fragment's mQueue, and no load dialog is shown.
        String url = HttpUtils.HTTPS_URL + "/api/v3/patient/deletePatient/?patientId=" + id;

        // On success a toast is shown and the list is reloaded without the deleted patient.
        GsonRequest<PatientRootBean> patientlistRequest = new GsonRequest<PatientRootBean>(url, PatientRootBean.class, new Response.Listener<PatientRootBean>() {
            @Override
            public void onResponse(PatientRootBean rootBean) {
                if (rootBean != null) {
                    if (rootBean.getErrcode() == 0) {
                        // Only errcode 0 gives feedback; other codes finish with no toast and no
                        // reload.
                        ToastUtils.mytoast(context, "删除成功");
                        getPatientList();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMag = error.toString();
                if (errorMag != null && errorMag.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示：服务器连接失败");
                }
            }
        });
        PeopleApplication.getRequestQueue(context).add(patientlistRequest);
    }


}
