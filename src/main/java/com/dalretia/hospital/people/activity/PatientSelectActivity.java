/*
 * Lets the user pick which saved patient an order is for, reports that choice with the order
 * number to the server, and then opens the condition-description screen. On creation it shows a
 * reminder dialog, reads the order number from the intent, sizes a three-column grid and fetches
 * the patient list. Tapping a grid item stores that patient's id in selectPatientId, which the
 * confirm button checks before asking for confirmation and posting. Adding a patient goes through
 * NewPatientActivity with request code 31, and a successful result reloads the list. hasSelf,
 * filled by the list response, decides whether the add button first asks if the patient is the
 * user.
 */
package com.dalretia.hospital.people.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.PatientSelectAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.PatientBean;
import com.dalretia.hospital.people.bean.PatientSelectBean;
import com.dalretia.hospital.people.bean.PatientSelectRootBean;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.utils.Uiutils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择就诊者
 */

public class PatientSelectActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.rl_new_patient)
    RelativeLayout rlNewPatient;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_select_hint)
    TextView tvSelectHint;
    @BindView(R.id.iv_add_patient)
    ImageView ivAddPatient;
    @BindView(R.id.ll_grid)
    LinearLayout llGrid;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.home_title_rlayout)
    RelativeLayout homeTitleRlayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 0 means no patient is chosen yet, and tv_data refuses to continue while it is 0. It is
     * reset to 0 when the grid gets a new adapter.
     */
    private int selectPatientId = 0;
    private String yunXinId;
    private String orderNumber;
    /**
     * Holds "true" or "false" as text. It is set from the list response, forced to "false" when
     * the server reports an empty list, and is null until a response arrives.
     */
    private String hasSelf;
    /**
     * Both buttons are looked up again in each newly inflated layout by affirmPay and affirmSelf,
     * so they refer to the most recently shown confirmation.
     */
    private RelativeLayout update_dialog_cancel;
    private RelativeLayout update_dialog_ok;
    /**
     * Created lazily and shared by affirmPay and affirmSelf; each call replaces its content view,
     * so only one of the two confirmations can be on screen at a time.
     */
    private AlertDialog alertDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_select;
    }
    @Override
    public void createView(View layoutView, Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // The reminder dialog is shown before the extras are read and the list is requested, so it
        // sits over the screen while the list loads.
        showTitleDialog(1);
        Bundle extras = getIntent().getExtras();
        yunXinId = extras.getString(IntentConfig.DoctorYunXinId);
        // The order number is later sent as outTradeNo by sysInfo and passed on to
        // PatientAddDesActivity.
        orderNumber = extras.getString(IntentConfig.OrdeNumber);
        titleTv.setText("选择就诊者");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Column width is the screen width less the value of Uiutils.dip2px(26), split into three
        // with integer division; for example, a 1080-pixel screen and a returned 78 give 1002 / 3
        // = 334 pixels per column.
        int gridviewWidth = dm.widthPixels - Uiutils.dip2px(26);
        int allotColumWidth = gridviewWidth / 3;
        gridview.setColumnWidth(allotColumWidth);
        getPatientList();
    }

    private void getPatientList() {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.PatientSelectListUrl;
        // A null response, or an error code other than 0 and SysEmpty, is dropped with no message
        // and leaves the grid as it was.
        GsonRequest<PatientSelectRootBean> request = new GsonRequest<PatientSelectRootBean>(Request.Method.GET,url,PatientSelectRootBean.class,null, new Response.Listener<PatientSelectRootBean>() {
            @Override
            public void onResponse(PatientSelectRootBean patientSelectRootBean) {
                dismissLoadDialog();
                if (patientSelectRootBean != null){
                    if (patientSelectRootBean.getErrcode() == 0){
                        managerData(patientSelectRootBean.getResult());
                    }else if (patientSelectRootBean.getErrcode() == DataCommon.SysEmpty){
                        llGrid.setVisibility(View.GONE);
                        hasSelf = "false";
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                String error = volleyError.toString();
                // The failure kind is found by searching VolleyError.toString(), which starts with
                // the exception's class name, so a connection failure matches NoConnectionError;
                // any other failure gets the server-error message.
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PatientSelectActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PatientSelectActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    private void managerData(PatientSelectBean bean) {
        if (bean == null)
            return;
        // hasSelf is updated before the list is checked, so it changes even when the list is null
        // and the grid is left untouched.
        hasSelf = bean.getHasSelf();
        final List<PatientBean> patientBeanList = bean.getList();
        if (patientBeanList == null)
            return;
        // An empty list hides the grid but still installs an empty adapter and resets the
        // selection.
        if (patientBeanList.size() > 0){
            llGrid.setVisibility(View.VISIBLE);
        }else {
            llGrid.setVisibility(View.GONE);
        }
        final PatientSelectAdapter adapter = new PatientSelectAdapter(this, patientBeanList);
        selectPatientId = 0;
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The id is read from the same list the adapter was built on, so position maps
                // straight to a patient; a patient whose id is 0 would count as no selection.
                adapter.setOnItemClick(position);
                MobclickAgent.onEvent(PatientSelectActivity.this, "Chonpatient");
                selectPatientId = patientBeanList.get(position).getPatientId();

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_new_patient, R.id.tv_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_new_patient:
                // The analytics event is logged before the fast-click check, so it also counts
                // taps that are then ignored.
                MobclickAgent.onEvent(this, "Chonewpa");
                if (AppHelper.isFastClick()) return;
                // Only the exact string "true" skips the question; null (list not loaded yet) and
                // "false" both lead to affirmSelf.
                if ("true".equals(hasSelf)){
                    startActivityForResult(new Intent(this,NewPatientActivity.class),31);
                }else {
                    affirmSelf();
                }
                break;
            case R.id.tv_data:
                if (selectPatientId == 0)
                    ToastUtils.mytoast(this, "请先选择患者");
                else
                    affirmPay();
                break;
        }
    }

    private void sysInfo(int patientId) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/pay/callback/android";
        Map<String, Object> param = new HashMap<>();
        // The order number and the chosen patient id are sent as form parameters, and the reply
        // code decides the next step.
        param.put("outTradeNo", orderNumber);
        param.put("patientId", patientId);
        GsonRequestForm<RequestRootBean> form = new GsonRequestForm<RequestRootBean>(url, param, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean requestRootBean) {
                dismissLoadDialog();
                if (requestRootBean != null) {
                    // Code 0 opens the description screen while this activity stays open, SysAgain
                    // shows a toast and closes it, 20003 is handed to breakLogin, and any other
                    // code shows the server's errmsg; a null reply only dismisses the loading
                    // dialog.
                    if (requestRootBean.getErrcode() == 0) {
                        addDes();
                    } else if (requestRootBean.getErrcode() == DataCommon.SysAgain) {
                        ToastUtils.mytoast(PatientSelectActivity.this, "您已购买，请勿重复操作");
                        finish();
                    } else if(requestRootBean.getErrcode() == 20003) {
                        breakLogin();
                    }else {
                        ToastUtils.mytoast(PatientSelectActivity.this, requestRootBean.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                String error = volleyError.toString();
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PatientSelectActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PatientSelectActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(form);
    }

    private void addDes() {
        Intent intent = new Intent(this, PatientAddDesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(IntentConfig.OrdeNumber, orderNumber);
        bundle.putString(IntentConfig.Type, "patient");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showTitleDialog(final int state){
        View view = LayoutInflater.from(this).inflate(R.layout.alert_submit_patient,
                null);
        TextView tv_dialog_content = (TextView) view.findViewById(R.id.update_dialog_info);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_updata);
        // State 1 is a reminder whose button only closes the dialog; state 2 asks for illness
        // details, and its button leads to the description screen. Any other state keeps the
        // layout's own texts.
        if (state == 1) {
            tv_dialog_content.setText("请提供准确的就诊者信息并尽可能详细描述病情，以便医生能详细的了解您的病情，未完善信息医生将收不到您的订单。");
            tv_ok.setText("知道了");
        } else if (state == 2){
            tv_dialog_content.setText("请添加患者患病详情，不添加医生将收不到您的订单。");
            tv_ok.setText("去完善患病信息");
        }
        final AlertDialog dalog = new AlertDialog.Builder(this).create();
        // show() comes before the window's setContentView because AlertDialog installs its own
        // layout when first shown, which would replace content set earlier; the no-argument
        // ColorDrawable is transparent, so only the inflated layout's background shows.
        dalog.show();
        dalog.getWindow().setContentView(view);
        dalog.setCanceledOnTouchOutside(false);
        dalog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // This local hides the field of the same name, so the shared confirmation buttons are not
        // changed by this dialog.
        RelativeLayout  update_dialog_ok = (RelativeLayout) view.findViewById(R.id.rl_up_data);
        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dalog.dismiss();
                if (state == 2) {
                    // finish() comes before startActivity; the new screen still starts, and this
                    // one is not returned to.
                    finish();
                    Intent intent = new Intent(PatientSelectActivity.this, PatientAddDesActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(IntentConfig.OrdeNumber, orderNumber);
                    bundle.putString(IntentConfig.Type, "patient");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every NewPatientActivity launch here uses request code 31, so any patient added with
        // RESULT_OK triggers a fresh list, which also clears the current selection through
        // managerData.
        if (resultCode == RESULT_OK) {
            if (requestCode == 31) {
                getPatientList();
            }
        }
    }

    private void affirmPay() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.alert_update, null);
        // A new view is inflated on every call and its buttons get fresh listeners, so repeated
        // opens do not stack old listeners on the reused dialog.
        if (alertDialog == null)
            alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        update_dialog_cancel = (RelativeLayout) view
                .findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = (RelativeLayout) view
                .findViewById(R.id.update_dialog_ok);
        TextView tv_data = (TextView) view.findViewById(R.id.update_diglog_data);
        TextView tv_updata = (TextView) view.findViewById(R.id.tv_updata);
        TextView tv_info = (TextView) view.findViewById(R.id.update_dialog_info);
        tv_data.setText("温馨提示");
        tv_updata.setText("确定");
        tv_info.setText("是否为该就诊者远程诊疗？");
        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                MobclickAgent.onEvent(PatientSelectActivity.this, "Chosubmit");
                // Reads selectPatientId when OK is tapped, not when the dialog opened, so a list
                // reload in between, which resets it to 0, would send 0.
                sysInfo(selectPatientId);
            }
        });
    }

    private void affirmSelf() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.alert_update, null);
        if (alertDialog == null)
            alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        update_dialog_cancel = (RelativeLayout) view
                .findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = (RelativeLayout) view
                .findViewById(R.id.update_dialog_ok);
        TextView tv_data = (TextView) view.findViewById(R.id.update_diglog_data);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle_alert);
        TextView tv_updata = (TextView) view.findViewById(R.id.tv_updata);
        TextView tv_info = (TextView) view.findViewById(R.id.update_dialog_info);
        tv_data.setText("温馨提示");
        // The cancel-side button is labelled yes and the confirm-side button no, so
        // update_dialog_cancel handles the answer that the patient is the user, and
        // update_dialog_ok handles the other.
        tv_cancle.setText("是");
        tv_updata.setText("不是");
        tv_info.setText("就诊者是否为用户本人？");
        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(PatientSelectActivity.this,NewPatientActivity.class);
                // Passing State with SelfType marks the new patient as the user, while the other
                // button opens the same screen without it; both use request code 31 so the list
                // reloads on success.
                intent.putExtra(IntentConfig.State,DataCommon.SelfType);
                startActivityForResult(intent,31);
            }
        });
        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(PatientSelectActivity.this,NewPatientActivity.class);
                startActivityForResult(intent,31);
            }
        });
    }
}
