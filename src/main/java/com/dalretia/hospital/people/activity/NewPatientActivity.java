/*
 * Screen for entering a new member's health record and posting it to the server. createView sets
 * up the title bar, may queue a request for the current user's own record to prefill some fields,
 * and makes five multi-line boxes scroll inside the page. onViewClicked opens wheel pickers for
 * sex and relation, a DataSelectUtils picker for birth, and a three-level area picker fed by a
 * network call; it also toggles five yes/no pairs, each setting an int flag and showing or hiding
 * a text box. On save it checks the fields in a fixed order, then toMadeData posts them with the
 * five flags; errcode 0 returns RESULT_OK and closes the screen.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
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
import com.dalretia.hospital.people.bean.PatientBean;
import com.dalretia.hospital.people.bean.PatientSelfRootBean;
import com.dalretia.hospital.people.bean.ProviceBean;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.interfaces.CallSelectAreaInter;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DataSelectUtils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.utils.WheelSelectUtiles;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPatientActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;

    @BindView(R.id.rl_patient_name)
    RelativeLayout rlPatientName;
    @BindView(R.id.et_patient_name)
    EditText etPatientName;
    @BindView(R.id.rl_patient_sex)
    RelativeLayout rlPatientSex;

    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.rl_patient_birth)
    RelativeLayout rlPatientBirth;
    @BindView(R.id.tv_patient_birth)
    TextView tvPatientBirth;
    @BindView(R.id.rl_patient_location)
    RelativeLayout rlPatientLocation;
    @BindView(R.id.tv_patient_location)
    TextView tvPatientLocation;

    @BindView(R.id.rl_patient_relation)
    RelativeLayout rlPatientRelation;
    @BindView(R.id.tv_patient_relation)
    TextView tvPatientRelation;
    @BindView(R.id.et_patient_tel)
    EditText etPatientTel;
    @BindView(R.id.iv_select1)
    ImageView iv_select1;
    @BindView(R.id.iv_select2)
    ImageView iv_select2;
    @BindView(R.id.ll_media)
    LinearLayout llMedia;

    @BindView(R.id.et_media_history)
    EditText etMediaHistory;
    @BindView(R.id.iv_select3)
    ImageView iv_select3;
    @BindView(R.id.iv_select4)
    ImageView iv_select4;
    @BindView(R.id.ll_family)
    LinearLayout llFamily;
    @BindView(R.id.et_family_history)
    EditText etFamilyHistory;

    @BindView(R.id.iv_select5)
    ImageView iv_select5;
    @BindView(R.id.iv_select6)
    ImageView iv_select6;
    @BindView(R.id.ll_ops)
    LinearLayout llOps;
    @BindView(R.id.et_ops)
    EditText etOps;

    @BindView(R.id.iv_select7)
    ImageView iv_select7;
    @BindView(R.id.iv_select8)
    ImageView iv_select8;
    @BindView(R.id.ll_smoke)
    LinearLayout llSmoke;
    @BindView(R.id.et_smoke)
    EditText etSmoke;
    @BindView(R.id.iv_select9)
    ImageView iv_select9;
    @BindView(R.id.iv_select10)
    ImageView iv_select10;
    @BindView(R.id.iv_select11)
    ImageView iv_select11;
    @BindView(R.id.iv_select12)
    ImageView iv_select12;
    @BindView(R.id.ll_drink)
    LinearLayout llDrink;
    @BindView(R.id.et_drink)
    EditText etDrink;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.et_other)
    EditText etOther;

    /**
     * The five multi-line history boxes (surgery, family, medication, smoking, drinking), filled
     * in createView and handed to initEdit so each scrolls on its own.
     */
    private EditText[] all;
    /**
     * Each have* flag starts at 3, meaning no choice yet. A yes click sets 1, a no click sets 0.
     * Saving is refused while any flag is still 3, so only 0 or 1 is ever posted.
     */
    private int haveMedia = 3;
    private int haveFamily = 3;
    private int haveAnamnesis = 3;
    private int haveSmoke = 3;
    private int haveDrink = 3;
    /**
     * Copy of the province tree from the last area response. managerAreaData clears it and refills
     * it on each load.
     */
    private List<ProviceBean> proviceBeanList = new ArrayList<>();
    @BindView(R.id.et_patient_id)
    EditText etPatientId;
    @BindView(R.id.tv_patient_id)
    TextView tvPatientId;

    private static final String TAG = "NewPatientActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_patient;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        // Light status-bar mode draws dark status icons, so they stay visible over a light title
        // bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("添加成员档案");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setText(getResources().getString(R.string.save));
        titleTvRight.setTextColor(getResources().getColor(R.color.color_base));
        Intent intent = getIntent();
        // Only when the caller sets the IntentConfig.State extra to true is the user's own record
        // fetched for prefill; with no intent or no extra, the form starts empty.
        if (intent != null && intent.getBooleanExtra(IntentConfig.State, false)) {
            getSelfInfo();
        }
        // Built after the prefill request is queued. That is fine because the response comes back
        // later on the main thread, and initEdit only changes touch and scroll behaviour.
        all = new EditText[]{etOps, etFamilyHistory, etMediaHistory, etSmoke, etDrink};
        initEdit(all);
    }

    /**
     * Shows the loading dialog and queues a Volley GsonRequest for SelfPatientUrl. Both listeners
     * dismiss the dialog first, so it never stays on screen after a reply or an error.
     */
    private void getSelfInfo() {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.SelfPatientUrl;
        GsonRequest<PatientSelfRootBean> gsonRequest = new GsonRequest<PatientSelfRootBean>(url, PatientSelfRootBean.class,
                new Response.Listener<PatientSelfRootBean>() {
                    @Override
                    public void onResponse(PatientSelfRootBean bean) {
                        dismissLoadDialog();
                        // A null bean or a nonzero errcode leaves the form as it is, with no
                        // message shown.
                        if (bean != null && bean.getErrcode() == 0) {
                            showManagerInfo(bean.getResult());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String err = error.toString();
                // Errors are sorted by the error's string form: text containing
                // "NoConnectionError" gets the network-settings toast, and anything else gets the
                // server-failure toast.
                if (err != null && err.contains("NoConnectionError")) {
                    ToastUtils.mytoast(NewPatientActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(NewPatientActivity.this, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * Copies name, sex, ID card, phone and relationship into the form; birth date and location
     * stay for the user to pick. A null result changes nothing.
     */
    private void showManagerInfo(PatientBean result) {
        if (result == null) {
            return;
        }
        etPatientName.setText(result.getName());
        tvPatientSex.setText(result.getSex());
        etPatientId.setText(result.getIdCard());
        etPatientTel.setText(result.getPhoneNumber());
        tvPatientRelation.setText(result.getRelationship());
    }

    /**
     * et_patient_tel and et_media_history are in this list but have no case below, so taps on them
     * fall to default and do nothing here.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.rl_patient_sex, R.id.rl_patient_birth, R.id.rl_patient_location,
            R.id.rl_patient_relation, R.id.et_patient_tel, R.id.et_media_history, R.id.ll_select1, R.id.ll_select2, R.id.ll_select3,
            R.id.ll_select4, R.id.ll_select5, R.id.ll_select6, R.id.ll_select7, R.id.ll_select8, R.id.ll_select9,
            R.id.ll_select10})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_patient_sex:
                // AppHelper.isFastClick screens out repeat taps, so a quick double tap opens only
                // one picker.
                if (!AppHelper.isFastClick()) {
                    String[] stringArray = getResources().getStringArray(R.array.sex);
                    List<String> list = Arrays.asList(stringArray);
                    // The wheel picker writes the chosen sex straight into tvPatientSex, and the
                    // save branch later reads that text back.
                    WheelSelectUtiles.initFollowupMethod(this, list, tvPatientSex, 0);
                }
                break;
            case R.id.rl_patient_birth:
                if (!AppHelper.isFastClick()) {
                    DataSelectUtils.initTimePicker(this, "last", tvPatientBirth);
                }
                break;
            case R.id.rl_patient_location:
                if (!AppHelper.isFastClick()) {
                    // The area tree is fetched again on each tap rather than cached. The picker
                    // opens only after a successful response, and no loading dialog is shown
                    // meanwhile.
                    getArea();
                }
                break;
            case R.id.rl_patient_relation:
                if (!AppHelper.isFastClick()) {
                    String[] stringArray = getResources().getStringArray(R.array.relation);
                    List<String> list = Arrays.asList(stringArray);
                    WheelSelectUtiles.initFollowupMethod(this, list, tvPatientRelation, 0);
                }
                break;
            // Each pair below works the same way: the first id sets its flag to 1, marks its own
            // icon and clears its partner's, and shows the text box. The second id sets 0 and
            // hides the box. The box's text is kept when hidden; the save branch blanks it
            // instead.
            case R.id.ll_select1:
                haveMedia = 1;
                iv_select1.setImageResource(R.drawable.ic_select);
                iv_select2.setImageResource(R.drawable.ic_noselect);
                llMedia.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select2:
                haveMedia = 0;
                iv_select2.setImageResource(R.drawable.ic_select);
                iv_select1.setImageResource(R.drawable.ic_noselect);
                llMedia.setVisibility(View.GONE);
                break;
            case R.id.ll_select3:
                haveFamily = 1;
                iv_select3.setImageResource(R.drawable.ic_select);
                iv_select4.setImageResource(R.drawable.ic_noselect);
                llFamily.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select4:
                haveFamily = 0;
                iv_select4.setImageResource(R.drawable.ic_select);
                iv_select3.setImageResource(R.drawable.ic_noselect);
                llFamily.setVisibility(View.GONE);
                break;
            // The select5/select6 pair drives haveAnamnesis and the llOps/etOps box. On save these
            // become the "anamnesic"/"anamnesis" fields.
            case R.id.ll_select5:
                haveAnamnesis = 1;
                iv_select5.setImageResource(R.drawable.ic_select);
                iv_select6.setImageResource(R.drawable.ic_noselect);
                llOps.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select6:
                haveAnamnesis = 0;
                iv_select6.setImageResource(R.drawable.ic_select);
                iv_select5.setImageResource(R.drawable.ic_noselect);
                llOps.setVisibility(View.GONE);
                break;
            case R.id.ll_select7:
                haveSmoke = 1;
                iv_select7.setImageResource(R.drawable.ic_select);
                iv_select8.setImageResource(R.drawable.ic_noselect);
                llSmoke.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select8:
                haveSmoke = 0;
                iv_select8.setImageResource(R.drawable.ic_select);
                iv_select7.setImageResource(R.drawable.ic_noselect);
                llSmoke.setVisibility(View.GONE);
                break;
            case R.id.ll_select9:
                haveDrink = 1;
                iv_select9.setImageResource(R.drawable.ic_select);
                iv_select10.setImageResource(R.drawable.ic_noselect);
                llDrink.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select10:
                haveDrink = 0;
                iv_select10.setImageResource(R.drawable.ic_select);
                iv_select9.setImageResource(R.drawable.ic_noselect);
                llDrink.setVisibility(View.GONE);
                break;
            // Checks run in this order: name, sex, ID card, birth, location, relation, phone, then
            // the five history pairs. The first failure shows one toast and returns, so the user
            // sees one problem at a time and nothing is sent.
            case R.id.tv_right:
                String name = etPatientName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.mytoast(this, "请输入姓名");
                    return;
                }
                String sex = tvPatientSex.getText().toString();
                // A TextView that still holds the literal "请选择" counts as unpicked, just like
                // empty text. The same test guards birth, location and relation.
                if (TextUtils.isEmpty(sex) || "请选择".equals(sex)) {
                    ToastUtils.mytoast(this, "请选择性别");
                    return;
                }
                String id = etPatientId.getText().toString();
                // Empty text is rejected first, and only non-empty IDs go through
                // AppHelper.isIDCard.
                if (TextUtils.isEmpty(id) || !AppHelper.isIDCard(id)) {
                    ToastUtils.mytoast(this, "请输入正确的身份证号码");
                    return;
                }
                String birth = tvPatientBirth.getText().toString();
                if (TextUtils.isEmpty(birth) || "请选择".equals(birth)) {
                    ToastUtils.mytoast(this, "请选择出生日期");
                    return;
                }
                String location = tvPatientLocation.getText().toString();
                if (TextUtils.isEmpty(location) || "请选择".equals(location)) {
                    ToastUtils.mytoast(this, "请选择城市");
                    return;
                }
                String relation = tvPatientRelation.getText().toString();
                if (TextUtils.isEmpty(relation) || "请选择".equals(relation)) {
                    ToastUtils.mytoast(this, "请选择与本人关系");
                    return;
                }
                String phone = etPatientTel.getText().toString();
                if (TextUtils.isEmpty(phone)||!AppHelper.isPhoneNum(phone)) {
                    ToastUtils.mytoast(this, "请输入正确的联系方式");
                    return;
                }
                if (haveAnamnesis == 3) {
                    ToastUtils.mytoast(this, "请选择是否有既往病史");
                    return;
                }
                String anamnesis = etOps.getText().toString();
                if (haveAnamnesis == 1 && TextUtils.isEmpty(anamnesis)) {
                    ToastUtils.mytoast(this, "请填写病史");
                    return;
                }
                // With "no" chosen, any text left in the hidden box is dropped. For example, type
                // text, then tap no: anamnesis is sent as "" while haveAnamnesis is 0.
                if (haveAnamnesis == 0) {
                    anamnesis = "";
                }
                if (haveFamily == 3) {
                    ToastUtils.mytoast(this, "请选择是否有家族病史");
                    return;
                }
                String familyHistory = etFamilyHistory.getText().toString();
                if (haveFamily == 1 && TextUtils.isEmpty(familyHistory)) {
                    ToastUtils.mytoast(this, "家族病史不能为空");
                    return;
                }
                if (haveFamily == 0) {
                    familyHistory = "";
                }
                if (haveMedia == 3) {
                    ToastUtils.mytoast(this, "请选择是否有药物过敏史");
                    return;
                }
                String mediaHistory = etMediaHistory.getText().toString();
                if (haveMedia == 1 && TextUtils.isEmpty(mediaHistory)) {
                    ToastUtils.mytoast(this, "药物过敏史不能为空");
                    return;
                }
                if (haveMedia == 0) {
                    mediaHistory = "";
                }
                if (haveSmoke == 3) {
                    ToastUtils.mytoast(this, "请选择是否抽烟");
                    return;
                }
                String smokeHistory = etSmoke.getText().toString();
                if (haveSmoke == 1 && TextUtils.isEmpty(smokeHistory)) {
                    ToastUtils.mytoast(this, "请填写抽烟记录");
                    return;
                }
                if (haveSmoke == 0) {
                    smokeHistory = "";
                }
                if (haveDrink == 3) {
                    ToastUtils.mytoast(this, "请选择是否饮酒");
                    return;
                }
                String drinkHistory = etDrink.getText().toString();
                if (haveDrink == 1 && TextUtils.isEmpty(drinkHistory)) {
                    ToastUtils.mytoast(this, "请填写饮酒记录");
                    return;
                }
                if (haveDrink == 0) {
                    drinkHistory = "";
                }
                // etOther has no yes/no pair and no check, so its text is sent as is, even when
                // empty.
                String other = etOther.getText().toString();
                toMadeData(id, name, sex, birth, location, relation, phone, mediaHistory, familyHistory,
                        anamnesis, smokeHistory, drinkHistory, other);
                // The refresh flag is set as soon as the POST is queued, before any response, so
                // it is 1 even if the server then rejects the record.
                IntentConfig.Refresh = 1;
                break;
            default:
                break;
        }
    }

    /**
     * The arguments fill the text fields of the body, while the five 0/1 flags are read from the
     * activity's fields. Keep the argument order in step with the call in onViewClicked, since
     * several neighbouring parameters are plain Strings.
     */
    private void toMadeData(String id, String name, String sex, String birth, String location, String relation, String phone,
                            String mediaHistory, String familyHistory, String anamnesis, String smokeHistory,
                            String drinkHistory, String other) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL +"/api/customer/patient";
        Map<String, Object> map = new HashMap<>();
        // customerId is the stored user id from SPUtil. patientId 0 goes with a new record posted
        // to the patient endpoint.
        map.put("customerId", SPUtil.getUserId());
        map.put("patientName", name);
        map.put("patientId", 0);
        map.put("sex", sex);
        map.put("idCard", id);
        map.put("birthday", birth);
        map.put("countyName", location);
        map.put("relationship", relation);
        map.put("phoneNumber", phone);
        // Each yes/no pair is sent as a flag key and a text key, e.g. allergic=1 with anaphylaxis
        // holding the typed text, or allergic=0 with anaphylaxis "".
        map.put("allergic", haveMedia);
        map.put("anaphylaxis", mediaHistory);
        map.put("familc", haveFamily);
        map.put("familyHistory", familyHistory);
        map.put("anamnesic", haveAnamnesis);
        map.put("anamnesis", anamnesis);
        map.put("smoked", haveSmoke);
        map.put("smoking", smokeHistory);
        map.put("drinked", haveDrink);
        map.put("drinking", drinkHistory);
        map.put("others", other);
        GsonRequest<RequestRootBean> gsonRequest = new GsonRequest<RequestRootBean>(Request.Method.POST,
                url, RequestRootBean.class, map, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean bean) {
                dismissLoadDialog();
                // Only errcode 0 sets RESULT_OK and closes the screen. Any other errcode just
                // dismisses the dialog and leaves the form open, with no message.
                if (bean != null && bean.getErrcode() == 0) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String err = error.toString();
                if (err != null && err.contains("NoConnectionError")) {
                    ToastUtils.mytoast(NewPatientActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(NewPatientActivity.this, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * GET of the area tree with a null parameter map. Success passes the whole bean to
     * managerAreaData, and errors get the same two toasts as the other requests.
     */
    private void getArea() {
        String url = HttpUtils.HTTPS_URL + HttpListManager.GetArea;
        GsonRequest<AreaRootBean> gsonRequest = new GsonRequest<AreaRootBean>(Request.Method.GET, url,
                AreaRootBean.class, null, new Response.Listener<AreaRootBean>() {
            @Override
            public void onResponse(AreaRootBean bean) {
                if (bean != null && bean.getErrcode() == 0) {
                    managerAreaData(bean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String err = error.toString();
                if (err != null && err.contains("NoConnectionError")) {
                    ToastUtils.mytoast(NewPatientActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(NewPatientActivity.this, "提示：服务器连接失败");
                }

            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * Turns the province, city and county tree into three parallel lists for the wheel picker.
     * Province i's name is options1Items[i], its city names are options2Items[i], and
     * options3Items[i][j] holds the CountyBean list of city j in province i. For example, a second
     * province with three cities gives options2Items.get(1) three names and options3Items.get(1)
     * three county lists.
     */
    private void managerAreaData(AreaRootBean bean) {
        List<ProviceBean> result = bean.getResult();
        if (result == null) {
            return;
        }
        // the picker may be opened repeatedly; keep only the latest province list
        proviceBeanList.clear();
        proviceBeanList.addAll(result);
        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        List<List<List<CountyBean>>> options3Items = new ArrayList<>();

        // Lists are built from proviceBeanList after the refill, so the indexes match the newest
        // response.
        for (int i = 0; i < proviceBeanList.size(); i++) {
            ProviceBean provice = proviceBeanList.get(i);
            options1Items.add(provice.getLabel());
            List<String> cityNameList = new ArrayList<>();
            List<List<CountyBean>> countyList = new ArrayList<>();
            List<CityBean> children = provice.getChildren();
            for (int j = 0; j < children.size(); j++) {
                CityBean cityBean = children.get(j);
                cityNameList.add(cityBean.getLabel());
                List<CountyBean> children1 = cityBean.getChildren();
                // County lists are passed on as CountyBean objects rather than labels;
                // WheelSelectUtiles gets the beans themselves.
                countyList.add(children1);
            }
            options2Items.add(cityNameList);
            options3Items.add(countyList);
        }
        // Once the wheel is confirmed, setAreaName joins the three names with no separator, e.g.
        // "A" + "B" + "C" gives "ABC". That joined string is what the save branch sends as
        // countyName.
        WheelSelectUtiles.initFollowupThreeMethod(this, options1Items, options2Items, options3Items, tvPatientLocation, 0, new CallSelectAreaInter() {
            @Override
            public void setAreaName(String pronvice, String city, String county) {
                tvPatientLocation.setText(pronvice + city + county);
            }

            @Override
            public void setAreaCode(String areaCode) {

            }
        });
    }

    //多行文本设置滚动
    private void initEdit(EditText[] all) {
        // Null entries are skipped, so a view that failed to bind does not stop the others from
        // being set up.
        for (int i = 0; i < all.length; i++) {
            EditText editText = all[i];
            if (editText == null) {
                continue;
            }
            editText.setMovementMethod(ScrollingMovementMethod.getInstance());
            // While a finger is down or moving, the parent is asked not to intercept touches, so a
            // drag scrolls the text box rather than the page around it. On lift, the parent may
            // intercept again. Returning false lets the EditText handle the same event for focus
            // and cursor.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });
        }
    }
}
