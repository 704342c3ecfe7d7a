/*
 * Lets a patient describe symptoms, pick matching symptom tags and then move on to the follow-up
 * screen. Tapping the recognition view checks that the age and the description are filled in.
 * toSearch then sends the description and the chosen sex to the symptoms endpoint. A successful
 * reply goes to showSelectPre, which rebuilds a flow of tappable tags, and addSelectTouch wires
 * each tag to add or remove its text in the shared static DoctorData.selectListString. The sex and
 * acute fields hold the current choices, selectChoice recolours their buttons, and the next button
 * forwards sex, age and acute once at least one tag is selected.
 */
package com.dalretia.hospital.people.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.dalretia.hospital.people.bean.PreSymptomListBean;
import com.dalretia.hospital.people.bean.PreSymptomListRootBean;
import com.dalretia.hospital.people.bean.SymptomListRootBean;
import com.dalretia.hospital.people.common.DoctorData;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.utils.Uiutils;
import com.dalretia.hospital.people.utils.UrlUTF8Utils;
import com.dalretia.hospital.people.view.FlowLayout;

import java.util.List;

/**
 * 自诊
 */
public class DiagnosisSelfActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.bt_next)
    TextView btNext;
    @BindView(R.id.tv_select_man)
    TextView tvSelectMan;
    @BindView(R.id.tv_select_woman)
    TextView tvSelectWoman;
    @BindView(R.id.tv_select_chronic)
    TextView tvSelectChronic;
    @BindView(R.id.tv_select_acute)
    TextView tvSelectAcute;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.title_health_des)
    TextView titleHealthDes;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.et_sys)
    EditText etSys;
    @BindView(R.id.et_recognition)
    TextView etRecognition;
    @BindView(R.id.tv_symptom)
    TextView tvSymptom;
    @BindView(R.id.tv_select_have)
    TextView tvSelectHave;
    @BindView(R.id.ll_select_symptom)
    LinearLayout llSelectSymptom;
    /**
     * Defaults that are sent if the user never taps a choice: "M" is the code the man button sets,
     * and "0" is the code the acute button sets.
     */
    private String sex = "M";
    private String acute = "0";
    /**
     * Filled from etAge only when the recognition view passes its checks, so the next button
     * forwards the value captured most recently.
     */
    private String age;
    /**
     * Gap between symptom tags: 12 dp converted to pixels by Uiutils. showSelectPre uses the full
     * value for padding and horizontal spacing, and half of it for vertical spacing.
     */
    private int spacing = Uiutils.dip2px(12);

    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnosis_self;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("自诊");
        // The symptom list request is sent as soon as the view is created. The selection panel
        // stays hidden until a search succeeds and showSelectPre reveals it.
        getSymptom();
        rlSelect.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.bt_next, R.id.tv_select_man, R.id.tv_select_woman, R.id.tv_select_chronic, R.id.tv_select_acute, R.id.iv_voice, R.id.et_recognition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_next:
                // Requires at least one tag in the shared selection. The intent carries only sex,
                // age and acute, not the selected tags themselves.
                if (DoctorData.selectListString.size() > 0) {
                    Intent intent = new Intent(DiagnosisSelfActivity.this, FollowDisActivity.class);
                    intent.putExtra(IntentConfig.Sex, sex);
                    intent.putExtra(IntentConfig.Age, age);
                    intent.putExtra(IntentConfig.Acute, acute);
                    startActivity(intent);
                } else {
                    ToastUtils.mytoast(DiagnosisSelfActivity.this, "选择症状不能为空");
                }

                break;
            // Each sex button stores its code and lets selectChoice move the highlight within the
            // pair.
            case R.id.tv_select_man:
                sex = "M";
                selectChoice("M");
                break;
            case R.id.tv_select_woman:
                sex = "W";
                selectChoice("W");
                break;
            // The chronic choice stores "1" and the acute choice stores "0". selectChoice uses the
            // same codes to recolour the buttons.
            case R.id.tv_select_chronic:
                acute = "1";
                selectChoice("1");
                break;
            case R.id.tv_select_acute:
                acute = "0";
                selectChoice("0");
                break;
            case R.id.iv_voice:
                break;
            case R.id.et_recognition:
                // Age is checked before the description, so when both are empty only the age
                // prompt appears. Either prompt returns without searching.
                age = etAge.getText().toString();
                if (TextUtils.isEmpty(age)) {
                    ToastUtils.mytoast(this, "请输入年龄");
                    return;
                }
                String des = etSys.getText().toString();
                if (TextUtils.isEmpty(des)) {
                    ToastUtils.mytoast(this, "请描述症状");
                    return;
                }
                toSearch(des);
                break;
        }
    }

    /**
     * Recolours one pair of buttons from a code: "M" and "W" select within the sex pair, "0" and
     * "1" within the course pair. The chosen button gets a coloured drawable and its partner the
     * neutral e6 one, while the other pair is left untouched. An unknown code changes nothing.
     */
    private void selectChoice(String code) {
        if ("M".equals(code)) {
            tvSelectMan.setBackgroundResource(R.drawable.corner_have_blue);
            tvSelectWoman.setBackgroundResource(R.drawable.corner_have_e6);
        } else if ("W".equals(code)) {
            tvSelectWoman.setBackgroundResource(R.drawable.corner_have_pink);
            tvSelectMan.setBackgroundResource(R.drawable.corner_have_e6);
        } else if ("0".equals(code)) {
            tvSelectAcute.setBackgroundResource(R.drawable.corner_have_blue);
            tvSelectChronic.setBackgroundResource(R.drawable.corner_have_e6);

        } else if ("1".equals(code)) {
            tvSelectChronic.setBackgroundResource(R.drawable.corner_have_blue);
            tvSelectAcute.setBackgroundResource(R.drawable.corner_have_e6);

        }
    }

    /**
     * 搜索症状
     *
     * @param symptom
     */
    private void toSearch(String symptom) {
        showLoadDialog();
        // The description is encoded by UrlUTF8Utils before it goes into the query. The sex choice
        // is read at request time, so changing sex afterwards only affects the next search.
        String url = HttpUtils.HTTP_URL + "/api/symptoms?content=" + UrlUTF8Utils.parseToUtf8(symptom) + "&sex=" + sex;
        GsonRequest<PreSymptomListRootBean> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                PreSymptomListRootBean.class,
                null,
                new Response.Listener<PreSymptomListRootBean>() {
                    @Override
                    public void onResponse(PreSymptomListRootBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            // Only errcode 0 rebuilds the panel. A null reply or any other code
                            // just closes the loading dialog.
                            if (response.getErrcode() == 0) {
                                List<PreSymptomListBean> result = response.getResult();
                                showSelectPre(result);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // A Volley error's string includes its class name. A NoConnectionError therefore
                // gets the no-connection message, and every other failure gets the server-error
                // message.
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DiagnosisSelfActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DiagnosisSelfActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Each new result set starts a fresh selection. The shared list is emptied and the counter
     * reset to (已选0) before the old tag flow is removed and a new one is built.
     */
    private void showSelectPre(List<PreSymptomListBean> result) {
        rlSelect.setVisibility(View.VISIBLE);
        hideSoftKey();
        DoctorData.selectListString.clear();
        tvSelectHave.setText("(已选" + DoctorData.selectListString.size() + ")");
        FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
        llSelectSymptom.removeAllViews();
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);
        TextView textView;
        // A null or empty result still replaces the old tags, leaving an empty flow behind.
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                String diagnosisBasisName = result.get(i).getDiagnosisBasisName();
                // The item layout's root is cast to TextView, and addSelectTouch casts every child
                // of the flow the same way. item_diagnosis must therefore stay a single TextView.
                TextView preView = (TextView) View.inflate(this, R.layout.item_diagnosis, null);
                textView = (TextView) preView.findViewById(R.id.tv_diagnosis);
                textView.setText(diagnosisBasisName);
                flowLayout.addView(preView);
            }
        }
        // Listeners are attached before the flow is added to llSelectSymptom. Each listener
        // captures its own tag's TextView.
        addSelectTouch(flowLayout);
        llSelectSymptom.addView(flowLayout);
    }

    private void addSelectTouch(FlowLayout flowLayout) {
        for (int j = 0; j < flowLayout.getChildCount(); j++) {
            final TextView selectTv = ((TextView) flowLayout.getChildAt(j));

            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is keyed by tag text, so two tags with identical text toggle the
                    // same list entry.
                    String str = selectTv.getText().toString();
                    if (DoctorData.selectListString.contains(str)) {
                        DoctorData.selectListString.remove(str);
                        selectTv.setBackgroundResource(R.drawable.corner_have_white);

                    } else {
                        // The next button is shown on any attempt to add, even when the cap then
                        // refuses the tag.
                        btNext.setVisibility(View.VISIBLE);
                        // Caps the selection at ten. With 9 selected, size() is 9 and the tap adds
                        // a tenth tag; with 10 selected, size() exceeds 9 and a dialog appears
                        // instead of adding.
                        if (DoctorData.selectListString.size() > 9) {
                            new AlertDialog.Builder(DiagnosisSelfActivity.this).setTitle("选的症状最多不能超过10条").setNegativeButton("朕知道了", null).show();
                        } else {
                            DoctorData.selectListString.add(str);
                            selectTv.setBackgroundResource(R.drawable.corner_have);
                        }

                    }
                    // The counter is refreshed after every tap, whether the tag was removed, added
                    // or refused.
                    tvSelectHave.setText("(已选" + DoctorData.selectListString.size() + ")");
                }
            });
        }
    }

    /**
     * Requests the HttpListManager symptom list. A successful reply changes no view. Failures show
     * the same connection or server dialogs as toSearch.
     */
    private void getSymptom() {
        String url = HttpUtils.HTTP_URL + HttpListManager.SymptomList;
        GsonRequest<SymptomListRootBean> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                SymptomListRootBean.class,
                null,
                new Response.Listener<SymptomListRootBean>() {
                    @Override
                    public void onResponse(SymptomListRootBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DiagnosisSelfActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DiagnosisSelfActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }
}
