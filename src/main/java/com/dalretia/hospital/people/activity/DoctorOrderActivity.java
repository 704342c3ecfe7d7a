/*
 * Shows one doctor's seven-day schedule for in-person consultations and lets the user book a
 * morning, afternoon or evening slot. initData takes the doctor and patient ids, sends a GET for
 * the schedule, and gathers the grid's TextViews into five column-ordered lists. managerData fills
 * the doctor header and the grid, and puts click handlers only on slots whose remaining count is
 * not "0". A click goes through toPreDateCount and a confirmation dialog to toSubscribe, which
 * posts the booking. On success toSubId opens PayServerActivity with the new subscription id and
 * the price, returns RESULT_OK and closes this screen.
 */
package com.dalretia.hospital.people.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.DoctorCountBean;
import com.dalretia.hospital.people.bean.DoctorDesBean;
import com.dalretia.hospital.people.bean.DoctorDesRootBean;
import com.dalretia.hospital.people.bean.DoctorInfoBean;
import com.dalretia.hospital.people.bean.PreCountBean;
import com.dalretia.hospital.people.bean.SubIdBean;
import com.dalretia.hospital.people.bean.SubscibeRootBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DateUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约面诊界面
 */

public class DoctorOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_title_hospital)
    TextView tvTitleHospital;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.keshi)
    TextView keshi;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.rl_follow_doctor)
    RelativeLayout rlFollowDoctor;
    @BindView(R.id.rlDoctorInfo)
    RelativeLayout rlDoctorInfo;
    @BindView(R.id.pre_server_price)
    TextView preServerPrice;
    @BindView(R.id.ll_pre_doctor)
    LinearLayout llPreDoctor;
    @BindView(R.id.sll)
    ScrollView sll;
    /**
     * Static, so the ids are shared by every instance and read later by toSubscribe and toSubId.
     * They hold whatever startActivityForResult or the last "type" launch stored.
     */
    private static int dId, pId;

    /**
     * These views form a seven-column grid of weekday, date, morning, afternoon and evening cells.
     * The numeric suffix is the column, so week3, date3, am3, pm3 and em3 all describe the same
     * day.
     */
    @BindView(R.id.week1)
    TextView week1;
    @BindView(R.id.date1)
    TextView date1;
    @BindView(R.id.am1)
    TextView am1;
    @BindView(R.id.pm1)
    TextView pm1;
    @BindView(R.id.em1)
    TextView em1;
    @BindView(R.id.em2)
    TextView em2;
    @BindView(R.id.em3)
    TextView em3;
    @BindView(R.id.em4)
    TextView em4;
    @BindView(R.id.em5)
    TextView em5;
    @BindView(R.id.em6)
    TextView em6;
    @BindView(R.id.em7)
    TextView em7;
    @BindView(R.id.pm6)
    TextView pm6;
    @BindView(R.id.pm7)
    TextView pm7;
    @BindView(R.id.pm5)
    TextView pm5;
    @BindView(R.id.pm4)
    TextView pm4;
    @BindView(R.id.pm3)
    TextView pm3;
    @BindView(R.id.pm2)
    TextView pm2;
    @BindView(R.id.am7)
    TextView am7;
    @BindView(R.id.am6)
    TextView am6;
    @BindView(R.id.am5)
    TextView am5;
    @BindView(R.id.am4)
    TextView am4;
    @BindView(R.id.am3)
    TextView am3;
    @BindView(R.id.am2)
    TextView am2;
    @BindView(R.id.date7)
    TextView date7;
    @BindView(R.id.date6)
    TextView date6;
    @BindView(R.id.date5)
    TextView date5;
    @BindView(R.id.date4)
    TextView date4;
    @BindView(R.id.date3)
    TextView date3;
    @BindView(R.id.date2)
    TextView date2;
    @BindView(R.id.week7)
    TextView week7;
    @BindView(R.id.week6)
    TextView week6;
    @BindView(R.id.week5)
    TextView week5;
    @BindView(R.id.week4)
    TextView week4;
    @BindView(R.id.week3)
    TextView week3;
    @BindView(R.id.week2)
    TextView week2;
    /**
     * The five lists line up by index: position i in each one is column i+1 of the grid.
     * managerData writes element i of each server list into position i of the matching view list.
     */
    private List<TextView> weekList;
    private List<TextView> dateList;
    private List<TextView> amList;
    private List<TextView> pmList;
    private List<TextView> emList;
    /**
     * Both buttons are looked up again from a newly inflated layout each time showNoticeDialog
     * runs.
     */
    private RelativeLayout update_dialog_cancel;
    private RelativeLayout update_dialog_ok;
    /**
     * Empty until a slot is picked; toPreDateCount then sets it to a year, a dash and the server's
     * date text, and toSubscribe sends it.
     */
    private String subscribeDate = "";
    /**
     * Holds the slot code "M", "N" or "AN" chosen by the tapped cell's listener.
     */
    private String subscribeTime = "";
    /**
     * Set only when the response carries doctor info, otherwise it stays 0.0; it is shown in the
     * header and passed to the payment screen.
     */
    private double unLinePrice;
    /**
     * Compared in onActivityResult, where result code 1002 with a "success" callback marks the
     * doctor as certified.
     */
    private int REQUEST_CODE = 1001;
    private boolean isCert=false;//标识是否认证
    private boolean kuanian=false;//标识是否跨年了

    /**
     * The ids travel through the static fields and the Intent extras. This Intent has no "type"
     * extra, so initData reads the extras with the static values as defaults.
     */
    public static void startActivityForResult(Activity activity, int dId, int pId, int requstCode) {
        DoctorOrderActivity.dId = dId;
        DoctorOrderActivity.pId = pId;
        Intent intent = new Intent();
        intent.setClass(activity, DoctorOrderActivity.class);
        intent.putExtra(IntentConfig.DoctorId, dId);
        intent.putExtra(IntentConfig.Patident_Id, pId);
        activity.startActivityForResult(intent, requstCode);
    }

    /**
     * Supplies the layout whose views are bound to the fields above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_order;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText("预约面诊");
        // A non-empty "type" extra means the ids come from the Intent extras, each defaulting to 0
        // when absent. Otherwise the same extras are read, defaulting to the static values set by
        // startActivityForResult.
        String type = getIntent().getStringExtra("type");
        if (type != null && !type.isEmpty()) {
            dId = getIntent().getIntExtra(IntentConfig.DoctorId, 0);
            pId = getIntent().getIntExtra(IntentConfig.Patident_Id, 0);
            getNetData(dId);
        } else {
            dId = getIntent().getIntExtra(IntentConfig.DoctorId, dId);
            pId = getIntent().getIntExtra(IntentConfig.Patident_Id, pId);
            getNetData(dId);
        }
        // The lists are built in the same call that sends the request, and managerData indexes
        // them, so the order of the adds must match the server's list order.
        weekList = new ArrayList<>();
        dateList = new ArrayList<>();
        amList = new ArrayList<>();
        pmList = new ArrayList<>();
        emList = new ArrayList<>();
        weekList.add(week1);
        weekList.add(week2);
        weekList.add(week3);
        weekList.add(week4);
        weekList.add(week5);
        weekList.add(week6);
        weekList.add(week7);
        dateList.add(date1);
        dateList.add(date2);
        dateList.add(date3);
        dateList.add(date4);
        dateList.add(date5);
        dateList.add(date6);
        dateList.add(date7);
        amList.add(am1);
        amList.add(am2);
        amList.add(am3);
        amList.add(am4);
        amList.add(am5);
        amList.add(am6);
        amList.add(am7);
        pmList.add(pm1);
        pmList.add(pm2);
        pmList.add(pm3);
        pmList.add(pm4);
        pmList.add(pm5);
        pmList.add(pm6);
        pmList.add(pm7);
        emList.add(em1);
        emList.add(em2);
        emList.add(em3);
        emList.add(em4);
        emList.add(em5);
        emList.add(em6);
        emList.add(em7);
    }

    /**
     * Hides the schedule and shows a loading dialog while the GET runs; both listeners dismiss the
     * dialog and show the view again. A null response or a nonzero errcode leaves the grid
     * unfilled with no message.
     */
    private void getNetData(final int dId) {
        sll.setVisibility(View.GONE);
        showLoadDialog();
        // For doctor id 42 the request goes to HTTPS_URL followed by "/api/schedules/42".
        String url = HttpUtils.HTTPS_URL + "/api/schedules/" + dId;
        GsonRequest<DoctorDesRootBean> request = new GsonRequest<DoctorDesRootBean>(
                Request.Method.GET, url, DoctorDesRootBean.class, null,
                new Response.Listener<DoctorDesRootBean>() {
                    @Override
                    public void onResponse(DoctorDesRootBean response) {
                        dismissLoadDialog();
                        sll.setVisibility(View.VISIBLE);
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                DoctorDesBean result = response.getResult();
                                managerData(result);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                sll.setVisibility(View.VISIBLE);
                String s = error.toString();
                // Throwable.toString starts with the class name, so Volley's NoConnectionError is
                // told apart from every other failure by its text.
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorOrderActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorOrderActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Fills the header first, then the grid. Missing doctor info hides only the header and the
     * grid is still filled. A missing schedule returns early and leaves the grid's layout defaults
     * in place.
     */
    private void managerData(DoctorDesBean result) {
        DoctorInfoBean doctorInfo = result.getDoctorInfo();
        if (doctorInfo == null) {
            rlDoctorInfo.setVisibility(View.GONE);
        } else {
            rlDoctorInfo.setVisibility(View.VISIBLE);
            tvName.setText(doctorInfo.getDoctorName());
            tvTitleHospital.setText(doctorInfo.getTitle());
            keshi.setText(doctorInfo.getDepartment());
            tv_hospital.setText(doctorInfo.getHospital());
        // Only an isPass value of 1 changes isCert; any other value leaves it as it was, not reset
        // to false.
        if(doctorInfo.getIsPass()==1){
            isCert=true;
        }
        String picAdress = doctorInfo.getPhotoUrl();
        // The server gives a path that is appended to the picture base address; a null path
        // becomes the text "null". Failed loads show the default image, and no disk cache is used,
        // so the avatar is fetched fresh each time.
        picAdress = HttpUtils.PIC_ADRESS + picAdress;
        Glide.with(this).load(picAdress).apply(new RequestOptions().error(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivAvatar);
        unLinePrice = doctorInfo.getUnLinePrice();
        // A double is joined as text, so a price of 50 shows as "诊前指导费用:￥50.0".
        preServerPrice.setText("诊前指导费用:￥" + unLinePrice);
        }
        DoctorCountBean scheduleSurplus = result.getScheduleSurplus();
        if (scheduleSurplus == null) {
            return;
        }
        List<PreCountBean> noon = scheduleSurplus.getNoon();//下午
        List<PreCountBean> day = scheduleSurplus.getDay();//日期
        List<PreCountBean> morning = scheduleSurplus.getMorning();//上午
        List<PreCountBean> afternoon = scheduleSurplus.getAfternoon();//晚上
        final List<PreCountBean> week = scheduleSurplus.getWeek();//星期几
        // The loop runs for week.size(), and the day, morning, noon and afternoon lists are read
        // at the same index, so each must be at least that long. The view lists hold seven
        // entries, so more than seven days would throw IndexOutOfBoundsException.
        if (week != null) {
            for (int i = 0; i < week.size(); i++) {
                // weekStr and dateStr are final so that each column's click listeners capture that
                // column's own weekday and date.
                final String weekStr = week.get(i).getS();
                weekList.get(i).setText(weekStr);
                final String dateStr = day.get(i).getS();
                dateList.get(i).setText(dateStr);
                String morCount = morning.get(i).getS();
                TextView am = amList.get(i);
                // Only the exact text "0" counts as full: it shows "无号" in grey and gets no
                // listener. Any other count, such as "3", shows "预约\n(剩3)" in white on the booking
                // colour and becomes clickable.
                if ("0".equals(morCount)) {
                    am.setText("无号");
                    am.setTextColor(getResources().getColor(R.color.textNine));
                } else {
                    am.setText("预约\n(" + "剩" + morCount + ")");
                    am.setTextColor(getResources().getColor(R.color.colorWhite));
                    am.setBackgroundResource(R.color.colorPreBg);
                    am.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toPreDateCount("M", dateStr, weekStr);
                        }
                    });
                }
                // The noon list feeds the afternoon row and books with code "N".
                String noonCount = noon.get(i).getS();
                TextView pm = pmList.get(i);
                if ("0".equals(noonCount)) {
                    pm.setText("无号");
                    pm.setTextColor(getResources().getColor(R.color.textNine));
                } else {
                    pm.setText("预约\n(" + "剩" + noonCount + ")");
                    pm.setTextColor(getResources().getColor(R.color.colorWhite));
                    pm.setBackgroundResource(R.color.colorPreBg);
                    pm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toPreDateCount("N", dateStr, weekStr);
                        }
                    });
                }
                // The afternoon list feeds the evening row and books with code "AN".
                String aftCount = afternoon.get(i).getS();
                TextView em = emList.get(i);
                if ("0".equals(aftCount)) {
                    em.setText("无号");
                    em.setTextColor(getResources().getColor(R.color.textNine));
                } else {
                    em.setText("预约\n(" + "剩" + aftCount + ")");
                    em.setTextColor(getResources().getColor(R.color.colorWhite));
                    em.setBackgroundResource(R.color.colorPreBg);
                    em.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toPreDateCount("AN", dateStr, weekStr);
                        }
                    });
                }
            }
        }
    }

    /**
     * dateStr is taken to contain a dash, and its leading segment is compared with "01"; without a
     * dash, substring(0, -1) throws StringIndexOutOfBoundsException. The current month is the text
     * after the last dash of DateUtils.getCurrentMonth.
     */
    private void toPreDateCount(String type, String dateStr, String weekStr) {
        String currentMonth = DateUtils.getCurrentMonth();
        currentMonth=currentMonth.substring(currentMonth.lastIndexOf("-")+1);
        String day = dateStr.substring(0,dateStr.indexOf("-"));
        kuanian=false;
        // The year is moved forward only when the current month is "12" and the picked date begins
        // with "01". In year Y, picking "01-02" in December gives (Y+1)-01-02, while "12-30" stays
        // Y-12-30.
        if(currentMonth.equals("12")&&day.equals("01")){
            // kuanian is cleared at the start of every pick and set here only for this pick.
            kuanian=true;
        }
        subscribeDate = "";
        subscribeTime = "";
        if(kuanian){
            // The +1 is added to the Integer before any String appears in the expression, so the
            // year is increased by arithmetic and only then joined with the dash and date.
            subscribeDate = Integer.valueOf(DateUtils.getCurrentYear())+1 + "-" + dateStr;
        }else {
            subscribeDate = DateUtils.getCurrentYear() + "-" + dateStr;
        }
        // Kept in fields because toSubscribe reads both after the user confirms in the dialog.
        subscribeTime = type;
        showNoticeDialog(subscribeDate, subscribeTime, weekStr);
    }


    //显示提示框，做确认支付（预约面诊）
    protected void showNoticeDialog(String subscribeDate, String subscribeTime, String week) {
        // The custom layout is placed on the dialog's window after show(), replacing the default
        // AlertDialog content. The argument-free ColorDrawable is transparent, so only the
        // layout's own background is visible.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.alert_update, null);
        final AlertDialog noticeDialog = new AlertDialog.Builder(this).create();
        noticeDialog.show();
        noticeDialog.getWindow().setContentView(view);
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        TextView update_diglog_data = (TextView) view.findViewById(R.id.update_diglog_data);
        TextView update_dialog_info = (TextView) view.findViewById(R.id.update_dialog_info);
        String time = "";
        // Turns the slot code into its label; an unknown code leaves the label empty.
        if ("M".equals(subscribeTime)) {
            time = "上午";
        } else if ("N".equals(subscribeTime)) {
            time = "下午";
        } else if ("AN".equals(subscribeTime)) {
            time = "晚上";
        }
        update_diglog_data.setText("线下面诊预约确认");
        // The message reads like "您申请预约Y-01-02", then on a new line the server's weekday text, the
        // slot label and "的线下面诊".
        update_dialog_info.setText("您申请预约" + subscribeDate + "\n" + week + time + "的线下面诊");
        update_dialog_cancel = view.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = view.findViewById(R.id.update_dialog_ok);

        // Cancelling logs an analytics event and resets kuanian. subscribeDate and subscribeTime
        // stay set, but the next pick overwrites both before they are used again.
        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(DoctorOrderActivity.this, "Timepopcancle");
                kuanian=false;
                noticeDialog.dismiss();
            }
        });

        // Confirming logs its own event, closes the dialog and books using the fields that
        // toPreDateCount stored.
        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(DoctorOrderActivity.this, "Timepoppay");
                kuanian=false;
                noticeDialog.dismiss();
                toSubscribe();
            }
        });
    }

    //预约面诊
    private void toSubscribe() {
        // Posts a form with the stored user id, the doctor and patient ids and the picked date and
        // slot, with no loading dialog. Errcode 0 goes on to payment; DataCommon.SysAgain means
        // the slot was already booked; 20003 calls breakLogin; any other code shows the server's
        // errmsg. A null response is ignored.
        String url = HttpUtils.HTTPS_URL + HttpListManager.PreSubscribe;
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", SPUtil.getUserId());
        map.put("doctorId", dId);
        map.put("patientId", pId);
        map.put("subscribeDate", subscribeDate);
        map.put("subscribeTime", subscribeTime);
        GsonRequestForm<SubscibeRootBean> request = new GsonRequestForm<SubscibeRootBean>(url, map,
                SubscibeRootBean.class,
                new Response.Listener<SubscibeRootBean>() {
                    @Override
                    public void onResponse(SubscibeRootBean response) {
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                SubIdBean result = response.getResult();
                                toSubId(result);
                            }else if (response.getErrcode() == DataCommon.SysAgain) {
                                ToastUtils.mytoast(DoctorOrderActivity.this, "您预约过，请勿重复预约");
                            }else if(response.getErrcode()==20003){
                                breakLogin();
                            }else {
                                ToastUtils.mytoast(DoctorOrderActivity.this, response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorOrderActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorOrderActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * A null result stops here without opening payment. Otherwise the subscription id, the doctor
     * id and the price are passed on as a double. RESULT_OK is set before finish so a caller that
     * used startActivityForResult sees the booking succeed.
     */
    private void toSubId(SubIdBean result) {
        if (result == null) return;
        Intent intent = new Intent(this, PayServerActivity.class);
        intent.putExtra(IntentConfig.SubId, result.getSubscribeId());
        intent.putExtra(IntentConfig.DoctorId, dId);
        intent.putExtra(IntentConfig.PayNumber, unLinePrice);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    //做结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1001 with result 1002 is handled. In that case both data and its CallBack
        // extra must be non-null, because both are dereferenced.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 1002) {
                String callBack = data.getStringExtra(IntentConfig.CallBack);
                if (callBack.equals("success")) {
                    isCert = true;
                }
            }
        }
    }

    /**
     * Finishing without setResult leaves the default RESULT_CANCELED for a caller waiting on a
     * result.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
