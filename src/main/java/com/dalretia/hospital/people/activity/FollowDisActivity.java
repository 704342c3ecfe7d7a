/*
 * Lets the user pick extra symptoms to go with the ones already chosen. It reads sex, acute and
 * age from the launching Intent and joins DoctorData.selectListString into a comma-separated
 * query. It then GETs /api/auxiliarySymptoms and shows each returned symptom name as a tappable
 * tag in a FlowLayout. Each tap toggles that name in the shared DoctorData.selectListSkinString,
 * which holds at most 10 names, and refreshes the count label. The next button passes only sex,
 * age and acute to PreResultActivity. The chosen symptoms stay in DoctorData.selectListSkinString.
 */
package com.dalretia.hospital.people.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.SymptomMapBean;
import com.dalretia.hospital.people.bean.SymptomMapRootBean;
import com.dalretia.hospital.people.common.DoctorData;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.Uiutils;
import com.dalretia.hospital.people.utils.UrlUTF8Utils;
import com.dalretia.hospital.people.view.FlowLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FollowDisActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.bt_next)
    TextView btNext;
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.ll_show_symptom)
    LinearLayout llShowSymptom;
    @BindView(R.id.tv_symptom)
    TextView tvSymptom;
    @BindView(R.id.tv_select_have)
    TextView tvSelectHave;
    @BindView(R.id.ll_select_symptom)
    LinearLayout llSelectSymptom;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.sc_content)
    ScrollView scContent;
    /**
     * Assigned only when the next button is tapped. It holds the last Intent sent to
     * PreResultActivity.
     */
    private Intent intent;
    private String sex;
    private String age;
    private String acute;
    /**
     * Filled by showData from DoctorData.selectListString, with a comma after each item. For
     * example, ["a","b"] gives "a,b,".
     */
    private StringBuilder stringBuilder = new StringBuilder("");
    /**
     * A 12dp gap converted to pixels. The FlowLayout uses it for horizontal gaps and padding, and
     * half of it for vertical gaps.
     */
    private int spacing = Uiutils.dip2px(12);

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_dis;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(FollowDisActivity.this);
        titleTv.setText("是否伴有以下症状");
        // Extras are read with IntentConfig keys. The next button forwards these same three values
        // unchanged.
        sex = getIntent().getStringExtra(IntentConfig.Sex);
        acute = getIntent().getStringExtra(IntentConfig.Acute);
        age = getIntent().getStringExtra(IntentConfig.Age);
        showData(sex, age, acute);
    }

    private void showData(String sex, String age, String isAcute) {
        // The loading dialog is shown before the request is queued. The success listener and the
        // error listener both dismiss it, so each outcome closes it.
        showLoadDialog();
        for (int i = 0; i < DoctorData.selectListString.size(); i++) {
            stringBuilder.append(DoctorData.selectListString.get(i) + ",");
        }
        // Only the symptom list is passed through UrlUTF8Utils. Sex, age and isAcute are
        // concatenated into the query as they are.
        String url = HttpUtils.HTTPS_URL + "/api/auxiliarySymptoms?content=" + UrlUTF8Utils.parseToUtf8(stringBuilder.toString()) + "&sex=" + sex + "&age=" + age + "&isAcute=" + isAcute;
        GsonRequest<SymptomMapRootBean> request = new GsonRequest<>(Request.Method.GET, url, SymptomMapRootBean.class, null,
                new Response.Listener<SymptomMapRootBean>() {
                    @Override
                    public void onResponse(SymptomMapRootBean symptomRootBean) {
                        dismissLoadDialog();
                        // Tags are shown only for a non-null body with errcode 0. Otherwise the
                        // dialog closes and llBt and scContent keep their layout visibility,
                        // because only showSymptomTv changes them.
                        if (symptomRootBean != null && symptomRootBean.getErrcode() == 0) {
                            showSymptomTv(symptomRootBean.getResult());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Throwable.toString begins with the class name, so a Volley NoConnectionError is
                // detected by substring. Every other failure gets the generic server message.
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(FollowDisActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(FollowDisActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // mQueue comes from BaseActivity. Volley delivers both listeners on the main thread, so
        // they can touch views directly.
        mQueue.add(request);
    }

    private void showSymptomTv(List<SymptomMapBean> symptomMaplist) {
        llBt.setVisibility(View.VISIBLE);
        scContent.setVisibility(View.VISIBLE);
        // The shared selection is emptied before new tags are drawn, so every rendered tag starts
        // unselected and the count starts at zero.
        DoctorData.selectListSkinString.clear();
        FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
        // Any earlier FlowLayout is removed, so repeated responses replace the tag list instead of
        // stacking it.
        llShowSymptom.removeAllViews();
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);
        // A null or empty result still adds an empty FlowLayout and still shows the button bar.
        if (symptomMaplist != null && symptomMaplist.size() > 0) {
            for (int i = 0; i < symptomMaplist.size(); i++) {
                String newS = symptomMaplist.get(i).getSymptomName();
                // addSelectTouch casts every child to TextView, so the root of item_diagnosis must
                // be a TextView.
                View layoutView = View.inflate(this, R.layout.item_diagnosis, null);
                TextView textView = (TextView) layoutView.findViewById(R.id.tv_diagnosis);
                textView.setText(newS);
                flowLayout.addView(layoutView);


            }
        }
        // Listeners are attached after all tags are added, because addSelectTouch walks
        // getChildCount.
        addSelectTouch(flowLayout);
        llShowSymptom.addView(flowLayout);
    }

    private void addSelectTouch(FlowLayout flowLayout) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView textViewSymptom = (TextView) flowLayout.getChildAt(i);
            textViewSymptom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is keyed by displayed text, so two returned symptoms with the same
                    // name share one entry in the list.
                    String newS = textViewSymptom.getText().toString();
                    if (DoctorData.selectListSkinString.contains(newS)) {
                        DoctorData.selectListSkinString.remove(newS);
                        textViewSymptom.setTextColor(FollowDisActivity.this.getResources().getColor(R.color.textSix));
                        textViewSymptom.setBackgroundResource(R.drawable.corner_have_white);
                    } else {
                        // A size above 9 blocks adding. With 10 already chosen, an 11th tap only
                        // shows the alert, which caps the list at 10.
                        if (DoctorData.selectListSkinString.size() > 9) {
                            new AlertDialog.Builder(FollowDisActivity.this)
                                    .setTitle("选的症状最多不能超过10条")
                                    .setNegativeButton("朕知道了", null).show();
                        } else {
                            DoctorData.selectListSkinString.add(newS);
                            textViewSymptom.setTextColor(FollowDisActivity.this.getResources().getColor(R.color.white));
                            textViewSymptom.setBackgroundResource(R.drawable.corner_have);
                        }

                    }
                    // The label is refreshed after every tap, including taps rejected by the cap.
                    tvSelectHave.setText("(已选" + DoctorData.selectListSkinString.size() + ")");
                }

            });
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_next:
                // Records an analytics event before moving to the result screen.
                MobclickAgent.onEvent(this, "Supplydiagn");
                intent = new Intent(this, PreResultActivity.class);
                intent.putExtra(IntentConfig.Sex, sex);
                intent.putExtra(IntentConfig.Age, age);
                intent.putExtra(IntentConfig.Acute, acute);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, so each visible period is tracked once.
        MobclickAgent.onPageStart("Supplyopen");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Supplyopen");
        MobclickAgent.onPause(this);
    }
}
