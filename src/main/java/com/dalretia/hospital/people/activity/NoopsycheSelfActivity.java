/*
 * Drives the first screen of the app's self-diagnosis flow: sex and acute/chronic toggles, an age
 * field, a free-text symptom search and a grid of keyword chips. A search (typed text or a tapped
 * chip) calls the symptoms API and opens a popup of returned names that the user toggles into
 * DoctorData.selectSysmptom. checkNext merges those picks with DoctorData.selectSysmptomFragment
 * into DoctorData.selectListString before FollowDisActivity is started with sex, age and acute
 * extras. Sex, acute flag and age are kept in the static DoctorData fields so showSelectMemory can
 * restore them when the screen is opened again. The cancel button posts a MessageEventSymptom that
 * this activity also receives to update its count label.
 */
package com.dalretia.hospital.people.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.MessageEventSymptom;
import com.dalretia.hospital.people.bean.PreSymptomListBean;
import com.dalretia.hospital.people.bean.PreSymptomListRootBean;
import com.dalretia.hospital.people.common.DoctorData;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.utils.Uiutils;
import com.dalretia.hospital.people.utils.UrlUTF8Utils;
import com.dalretia.hospital.people.view.FlowLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc: 智能问诊开始界面
 */
public class NoopsycheSelfActivity extends BaseActivity {
    private static final String TAG = "NoopsycheSelfActivity";

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.iv_select_man)
    TextView ivSelectMan;
    @BindView(R.id.iv_select_woman)
    TextView ivSelectWoman;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.home_title_rlayout)
    RelativeLayout homeTitleRlayout;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;
    @BindView(R.id.bt_search)
    TextView btSearch;
    @BindView(R.id.sc_key)
    ScrollView scKey;
    @BindView(R.id.tv_server_des)
    TextView tvServerDes;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_sys)
    EditText etSys;
    @BindView(R.id.tv_select_have_vp)
    TextView tvSelectHaveVp;
    @BindView(R.id.tv_select_chronic)
    TextView tvSelectChronic;
    @BindView(R.id.tv_select_acute)
    TextView tvSelectAcute;
    @BindView(R.id.rl_symptom)
    LinearLayout rlSymptom;
    @BindView(R.id.tv_right)
    TextView titleTvRight;

    /**
     * Shared by the title-bar and help-link click cases, each of which overwrites it before
     * starting a new screen.
     */
    private Intent intent;
    /**
     * The current symptom popup; replaced on every successful search and closed by its own cancel
     * button.
     */
    private AlertDialog alertDialog;
    /**
     * Count label inside the popup; it only exists after showNoticeDialog has inflated a popup, so
     * showSelectPre and the chip listeners rely on it being assigned first.
     */
    private TextView tvSelectCount;
    /**
     * Last count received from a MessageEventSymptom, shown in tvSelectHaveVp.
     */
    private int messageCount;

    /**
     * "M" or "W"; sent as the sex query parameter of the search and as the IntentConfig.Sex extra.
     */
    private String sex = "M";  //性別使用英語
    /**
     * This value is passed to FollowDisActivity as IntentConfig.Acute and mirrored into
     * DoctorData.isAcute by selectChoice.
     */
    private String acute = "1"; //接口規範傳值,慢性是1 急性為0
    private String age;    //年龄
    /**
     * Base gap, converted from 12dp to pixels, used for the chip grids' padding and horizontal
     * spacing; vertical spacing is half of it.
     */
    private int spacing = Uiutils.dip2px(12);
    private boolean isFocus = false;
    private boolean isShow = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_noopsyche_self;
    }

    /**
     * Restores the previous choices before anything else, then registers for count events and
     * clears the merged list and the other selection list so a new session starts with no
     * carried-over symptoms.
     */
    @Override
    public void createView(View view, Bundle savedInstanceState) {

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        titleTv.setText("智能自诊");
        titleTvRight.setText("人体图自诊");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setTextColor(getResources().getColor(R.color.color_base));
        showSelectMemory();
        EventBus.getDefault().register(this);
        DoctorData.selectListString.clear();  //最后确定的数据
        DoctorData.selectSysmptomFragment.clear();
        tvServerDes.setTextSize(13);
        tvServerDes.setText(Html.fromHtml("<font color='#333333'>智能自诊流程:(</font><font color='#2DD1B2'>查看使用说明</font><font color='#333333'>)</font>"));
        //关键词列表,点击后直接搜索

        ArrayList<String> hotSymptom = new ArrayList<>();
        // Fixed keywords shown as chips under the search box; tapping one runs the same search as
        // typing it.
        String[] name = {
                "头","颈","眼","耳","鼻","咽","喉","手","足","胸","腹","腰","背","口","舌","牙","心","肝","脾","胃","肾","皮肤",
                "血","尿","心电图","脑电图","B超","CT","X线","↑","↓","-"
        };
        for (int i = 0; i < name.length; i++) {
            hotSymptom.add(name[i]);
        }
        showViews(hotSymptom);
    }


    /**
     * One handler for every clickable view; the age and symptom checks return early, so no screen
     * is started and no request is sent when either is empty.
     */
    @OnClick({R.id.iv_select_man, R.id.iv_select_woman, R.id.et_recognition, R.id.tv_select_chronic,
            R.id.tv_select_acute, R.id.bt_search, R.id.iv_back,R.id.tv_server_des,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_man:
                //設置選擇單個效果
                sex = "M";
                selectChoice(sex);
                break;
            case R.id.iv_select_woman:
                sex = "W";
                selectChoice(sex);
                //設置選擇單個效果
                break;
            case R.id.et_recognition:
                // Popup picks are dropped first, so here only entries already in
                // selectSysmptomFragment decide whether the user may go on; e.g. 0 fragment
                // entries gives the "no symptom selected" toast even after picks in an earlier
                // popup.
                DoctorData.selectSysmptom.clear();
                boolean next = checkNext();
                if (next) {
                    age = etAge.getText().toString();
                    if (TextUtils.isEmpty(age)) {
                        ToastUtils.mytoast(this,"请输入年龄");
                        return;
                    }
                    // Stored so showSelectMemory can prefill the age field next time this screen
                    // is created.
                    DoctorData.age = age;
                    MobclickAgent.onEvent(this, "Diagnext");
                    Intent intent = new Intent(this, FollowDisActivity.class);

                    intent.putExtra(IntentConfig.Sex, sex);
                    intent.putExtra(IntentConfig.Age, age);
                    intent.putExtra(IntentConfig.Acute, acute);
                    startActivity(intent);
                } else {
                    ToastUtils.mytoast(this, "选择症状不能为空");
                }

                break;
            case R.id.tv_select_acute:
                //設置選擇單個效果
                acute = "0";
                selectChoice(acute);
                break;
            case R.id.tv_select_chronic:
                //設置選擇單個效果
                acute = "1";
                selectChoice(acute);
                break;

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                intent = new Intent(this, PreExaminationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_server_des:
                intent = new Intent(this, HelpActivity.class);
                intent.putExtra(IntentConfig.WebUrl, "https://www.app-host.example/h/selfDiagnosis.html");
                intent.putExtra(IntentConfig.Title, "智能自诊使用说明");
                startActivity(intent);
                break;
            // Needs both an age and a non-empty description; the keyboard is hidden before the
            // request so the loading dialog and popup are not covered.
            case R.id.bt_search:
                age = etAge.getText().toString();
                if (TextUtils.isEmpty(age)) {
                    ToastUtils.mytoast(this, "请输入年龄");
                    return;
                }
                String symptom = etSys.getText().toString();
                if (TextUtils.isEmpty(symptom)) {
                    ToastUtils.mytoast(this, "请描述症状");
                    return;
                }
                hideSoftKey();
                toSearch(symptom);
                break;
        }
    }


    /**
     * Handles both toggle pairs with one code argument: "M"/"W" switch the sex buttons and "0"/"1"
     * switch the acute/chronic buttons, giving the chosen one the filled white-text style and the
     * other the outlined grey style. Any other code changes nothing.
     */
    private void selectChoice(String code) {

        if ("M".equals(code)) {
            ivSelectMan.setBackgroundResource(R.drawable.corner_create4);
            ivSelectMan.setTextColor(getResources().getColor(R.color.white));
            ivSelectWoman.setBackgroundResource(R.drawable.corner_have_white);
            ivSelectWoman.setTextColor(getResources().getColor(R.color.textSix));
            // DoctorData keeps sex as "nan"/"nv", not "M"/"W"; showSelectMemory maps "nan" back to
            // "M" and anything else to "W".
            DoctorData.selectSex = "nan";  //男
        } else if ("W".equals(code)) {
            ivSelectWoman.setBackgroundResource(R.drawable.corner_create4);
            ivSelectWoman.setTextColor(getResources().getColor(R.color.white));
            ivSelectMan.setBackgroundResource(R.drawable.corner_have_white);
            ivSelectMan.setTextColor(getResources().getColor(R.color.textSix));
            DoctorData.selectSex = "nv";  //女
        } else if ("0".equals(code)) {
            tvSelectAcute.setBackgroundResource(R.drawable.corner_create4);
            tvSelectAcute.setTextColor(getResources().getColor(R.color.white));
            tvSelectChronic.setBackgroundResource(R.drawable.corner_have_white);
            tvSelectChronic.setTextColor(getResources().getColor(R.color.textSix));
            DoctorData.isAcute = "0";
        } else if ("1".equals(code)) {
            tvSelectChronic.setBackgroundResource(R.drawable.corner_create4);
            tvSelectChronic.setTextColor(getResources().getColor(R.color.white));
            tvSelectAcute.setBackgroundResource(R.drawable.corner_have_white);
            tvSelectAcute.setTextColor(getResources().getColor(R.color.textSix));
            DoctorData.isAcute = "1";
        }
    }

    /**
     * Shows the loading dialog, then issues a GET on the request queue; both listeners dismiss the
     * dialog before reacting, so it closes on success, server error and network failure alike.
     */
    private void toSearch(String symptom) {
        showLoadDialog();
        // The description is passed through UrlUTF8Utils before being put into the query, and the
        // current sex field is appended; e.g. text "头" with sex "M" yields
        // .../api/symptoms?content=<encoded text>&sex=M.
        String url = HttpUtils.HTTP_URL + "/api/symptoms?content=" + UrlUTF8Utils.parseToUtf8(symptom) + "&sex=" + sex;
        GsonRequest<PreSymptomListRootBean> request = new GsonRequest<>(Request.Method.GET, url, PreSymptomListRootBean.class, null,
                new Response.Listener<PreSymptomListRootBean>() {
                    @Override
                    public void onResponse(PreSymptomListRootBean result) {
                        dismissLoadDialog();
                        // A null body ends the call quietly after the dialog is dismissed; errcode
                        // 0 opens the popup and any other code shows the server's errmsg.
                        if (result == null) {
                            return;
                        }
                        if (result.getErrcode() == 0) {
                            showPre(result.getResult());
                        } else {
                            ToastUtils.mytoast(NoopsycheSelfActivity.this, result.getErrmsg());
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String s = error.toString();
                // The error's string form is checked for the Volley class name NoConnectionError
                // to tell a missing network apart from every other failure, which gets the generic
                // server-failure message.
                if (s != null && s.contains("NoConnectionError")) {
                    ToastUtils.mytoast(NoopsycheSelfActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(NoopsycheSelfActivity.this, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    private void showPre(List<PreSymptomListBean> list) {

        hideSoftKey();
        //弹出dialog
        showNoticeDialog(list);
    }

    /**
     * Builds a fresh popup for each result list; the count label must be looked up before
     * showSelectPre runs because that method writes to it.
     */
    protected void showNoticeDialog(List<PreSymptomListBean> list) {
        // 加载布局
        View dialogview = LayoutInflater.from(this).inflate(R.layout.alert_noopsyche, null);

        LinearLayout llSelectSymptom = (LinearLayout) dialogview.findViewById(R.id.ll_select_symptom);
        ImageView dialog_cancel = (ImageView) dialogview.findViewById(R.id.dialog_cancel);
        tvSelectCount = (TextView) dialogview.findViewById(R.id.tv_select_have);
        TextView next = (TextView) dialogview.findViewById(R.id.next);
        showSelectPre(llSelectSymptom, list);
        // 生成Dialog并显示
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        // Set after show() so the dialog's own layout, created when it is first shown, does not
        // replace the inflated view.
        alertDialog.getWindow().setContentView(dialogview);
        alertDialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background is visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing and then re-adding the popup picks leaves each of them present in
                // selectSysmptomFragment after earlier copies are dropped, then the new total is
                // broadcast so the main screen's count label updates through showSymptomCount.
                DoctorData.selectSysmptomFragment.removeAll(DoctorData.selectSysmptom);
                DoctorData.selectSysmptomFragment.addAll(DoctorData.selectSysmptom);
                EventBus.getDefault().post(new MessageEventSymptom(DoctorData.selectSysmptomFragment.size()));
                alertDialog.cancel();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the main screen's button, the popup's current picks are kept and merged
                // here, and DoctorData.age is not written on this path.
                boolean next = checkNext();
                if (next) {
                    age = etAge.getText().toString();
                    if (TextUtils.isEmpty(age)) {
                        ToastUtils.mytoast(NoopsycheSelfActivity.this, "请输入年龄");
                        return;
                    }
                    MobclickAgent.onEvent(NoopsycheSelfActivity.this, "Diagnext");
                    Intent intent = new Intent(NoopsycheSelfActivity.this, FollowDisActivity.class);

                    intent.putExtra(IntentConfig.Sex, sex);
                    intent.putExtra(IntentConfig.Age, age);
                    intent.putExtra(IntentConfig.Acute, acute);
                    startActivity(intent);
                } else {
                    ToastUtils.mytoast(NoopsycheSelfActivity.this, "选择症状不能为空");
                }
            }
        });
    }

    /**
     * 合并已选症状,有选中时返回true
     *
     * @return 是否已选择症状
     */
    private boolean checkNext() {

        // True if either list has an entry; e.g. 2 popup picks and 1 fragment entry fill
        // selectListString with those 3 strings in that order. Nothing is deduplicated here, so a
        // string in both lists appears twice.
        if (DoctorData.selectSysmptom.size() + DoctorData.selectSysmptomFragment.size() > 0) {
            DoctorData.selectListString.clear();
            DoctorData.selectListString.addAll(DoctorData.selectSysmptom);
            DoctorData.selectListString.addAll(DoctorData.selectSysmptomFragment);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Starts every popup with no popup picks, so the label first shows only the fragment count;
     * e.g. 3 fragment entries shows "(已选3)". An empty or null result list still adds an empty
     * grid.
     */
    private void showSelectPre(LinearLayout llSelectSymptom, List<PreSymptomListBean> list) {
        //清空數量---
        DoctorData.selectSysmptom.clear();  //清空之前的
        tvSelectCount.setText("(已选" + DoctorData.selectSysmptomFragment.size() + ")");

        FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
        // The container is emptied before the new grid is added so repeated calls never stack
        // grids.
        llSelectSymptom.removeAllViews();
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);

        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String str = list.get(i).getDiagnosisBasisName();
                TextView tv = (TextView) View.inflate(this, R.layout.item_diagnosis, null);
                TextView tvDiagnosis = (TextView) tv.findViewById(R.id.tv_diagnosis);
                tvDiagnosis.setText(str);
                tvDiagnosis.setBackgroundResource(R.drawable.corner_have_e6);
                flowLayout.addView(tv);
            }
        }
        addSelectTouch(flowLayout);
        llSelectSymptom.addView(flowLayout);
    }


    /**
     * Each chip toggles its own text in selectSysmptom, so the list holds strings, not positions,
     * and two chips with the same text share one entry.
     */
    private void addSelectTouch(FlowLayout flowLayout) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {

            TextView diagnosisBasis = (TextView) flowLayout.getChildAt(i);
            diagnosisBasis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String symptom = diagnosisBasis.getText().toString();
                    if (DoctorData.selectSysmptom.contains(symptom)) {
                        DoctorData.selectSysmptom.remove(symptom);
                        diagnosisBasis.setTextColor(getResources().getColor(R.color.textSix));
                        diagnosisBasis.setBackgroundResource(R.drawable.corner_have_e6);
                    } else {
                        // More than 9 existing picks means 10 are already chosen, so an 11th is
                        // refused with a notice and the chip keeps its unselected look.
                        if (DoctorData.selectSysmptom.size() > 9) {
                            new AlertDialog.Builder(NoopsycheSelfActivity.this)
                                    .setTitle("选的症状最多不能超过10条")
                                    .setNegativeButton("朕知道了", null)
                                    .show();
                        } else {
                            if (!DoctorData.selectSysmptom.contains(symptom)) {
                                DoctorData.selectSysmptom.add(symptom);
                            }
                            diagnosisBasis.setTextColor(getResources().getColor(R.color.white));
                            diagnosisBasis.setBackgroundResource(R.drawable.corner_have);
                        }
                    }
                    // The label shows fragment entries plus popup picks; e.g. 3 + 2 gives "(已选5)".
                    // It is refreshed after both selecting and deselecting.
                    tvSelectCount.setText("(已选" + (DoctorData.selectSysmptomFragment.size() + DoctorData.selectSysmptom.size()) + ")");
                }
            });
        }
    }

    /**
     * Prefills age and highlights the sex and acute/chronic buttons from DoctorData; selectChoice
     * writes the same values back, so the stored state is unchanged. Only the sex field is updated
     * here; the acute field keeps its initial "1".
     */
    private void showSelectMemory() {

        etAge.setText(DoctorData.age);

        if (DoctorData.selectSex.equals("nan")) {
            sex = "M";
            selectChoice(sex);
        } else {
            sex = "W";
            selectChoice(sex);
        }
        if (DoctorData.isAcute.equals("0")) {
            selectChoice("0");
        } else {
            selectChoice("1");
        }

    }

    private void addLayoutListener() {
    }

    /**
     * Unregistering is guarded because the subscription is made in createView and may not exist if
     * the activity is destroyed before that runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it changes a TextView; the count comes from the cancel
     * button's post, which carries the size of selectSysmptomFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSymptomCount(MessageEventSymptom event) {
        messageCount = event.getMessage();  //选择个数
        tvSelectHaveVp.setText("(已选" + messageCount + ")");
    }


    /**
     * Called once from createView; unlike showSelectPre it does not clear rlSymptom first, so a
     * second call would add a second grid.
     */
    private void showViews(List<String> list) {
        FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String str = list.get(i);
                TextView tv = (TextView) View.inflate(this, R.layout.item_diagnosis, null);
                TextView tvDiagnosis = (TextView) tv.findViewById(R.id.tv_diagnosis);
                tvDiagnosis.setText(str);
                tvDiagnosis.setTextColor(getResources().getColor(R.color.color_base));
                tvDiagnosis.setBackgroundResource(R.drawable.corners_line_new);
                flowLayout.addView(tv);
            }
        }
        addSelectTouchs(flowLayout);
        rlSymptom.addView(flowLayout);
    }


    /**
     * Keyword chips do not toggle any selection; a tap sends the chip text straight to toSearch,
     * and unlike the search button no age or text checks are made first.
     */
    private void addSelectTouchs(FlowLayout flowLayout) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView diagnosisBasis = (TextView) flowLayout.getChildAt(i);
            diagnosisBasis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String symptom = diagnosisBasis.getText().toString();
                    toSearch(symptom);
                }
            });
        }
    }

}
