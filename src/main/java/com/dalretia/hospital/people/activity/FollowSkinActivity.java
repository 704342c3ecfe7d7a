/*
 * Shows the same extra-symptom picker, but builds its views by hand and shows a no-data text when
 * the request fails. Every query value is URI-encoded, and a null value is sent as empty. Tapping
 * a tag toggles it in DoctorData.selectListSkinString, which holds at most 10 names, and posts
 * message 10. The handler then updates the count and rebuilds a strip of selected chips. Tapping a
 * chip removes it and also posts message 11, which recolours the top tags to match. Leaving by the
 * back button or the back key clears the shared selection.
 */
package com.dalretia.hospital.people.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.SymptomMapBean;
import com.dalretia.hospital.people.bean.SymptomMapRootBean;
import com.dalretia.hospital.people.common.DoctorData;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.DrawableUtils;
import com.dalretia.hospital.people.utils.Uiutils;
import com.dalretia.hospital.people.view.FlowLayout;

import java.util.List;

/**
 * 皮肤症状
 */
public class FollowSkinActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "FollowSkinActivity";
    private ImageView iv_back;
    private TextView title_tv;
    private TextView next_skin;
    private ScrollView xsc_skin_follow;
    private ImageView tingzhenqi;
    private TextView tv_pre;
    private RelativeLayout rl_follow_content;
    private String sex;
    private String age;
    private String isAcute;
    private StringBuilder stringBuilder = new StringBuilder("");
    /**
     * The list of returned tags. changeSelTop reads it, and message 11 can only come from a chip,
     * which exists only after a tag in this layout was tapped.
     */
    private FlowLayout flowLayout;
    /**
     * A drawable reused across many methods. Each tag gets a new instance at the moment it is
     * styled.
     */
    private GradientDrawable drawable;
    private GradientDrawable drawableSelect;
    private TextView line_symptom_number;
    private int spacing = Uiutils.dip2px(12);
    /**
     * Reused for each tag created in showSymptomTv and showSelect, so it always holds the last one
     * created.
     */
    private TextView textView;
    private RelativeLayout symptom_follow_space;
    private TextView tv_next_nodata;
    private FlowLayout seleFlowLayout;
    /**
     * Created without a Looper, so it uses the looper of the thread that builds the activity.
     * Messages 10 and 11 therefore run on the UI thread after the current click returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Refreshes the count label, then rebuilds the chip strip from the shared list.
                case 10:
                    line_symptom_number.setText("已选中" + DoctorData.selectListSkinString.size() + "项");
                    showSelect();
                    break;
                // Re-syncs the colours of the top tags after a chip removal.
                case 11:
                    changeSelTop();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_skin;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        // initView must run first, because initData uses title_tv and xsc_skin_follow.
        initView(view);
        initData();
    }

    private void initView(View view) {
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        next_skin = (TextView) view.findViewById(R.id.next_skin);
        xsc_skin_follow = (ScrollView) view.findViewById(R.id.xsc_skin_follow);
        tv_next_nodata = (TextView) view.findViewById(R.id.tv_next_nodata);

        iv_back.setOnClickListener(this);
        next_skin.setOnClickListener(this);

    }

    private void initData() {
        title_tv.setText(getResources().getString(R.string.title_pre_follow));
        // Inflated without a parent and then added as the single child that a ScrollView allows.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_follow_content, null);

        tingzhenqi = (ImageView) view.findViewById(R.id.tingzhenqi);
        tv_pre = (TextView) view.findViewById(R.id.tv_pre);
        rl_follow_content = (RelativeLayout) view.findViewById(R.id.rl_follow_content);
        line_symptom_number = (TextView) view.findViewById(R.id.line_symptom_number);
        symptom_follow_space = (RelativeLayout) view.findViewById(R.id.symptom_follow_space);

        xsc_skin_follow.addView(view);

        tingzhenqi.setBackgroundResource(R.drawable.symptom_glasses);
        tv_pre.setText(getResources().getString(R.string.is_pre_follow));
        // Extras use plain string keys, and onClick reads the same keys again when forwarding.
        sex = getIntent().getStringExtra("sex");
        age = getIntent().getStringExtra("age");
        isAcute = getIntent().getStringExtra("isAcute");
        showData(sex, age, isAcute);
    }

    private void showData(String sex, String age, String isAcute) {
        for (int i = 0; i < DoctorData.selectListString.size(); i++) {
            stringBuilder.append(DoctorData.selectListString.get(i) + ",");
        }
        // Each value is Uri.encoded, and a null value becomes an empty string. For example,
        // ["a","b"] gives content "a%2Cb%2C", because Uri.encode also escapes commas.
        String url = HttpUtils.HTTPS_URL + "/api/auxiliarySymptoms?content=" + Uri.encode(stringBuilder.toString()) + "&sex=" + (sex == null ? "" : Uri.encode(sex)) + "&age=" + (age == null ? "" : Uri.encode(age)) + "&isAcute=" + (isAcute == null ? "" : Uri.encode(isAcute));
        GsonRequest<SymptomMapRootBean> request = new GsonRequest<>(Request.Method.GET, url, SymptomMapRootBean.class, null,
                new Response.Listener<SymptomMapRootBean>() {
                    @Override
                    public void onResponse(SymptomMapRootBean symptomRootBean) {
                        // A null body or a non-zero errcode hides the list and shows
                        // tv_next_nodata, the same as a network error.
                        if (symptomRootBean == null || symptomRootBean.getErrcode() != 0) {
                            xsc_skin_follow.setVisibility(View.GONE);
                            tv_next_nodata.setVisibility(View.VISIBLE);
                        } else {
                            tv_next_nodata.setVisibility(View.GONE);
                            xsc_skin_follow.setVisibility(View.VISIBLE);
                            showSymptomTv(symptomRootBean.getResult());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every failure hides the list. The dialog text then depends on whether toString
                // names NoConnectionError.
                xsc_skin_follow.setVisibility(View.GONE);
                tv_next_nodata.setVisibility(View.VISIBLE);
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(FollowSkinActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(FollowSkinActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    private void showSymptomTv(List<SymptomMapBean> symptomMaplist) {
        flowLayout = new FlowLayout(Uiutils.getContext());
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);
        // Each tag starts with the unselected look: a colorWhite and color_base drawable with
        // color_base text.
        for (int i = 0; i < symptomMaplist.size(); i++) {
            textView = new TextView(Uiutils.getContext());
            textView.setGravity(Gravity.CENTER);
            drawable = DrawableUtils.createDrawable(Uiutils.getColor(R.color.colorWhite), Uiutils.getColor(R.color.color_base), 30);
            textView.setPadding(spacing / 2, spacing / 4, spacing / 2, spacing / 4);
            textView.setTextColor(Uiutils.getColor(R.color.color_base));
            textView.setBackgroundDrawable(drawable);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setText(symptomMaplist.get(i).getSymptomName());
            flowLayout.addView(textView);
        }
        // Added before attachTv, but attachTv only walks this layout's own children, so the order
        // does not affect which tags get listeners.
        rl_follow_content.addView(flowLayout);
        attachTv(flowLayout);
    }

    private void attachTv(FlowLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            final TextView symptomTv = (TextView) layout.getChildAt(i);
            symptomTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Membership is checked by the displayed text, so duplicate names toggle one
                    // shared entry.
                    if (DoctorData.selectListSkinString.contains(symptomTv.getText().toString())) {
                        DoctorData.selectListSkinString.remove(symptomTv.getText().toString());
                        drawable = DrawableUtils.createDrawable(Uiutils.getColor(R.color.colorWhite), Uiutils.getColor(R.color.color_base), 30);
                        symptomTv.setTextColor(Uiutils.getColor(R.color.color_base));
                        symptomTv.setBackgroundDrawable(drawable);
                    } else {
                        // With 10 entries already chosen, size is above 9, so the 11th tap only
                        // shows the alert.
                        if (DoctorData.selectListSkinString.size() > 9) {
                            new AlertDialog.Builder(FollowSkinActivity.this)
                                    .setTitle("选的症状最多不能超过10条")
                                    .setNegativeButton("朕知道了", null).show();
                        } else {
                            DoctorData.selectListSkinString.add(symptomTv.getText().toString());
                            // The selected look uses color_base for both colours with white text.
                            // changeSelTop sets the same look.
                            drawable = DrawableUtils.createDrawable(Uiutils.getColor(R.color.color_base), Uiutils.getColor(R.color.color_base), 30);
                            symptomTv.setTextColor(Uiutils.getColor(R.color.colorWhite));
                            symptomTv.setBackgroundDrawable(drawable);
                        }

                    }
                    // Posted instead of called directly, so the count and the chip strip are
                    // rebuilt after this click finishes. A rejected tap still triggers the
                    // rebuild.
                    handler.sendEmptyMessage(10);
                }
            });
        }
    }

    /**
     * 显示已选中的症状，点击可取消
     */
    private void showSelect() {
        // The strip is rebuilt from scratch each time: old chips are removed and one chip is made
        // per current entry, in list order.
        final FlowLayout layout = new FlowLayout(Uiutils.getContext());
        symptom_follow_space.removeAllViews();
        layout.setVerticalSpacing(spacing / 2);
        layout.setHorizontalSpacing(spacing);
        layout.setPadding(spacing, spacing, spacing, spacing);
        if (DoctorData.selectListSkinString != null && DoctorData.selectListSkinString.size() > 0) {
            for (int i = 0; i < DoctorData.selectListSkinString.size(); i++) {
                textView = new TextView(Uiutils.getContext());
                drawable = DrawableUtils.createDrawable(Uiutils.getColor(R.color.symptom_select), Uiutils.getColor(R.color.symptom_select), 30);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(spacing / 2, spacing / 4, spacing / 2, spacing / 4);
                textView.setTextColor(Uiutils.getColor(R.color.colorWhite));
                textView.setBackgroundDrawable(drawable);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setText(DoctorData.selectListSkinString.get(i));
                // A local variable that shadows the drawable field. setCompoundDrawables uses the
                // bounds already on the drawable, so setBounds to its minimum size is needed for
                // the cancel icon to appear.
                Drawable drawable = getResources().getDrawable(R.drawable.select_cancel);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
                layout.addView(textView);
            }
        }
        addSelectTouch(layout);
        symptom_follow_space.addView(layout);
    }

    private void addSelectTouch(FlowLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            final TextView symptomTv = (TextView) layout.getChildAt(i);
            symptomTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the chip's text updates the shared list. Then message 10 rebuilds
                    // the chips and count, and message 11 recolours the top tags, in the order
                    // they were sent.
                    DoctorData.selectListSkinString.remove(symptomTv.getText().toString());
                    handler.sendEmptyMessage(10);
                    handler.sendEmptyMessage(11);
                }
            });
        }
    }

    /**
     * Makes one unselected and one selected drawable, each shared by every tag given that look in
     * this pass.
     */
    private void changeSelTop() {
        drawable = DrawableUtils.createDrawable(Uiutils.getColor(R.color.colorWhite), Uiutils.getColor(R.color.color_base), 30);
        drawableSelect = DrawableUtils.createDrawable(Uiutils.getColor(R.color.color_base), Uiutils.getColor(R.color.color_base), 30);
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView tvDialog = (TextView) flowLayout.getChildAt(i);
            // Selection is again matched by text, so every tag whose name is still in the list
            // stays highlighted.
            if (!DoctorData.selectListSkinString.contains(tvDialog.getText().toString())) {
                flowLayout.getChildAt(i).setBackgroundDrawable(drawable);
                ((TextView) flowLayout.getChildAt(i)).setTextColor(Uiutils.getColor(R.color.color_base));
            } else {
                flowLayout.getChildAt(i).setBackgroundDrawable(drawableSelect);
                ((TextView) flowLayout.getChildAt(i)).setTextColor(Uiutils.getColor(R.color.colorWhite));
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Clearing the shared list here means the next visit starts with nothing selected.
                DoctorData.selectListSkinString.clear();
                finish();
                break;
            case R.id.next_skin:
                Intent intent = new Intent(FollowSkinActivity.this, PreResultActivity.class);
                // Re-reads the launch extras instead of the fields, which hold the same values.
                intent.putExtra("sex", getIntent().getStringExtra("sex"));
                intent.putExtra("age", getIntent().getStringExtra("age"));
                intent.putExtra("isAcute", getIntent().getStringExtra("isAcute"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key repeats the back-button steps and returns true, so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DoctorData.selectListSkinString.clear();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
