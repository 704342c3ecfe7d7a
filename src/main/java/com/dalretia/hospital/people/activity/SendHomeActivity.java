/*
 * Runs the home-delivery checkout for one prescription, identified by the order number in the
 * launching intent. Each onStart posts that number, fills the receiver fields, drug rows and
 * express options, and preselects the first express option. The user can change the area through a
 * three-level wheel, an express option and Alipay or WeChat, then submit. The server's payment
 * data goes to the chosen pay SDK. A later MessageEvent triggers a callback request that confirms
 * payment and closes the screen. price, payState, postType, areaCode, payMethod and orderNoWeChat
 * are shared across these steps and set by earlier responses.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.AreaRootBean;
import com.dalretia.hospital.people.bean.CityBean;
import com.dalretia.hospital.people.bean.CountyBean;
import com.dalretia.hospital.people.bean.DrugInfoBean;
import com.dalretia.hospital.people.bean.ExpressBean;
import com.dalretia.hospital.people.bean.MessageEvent;
import com.dalretia.hospital.people.bean.PayBean;
import com.dalretia.hospital.people.bean.ProviceBean;
import com.dalretia.hospital.people.bean.RechargeRootBean;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.bean.SendHomeInfoBean;
import com.dalretia.hospital.people.bean.SendHomeInfoRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.interfaces.CallSelectAreaInter;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.pay.ALiPay;
import com.dalretia.hospital.people.pay.WeChattingPay;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.Logger;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.utils.WheelSelectUtiles;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邮寄到家
 */
public class SendHomeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_receive_name)
    EditText etReceiveName;
    @BindView(R.id.et_contact_way)
    EditText etContactWay;
    @BindView(R.id.tv_patient_location)
    TextView tvPatientLocation;
    @BindView(R.id.rl_patient_location)
    RelativeLayout rlPatientLocation;
    @BindView(R.id.et_address_des)
    EditText etAddressDes;
    @BindView(R.id.ll_drug_content)
    LinearLayout llDrugContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_drug_send)
    LinearLayout llDrugSend;
    @BindView(R.id.tv_pay_all)
    TextView tvPayAll;
    @BindView(R.id.iv_select_ali)
    ImageView ivSelectAli;
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R.id.iv_select_wechat)
    ImageView ivSelectWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.iv_select_card)
    ImageView ivSelectCard;
    @BindView(R.id.rl_select_card)
    RelativeLayout rlSelectCard;
    @BindView(R.id.button_pay)
    TextView buttonPay;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.tv_up_list)
    TextView tvUpList;
    @BindView(R.id.layout_pay)
    LinearLayout layoutPay;
    /**
     * Express type sent as postType; stays -1 until managerData preselects the first express
     * option, so it is still -1 if the server returns no options.
     */
    private int postType = -1;
    /**
     * One check mark per express row, added in row order, so an index here matches the row index
     * captured by each row's click listener.
     */
    private List<ImageView> ivList = new ArrayList<>();
    /**
     * Drug price from the server without postage; each express row adds its own postage to it, and
     * submit is refused while it is below 1.
     */
    private double price;
    /**
     * Set from the server; 1 means already paid, which hides the pay section and locks the area
     * picker.
     */
    private int payState;
    /**
     * Holds PayAli or PayWeChat; sent as payType and also decides which pay SDK handles the order
     * response.
     */
    private int payMethod = 1;
    private final int PayAli = 1;
    private final int PayWeChat = 2;
    /**
     * Order number from the intent; sent as preCode when loading info and when submitting.
     */
    private String orderNumber;
    /**
     * Area code sent with the order; set first by managerData and replaced when the wheel reports
     * a new selection.
     */
    private String areaCode;
    /**
     * Province tree from the last area response, replaced on each fetch.
     */
    private List<ProviceBean> proviceBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_home;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The card payment row is hidden, so only Alipay and WeChat can be chosen.
        rlSelectCard.setVisibility(View.GONE);
        titleTv.setText("邮寄到家");
        // Registration here pairs with the guarded unregister in onDestroy; without it
        // onPayMessage would never receive the payment result.
        EventBus.getDefault().register(this);
        // Alipay is the default until the user taps the WeChat row.
        initPay(PayAli);
    }

    @Override
    protected void onStart() {
        // Info loads in onStart, not createView, so it reloads each time the screen becomes
        // visible, such as after returning from a pay app.
        super.onStart();
        Intent intent = getIntent();
        orderNumber = intent.getStringExtra(IntentConfig.OrdeNumber);
        getInfo(orderNumber);
    }

    /**
     * Posts preCode and hands the result to managerData on errcode 0; any other errcode shows the
     * server's errmsg, and a null response is ignored.
     */
    private void getInfo(String orderNo) {
        String url = HttpUtils.HTTPS_URL + HttpListManager.SendHomeInfoUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("preCode", orderNo);
        GsonRequest<SendHomeInfoRootBean> request = new GsonRequest<>(Request.Method.POST, url, SendHomeInfoRootBean.class,
                map, new Response.Listener<SendHomeInfoRootBean>() {
            @Override
            public void onResponse(SendHomeInfoRootBean response) {
                if (response != null) {
                    int errcode = response.getErrcode();
                    String errmsg = response.getErrmsg();
                    if (errcode == 0) {
                        managerData(response.getResult());
                    } else {
                        ToastUtils.mytoast(SendHomeActivity.this, errmsg);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String str = error.toString();
                // The error kind is found from the text of the error: a no-connection error gets
                // its own message, and every other failure shows the generic server error.
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(SendHomeActivity.this, "提示",
                            getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(SendHomeActivity.this, "提示",
                            getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Fills the form from the server result and rebuilds the drug and express rows; this also
     * resets any user edits in the form, since it runs on every onStart.
     */
    private void managerData(SendHomeInfoBean resultBean) {
        String phone = resultBean.getPhone();
        String name = resultBean.getName();
        String areaName = resultBean.getAreaName();
        String address = resultBean.getAddress();
        price = resultBean.getPrice();
        payState = resultBean.getPayState();
        // Hiding both the pay layout and the submit button means a paid order cannot be submitted
        // again.
        if (1 == payState) {//已经支付过  不显示支付按钮
            layoutPay.setVisibility(View.GONE);
            tvUpList.setVisibility(View.GONE);
        }
        etReceiveName.setText(name);
        etContactWay.setText(phone);
        tvPatientLocation.setText(areaName);
        // The prefilled area comes with its code, which the order sends unless the wheel picks
        // another area.
        areaCode = resultBean.getAreaCode();
        etAddressDes.setText(address);

        // Both containers are emptied first so repeated onStart loads do not stack duplicate rows.
        llDrugContent.removeAllViews();
        llDrugSend.removeAllViews();
        List<DrugInfoBean> list = resultBean.getList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                View view = View.inflate(this, R.layout.item_drug_send, null);
                TextView tvDrugName = view.findViewById(R.id.tv_drug_name);
                TextView tvDrugType = view.findViewById(R.id.tv_drug_type);
                DrugInfoBean drugInfoBean = list.get(i);
                tvDrugName.setText(drugInfoBean.getDrugName());
                // Shows the unit price and count, not their product; for example price 12.5 and
                // number 2 display as "¥12.5元 *2".
                tvDrugType.setText("¥" + drugInfoBean.getPrice() + "元" + " *" + drugInfoBean.getNumber());
                llDrugContent.addView(view);
            }
        }

        // Cleared together with the rows so the indices rebuilt below line up with the new views.
        ivList.clear();
        List<ExpressBean> expressList = resultBean.getExpressList();
        if (expressList != null) {
            for (int i = 0; i < expressList.size(); i++) {
                View view = View.inflate(this, R.layout.item_send_order, null);
                ImageView ivSelectDui = view.findViewById(R.id.iv_select_dui);
                TextView tvName = view.findViewById(R.id.tv_order_name);
                ExpressBean expressBean = expressList.get(i);
                double postPrice = expressBean.getPrice();
                tvName.setText(expressBean.getPostName() + "¥" + postPrice + "元");
                // Total for this option, computed once per row; for example drug price 30.0 plus
                // postage 8.0 gives 38.0, shown when this row is selected.
                double pricePost = price + postPrice;
                // The first option starts selected: its mark shows, its postType is stored and its
                // total is displayed; with an empty list the total text is left unchanged.
                if (i == 0) {
                    ivSelectDui.setVisibility(View.VISIBLE);
                    postType = expressBean.getPostType();
                    tvPayAll.setText(Html.fromHtml("<font color=\"#333333\">合计</font>" + "  ¥" + pricePost + "元"));
                } else {
                    ivSelectDui.setVisibility(View.INVISIBLE);
                }
                ivList.add(ivSelectDui);
                llDrugSend.addView(view);
                // Copies the loop index into an effectively final variable so the click listener
                // can use it.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.e("Send", "-----finalI-------->>>" + finalI);
                        // Shows only the clicked row's mark by walking every row's mark by index.
                        for (int j = 0; j < ivList.size(); j++) {
                            if (j == finalI) {
                                ivList.get(j).setVisibility(View.VISIBLE);
                            } else {
                                ivList.get(j).setVisibility(View.GONE);
                            }
                        }
                        // Each listener captures its own row's bean and total, so a click stores
                        // that row's postType and shows that row's price.
                        postType = expressBean.getPostType();
                        Logger.e("Send", "------postType------->>>" + postType);
                        tvPayAll.setText(Html.fromHtml("<font color=\"#333333\">合计</font>" + "  ¥" + pricePost + "元"));
                    }
                });
            }
        }
    }

    /**
     * Butter Knife routes clicks on the listed views here; the ali and wechat rows only change the
     * selected pay method.
     */
    @OnClick({R.id.iv_back, R.id.rl_patient_location, R.id.rl_ali, R.id.rl_wechat, R.id.tv_up_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_ali:
                initPay(PayAli);
                break;
            case R.id.rl_wechat:
                initPay(PayWeChat);
                break;
            case R.id.rl_patient_location:
                // Repeated taps within the helper's fast-click window are dropped so the area
                // request and the order request are not sent twice.
                if (AppHelper.isFastClick()) {
                    return;
                }
                if (payState == 1) { //支付完成后  不可编辑
                    return;
                }
                getArea();
                break;
            case R.id.tv_up_list:
                if (AppHelper.isFastClick()) {
                    return;
                }
                // Checks run in order and the first failure shows a toast and stops; for example a
                // price of 0.5 is refused before any field is read.
                if (price < 1) {
                    ToastUtils.mytoast(SendHomeActivity.this, "该处方暂不支持邮寄到家");
                    return;
                }
                String name = etReceiveName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.mytoast(SendHomeActivity.this, "请输入接收人姓名");
                    return;
                }
                String phone = etContactWay.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.mytoast(SendHomeActivity.this, "请输入接收人电话号码");
                    return;
                }
                // Checks the displayed area text, not areaCode; the text is prefilled by
                // managerData or set by the wheel callback.
                String area = tvPatientLocation.getText().toString();
                if (TextUtils.isEmpty(area)) {
                    ToastUtils.mytoast(SendHomeActivity.this, "请输入接收人地址信息");
                    return;
                }
                String addressDetail = etAddressDes.getText().toString();
                if (TextUtils.isEmpty(addressDetail)) {
                    ToastUtils.mytoast(SendHomeActivity.this, "请输入接收人详细地址");
                    return;
                }
                // Fields are passed as read; postType, areaCode and payMethod come from the
                // activity's fields.
                getOrderInfo(name, phone, area, addressDetail);
                break;
        }
    }

    /**
     * Stores the method and updates the three selection icons; a type other than PayAli or
     * PayWeChat changes nothing.
     */
    private void initPay(int type) {
        switch (type) {
            case PayAli:
                payMethod = PayAli;
                ivSelectAli.setImageResource(R.drawable.ic_select);
                ivSelectWechat.setImageResource(R.drawable.ic_noselect);
                ivSelectCard.setImageResource(R.drawable.ic_noselect);
                break;
            case PayWeChat:
                payMethod = PayWeChat;
                ivSelectAli.setImageResource(R.drawable.ic_noselect);
                ivSelectWechat.setImageResource(R.drawable.ic_select);
                ivSelectCard.setImageResource(R.drawable.ic_noselect);
                break;
        }
    }

    /**
     * Fetches the full area tree on each tap of the location row; a null response or non-zero
     * errcode is ignored without a message.
     */
    private void getArea() {
        String url = HttpUtils.HTTPS_URL + HttpListManager.GetArea;
        GsonRequest<AreaRootBean> request = new GsonRequest<>(Request.Method.GET, url, AreaRootBean.class, null,
                new Response.Listener<AreaRootBean>() {
                    @Override
                    public void onResponse(AreaRootBean response) {
                        if (response != null) {
                            int errCode = response.getErrcode();
                            if (errCode == 0) {
                                managerAreaData(response);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(SendHomeActivity.this, "提示",
                            getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(SendHomeActivity.this, "提示",
                            getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Turns the province/city/county tree into parallel name lists for the wheel; a null result
     * leaves the previous list and opens no wheel.
     */
    private void managerAreaData(AreaRootBean response) {
        List<ProviceBean> result = response.getResult();
        if (result == null) {
            return;
        }
        // Cleared before refilling so repeated fetches do not append to earlier provinces.
        proviceBeanList.clear();
        proviceBeanList.addAll(result);
        List<String> optionsItems = new ArrayList<>();
        List<List<String>> cityNameLists = new ArrayList<>();
        List<List<List<CountyBean>>> countyLists = new ArrayList<>();

        for (int i = 0; i < proviceBeanList.size(); i++) {//遍历省份
            ProviceBean proviceBean = proviceBeanList.get(i);
            optionsItems.add(proviceBean.getLabel());//省份集合

            List<String> cityName = new ArrayList<>();//添加城市集合
            List<List<CountyBean>> countyBeans = new ArrayList<>();//每个城市的县区集合

            List<CityBean> children = proviceBean.getChildren();
            for (int j = 0; j < children.size(); j++) {
                CityBean cityBean = children.get(j);
                cityName.add(cityBean.getLabel());//城市的名称
                // County beans are kept whole, not reduced to names, so the wheel can work with
                // the county objects.
                countyBeans.add(cityBean.getChildren());
            }
            cityNameLists.add(cityName);//每个省份所对应的城市名称
            countyLists.add(countyBeans);//对应的县区(或则区)bean对象
        }
        // The three lists run in parallel: optionsItems[i] is a province, cityNameLists[i][j] is
        // one of its cities, and countyLists[i][j] is that city's counties.
        WheelSelectUtiles.initFollowupThreeMethod(this, optionsItems, cityNameLists, countyLists, tvPatientLocation,
                0, new CallSelectAreaInter() {
                    @Override
                    public void setAreaCode(String areaCode) {
                        // Stores the chosen code in the outer field that getOrderInfo sends.
                        SendHomeActivity.this.areaCode = areaCode;
                    }

                    @Override
                    public void setAreaName(String province, String city, String county) {
                        // The text update is posted with runOnUiThread so it runs on the main
                        // thread whichever thread calls this callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Names are joined with no separator; for example "A省", "B市", "C区"
                                // display as "A省B市C区".
                                tvPatientLocation.setText(province + city + county);
                            }
                        });
                    }
                });
    }

    /**
     * Posts the order form with the user id, preCode, receiver fields, areaCode, pay type and
     * express type; the area argument is only validated by the caller and is not sent.
     */
    private void getOrderInfo(String name, String phone, String area, String addressDetail) {
        Map<String, Object> map = new HashMap<>();
        String url = HttpUtils.HTTPS_URL + HttpListManager.PaySendHome;
        map.put("customerId", SPUtil.getUserId());
        map.put("preCode", orderNumber);
        map.put("name", name);
        map.put("phone", phone);
        map.put("areaCode", areaCode);
        map.put("address", addressDetail);
        // source is sent as the fixed value 2 on every order.
        map.put("source", 2);
        map.put("payType", payMethod);
        map.put("postType", postType);
        GsonRequestForm<RechargeRootBean> form = new GsonRequestForm<>(url, map, RechargeRootBean.class,
                new Response.Listener<RechargeRootBean>() {
                    @Override
                    public void onResponse(RechargeRootBean response) {
                        if (response != null) {
                            int errcode = response.getErrcode();
                            // On errcode 0 the PayBean goes to the SDK matching payMethod; a
                            // non-zero errcode is ignored without a message.
                            if (errcode == 0) {
                                PayBean result = response.getResult();
                                if (payMethod == PayAli) {
                                    // Alipay receives only the signed string from the server.
                                    ALiPay.toAliPay(SendHomeActivity.this, result.getAliPaySign());
                                } else if (payMethod == PayWeChat) {
                                    toWeChat(result);
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(SendHomeActivity.this, "提示",
                            getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(SendHomeActivity.this, "提示",
                            getString(R.string.server_error));
                }
            }
        });
        mQueue.add(form);
    }

    /**
     * Order number kept for the WeChat path, since onPayMessage receives only a marker string for
     * WeChat and reads the number from here.
     */
    private String orderNoWeChat;

    /**
     * Stores the order number before starting WeChat pay so it is already set when the pay result
     * event arrives.
     */
    private void toWeChat(PayBean result) {
        orderNoWeChat = result.getOrderNo();
        WeChattingPay.setWeChatPay(result);
    }

    /**
     * Delivered on the main thread; a message equal to "微信" uses the stored WeChat order number,
     * and any other message is itself sent as the order number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMessage(MessageEvent event) {
        String message = event.getMessage();
        if (message.equals("微信")) {
            toSysNet(orderNoWeChat);
        } else {
            toSysNet(message);
        }
    }

    /**
     * Posts the order number as outTradeNo with patientId 0; errcode 0 shows a success toast and
     * closes the screen, any other errcode shows the server's errmsg.
     */
    private void toSysNet(String orderNo) {
        String url = HttpUtils.HTTPS_URL + "/api/pay/callback/android";
        Map<String, Object> map = new HashMap<>();
        map.put("outTradeNo", orderNo);
        map.put("patientId", 0);
        GsonRequestForm<RequestRootBean> form = new GsonRequestForm<>(url, map, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        if (response != null) {
                            int errcode = response.getErrcode();
                            if (errcode == 0) {
                                ToastUtils.mytoast(SendHomeActivity.this, "支付成功");
                                finish();
                            } else {
                                ToastUtils.mytoast(SendHomeActivity.this, response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(SendHomeActivity.this, "提示",
                            getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(SendHomeActivity.this, "提示",
                            getString(R.string.server_error));
                }
            }
        });
        mQueue.add(form);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check lets unregister run safely even when registration did not happen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
