/*
 * Shows a body chart where the user picks sex, acute or slow onset, age and a body region, and
 * collects chosen symptoms as removable chips. State shared with other screens lives in the static
 * fields of DoctorData: selectSex, isAcute, age and selectListString. Tapping a region sends a
 * Volley GET for that region and sex, and a successful reply replaces this fragment in
 * R.id.framel_pre with a PreSymptomFragment. Search results from the host PreExaminationActivity
 * come in through a callback and join the same shared list. The host must implement
 * CallBackSymptom and be a PreExaminationActivity. "Next" starts FollowSkinActivity only when at
 * least one symptom is selected.
 */
package com.dalretia.hospital.people.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.FollowSkinActivity;
import com.dalretia.hospital.people.activity.PreExaminationActivity;
import com.dalretia.hospital.people.base.PeopleApplication;
import com.dalretia.hospital.people.bean.PreSymptomListRootBean;
import com.dalretia.hospital.people.common.DoctorData;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.interfaces.CallBackSearchSymptom;
import com.dalretia.hospital.people.interfaces.CallBackSymptom;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.DrawableUtils;
import com.dalretia.hospital.people.utils.Logger;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.utils.Uiutils;
import com.dalretia.hospital.people.view.FlowLayout;

/**
 * 人体三维图Fragment
 */
public class PreHumanBodyFragment extends Fragment implements View.OnClickListener {

    /**
     * Volley tag put on every request this fragment sends, so onDestroyView can cancel all of them
     * at once with cancelAll(TAG).
     */
    private static final String TAG = "PreHumanBodyFragment";

    private RelativeLayout rl_whole_body, rl_whole_body_part, img_whole_body_nv_rl,
            rl_common_head, rl_common_chest, rl_common_belly, rl_common_perineum, rl_common_limb, rl_common_body;
    private ImageView img_body_head, img_body_chest, img_body_arm_left, img_body_arm_right, img_body_loin, img_body_buttocks, img_body_leg,
            img_body_head_nv, img_body_chest_nv, img_body_arm_left_nv,
            img_body_arm_right_nv, img_body_loin_nv, img_body_buttocks_nv, img_body_leg_nv;
    private RelativeLayout rl_symptom_select_space;
    private EditText et_age_pre;
    private TextView tv_left_bg, tv_right_bg, line_symptom_number, tv_pre_next, tv_acute, tv_slow;

    /**
     * "M" or "W"; overwritten by showSelectMemory during initData. It is sent as the sex query
     * parameter, in the next screen's arguments and in the FollowSkinActivity intent.
     */
    private String sex = "M";
    /**
     * Written only from the age EditText; the value handed to other screens is DoctorData.age.
     */
    private String age = "30";

    /**
     * Shared queue taken from PeopleApplication in onCreateView; onDestroyView checks it for null
     * before cancelling.
     */
    private RequestQueue mQueue;

    protected ImageView loadingView;
    private String part;
    /**
     * 12dp in pixels, the base for chip layout: 6dp vertical and 12dp horizontal gaps between
     * chips, and 6dp by 3dp padding inside each chip.
     */
    private int spacing = Uiutils.dip2px(12);
    /**
     * Set in onAttach from the host activity; receives "M" or "W" each time the sex is set or
     * restored.
     */
    CallBackSymptom callBackSymptom;
    /**
     * Reassigned for every chip built in showSelectPre, so after a rebuild it refers to the last
     * chip only.
     */
    private TextView textView;
    private GradientDrawable drawable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The queue is fetched before any click listener is wired, because region clicks add
        // requests to it.
        mQueue = PeopleApplication.getRequestQueue(getActivity());
        View view = inflater.inflate(R.layout.fragment_humanbody, container, false);
        // initView must run before initData, because initData registers listeners on these views
        // and styles them in showSelectMemory.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both branches end up showing DoctorData.age, since the else branch covers only the case
        // where it is already "30"; the else branch just adds a log line. This runs after
        // onCreateView, so et_age_pre is set.
        if (!("30".equals(DoctorData.age))) {
            et_age_pre.setText(DoctorData.age);
        } else {
            et_age_pre.setText("30");
            Logger.i("Pre", "30 != age");
        }
        Logger.i("Pre", "---------->>>   onViewCreated");
    }

    private void initData() {
        rl_whole_body.setOnClickListener(this);
        rl_whole_body_part.setOnClickListener(this);
        img_body_head.setOnClickListener(this);
        img_body_chest.setOnClickListener(this);
        img_body_arm_left.setOnClickListener(this);
        img_body_arm_right.setOnClickListener(this);
        img_body_loin.setOnClickListener(this);
        img_body_buttocks.setOnClickListener(this);
        img_body_leg.setOnClickListener(this);

        img_body_head_nv.setOnClickListener(this);
        img_body_chest_nv.setOnClickListener(this);
        img_body_arm_left_nv.setOnClickListener(this);
        img_body_arm_right_nv.setOnClickListener(this);
        img_body_loin_nv.setOnClickListener(this);
        img_body_buttocks_nv.setOnClickListener(this);
        img_body_leg_nv.setOnClickListener(this);

        tv_left_bg.setOnClickListener(this);
        tv_right_bg.setOnClickListener(this);
        tv_acute.setOnClickListener(this);
        tv_slow.setOnClickListener(this);
        tv_pre_next.setOnClickListener(this);

        rl_common_head.setOnClickListener(this);
        rl_common_chest.setOnClickListener(this);
        rl_common_belly.setOnClickListener(this);
        rl_common_perineum.setOnClickListener(this);
        rl_common_limb.setOnClickListener(this);
        rl_common_body.setOnClickListener(this);

        // Restores sex and onset from DoctorData, then rebuilds chips from the shared list, so
        // earlier choices reappear when the view is recreated.
        showSelectMemory();
        showSelectPre();

        // The cast throws ClassCastException unless the host is a PreExaminationActivity.
        final PreExaminationActivity activity = ((PreExaminationActivity) getActivity());
        activity.setCallBackSearchSymptom(new CallBackSearchSymptom() {
            @Override
            public void searchResultData(String symptom) {
                // A symptom already in the list is rejected with a toast, so this path never adds
                // a duplicate.
                if (DoctorData.selectListString.contains(symptom)) {
                    ToastUtils.mytoast(getActivity(), "该症状已经选过了");
                } else {
                    DoctorData.selectListString.add(symptom);
                    showSelectPre();
                }
            }
        });
        activity.backButton(true);
    }


    /**
     * Any selectSex other than "nan" (including "nv") shows the female figure, and any isAcute
     * other than "0" selects slow. Both fields must be non-null, because equals is called on them.
     * It needs callBackSymptom to be set already, which onAttach does.
     */
    private void showSelectMemory() {
        if (DoctorData.selectSex.equals("nan")) {
            rl_whole_body.setVisibility(View.VISIBLE);
            img_whole_body_nv_rl.setVisibility(View.GONE);
            sex = "M";
            callBackSymptom.sendMessageValue(sex);
            selectRadioLeft(tv_left_bg, tv_right_bg);
        } else {
            rl_whole_body.setVisibility(View.GONE);
            img_whole_body_nv_rl.setVisibility(View.VISIBLE);
            sex = "W";
            callBackSymptom.sendMessageValue(sex);
            selectRadioRight(tv_left_bg, tv_right_bg);
        }
        if (DoctorData.isAcute.equals("0")) {
            selectRadioLeft(tv_acute, tv_slow);
        } else {
            selectRadioRight(tv_acute, tv_slow);
        }
    }


    /**
     * Rebuilds the whole chip area on each call: the old views are removed and a new FlowLayout
     * with one chip per list entry is added. For example, with two entries the label reads "已选中2项"
     * and two chips appear.
     */
    private void showSelectPre() {
        line_symptom_number.setText("已选中" + DoctorData.selectListString.size() + "项");
        FlowLayout layout = new FlowLayout(Uiutils.getContext());
        rl_symptom_select_space.removeAllViews();
        layout.setVerticalSpacing(spacing / 2);
        layout.setHorizontalSpacing(spacing);
        layout.setPadding(spacing, spacing, spacing, spacing);
        if (DoctorData.selectListString != null && DoctorData.selectListString.size() > 0) {
            for (int i = 0; i < DoctorData.selectListString.size(); i++) {
                textView = new TextView(Uiutils.getContext());
                // Each chip gets its own background drawable instance rather than sharing one.
                drawable = DrawableUtils.createDrawable(Uiutils.getColor(R.color.symptom_select), Uiutils.getColor(R.color.symptom_select), 30);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(spacing / 2, spacing / 4, spacing / 2, spacing / 4);
                textView.setTextColor(Uiutils.getColor(R.color.colorWhite));
                textView.setBackgroundDrawable(drawable);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setText(DoctorData.selectListString.get(i));
                //右侧删除图标
                Drawable imgCancel = getResources().getDrawable(R.drawable.select_cancel);
                // setCompoundDrawables draws the icon only within its bounds, so the bounds are
                // set to the icon's minimum size first; without this the cancel icon would not
                // appear.
                imgCancel.setBounds(0, 0, imgCancel.getMinimumWidth(), imgCancel.getMinimumHeight());
                textView.setCompoundDrawables(null, null, imgCancel, null);
                layout.addView(textView);
            }
        }
        // Listeners are attached only after every chip is in the layout, because addSelectTouch
        // walks the layout's children.
        addSelectTouch(layout);
        rl_symptom_select_space.addView(layout);
    }

    /**
     * A tap anywhere on a chip, not only on its icon, removes that chip's text from the shared
     * list by value and redraws. Removing by value drops only the first equal entry if the list
     * ever holds duplicates.
     */
    private void addSelectTouch(FlowLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView selectTv = (TextView) layout.getChildAt(i);
            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DoctorData.selectListString.remove(selectTv.getText().toString());
                    showSelectPre();
                }
            });
        }
    }

    private void initView(View view) {
        rl_whole_body = (RelativeLayout) view.findViewById(R.id.rl_whole_body);//男全身三维
        img_whole_body_nv_rl = (RelativeLayout) view.findViewById(R.id.img_whole_body_nv_rl);//女全身三维
        rl_whole_body_part = (RelativeLayout) view.findViewById(R.id.rl_whole_body_part);//局部整体

        rl_common_head = (RelativeLayout) view.findViewById(R.id.rl_common_head);//头
        rl_common_chest = (RelativeLayout) view.findViewById(R.id.rl_common_chest);//胸部
        rl_common_belly = (RelativeLayout) view.findViewById(R.id.rl_common_belly);//腹部
        rl_common_perineum = (RelativeLayout) view.findViewById(R.id.rl_common_perineum);//会阴部
        rl_common_limb = (RelativeLayout) view.findViewById(R.id.rl_common_limb);//四肢
        rl_common_body = (RelativeLayout) view.findViewById(R.id.rl_common_body);//全身

        img_body_head = (ImageView) view.findViewById(R.id.img_body_head);//头像
        img_body_chest = (ImageView) view.findViewById(R.id.img_body_chest);//胸部
        img_body_arm_left = (ImageView) view.findViewById(R.id.img_body_arm_left);//手臂
        img_body_arm_right = (ImageView) view.findViewById(R.id.img_body_arm_right);//手臂
        img_body_loin = (ImageView) view.findViewById(R.id.img_body_loin);//腰部
        img_body_buttocks = (ImageView) view.findViewById(R.id.img_body_buttocks);//臀部
        img_body_leg = (ImageView) view.findViewById(R.id.img_body_leg);//腿

        img_body_head_nv = (ImageView) view.findViewById(R.id.img_body_head_nv);//头像
        img_body_chest_nv = (ImageView) view.findViewById(R.id.img_body_chest_nv);//胸部
        img_body_arm_left_nv = (ImageView) view.findViewById(R.id.img_body_arm_left_nv);//手臂
        img_body_arm_right_nv = (ImageView) view.findViewById(R.id.img_body_arm_right_nv);//手臂
        img_body_loin_nv = (ImageView) view.findViewById(R.id.img_body_loin_nv);//腰部
        img_body_buttocks_nv = (ImageView) view.findViewById(R.id.img_body_buttocks_nv);//臀部
        img_body_leg_nv = (ImageView) view.findViewById(R.id.img_body_leg_nv);//腿

        tv_left_bg = (TextView) view.findViewById(R.id.tv_left_bg);
        tv_right_bg = (TextView) view.findViewById(R.id.tv_right_bg);
        et_age_pre = (EditText) view.findViewById(R.id.et_age_pre);
        tv_acute = (TextView) view.findViewById(R.id.tv_acute);
        tv_slow = (TextView) view.findViewById(R.id.tv_slow);

        rl_symptom_select_space = (RelativeLayout) view.findViewById(R.id.rl_symptom_select_space);//选择展示的空间
        line_symptom_number = (TextView) view.findViewById(R.id.line_symptom_number);//已选的症状个数
        tv_pre_next = (TextView) view.findViewById(R.id.tv_pre_next);//下一步
    }

    @Override
    public void onClick(View v) {
        // The male figure, the female figure and the row of common-region buttons map to the same
        // region strings. The loin image maps to the belly, the buttocks image to the perineum,
        // and the arms and legs to the limbs. AppHelper.isFastClick guards each request against
        // rapid repeat taps.
        switch (v.getId()) {
            case R.id.rl_common_head:
            case R.id.img_body_head://头
            case R.id.img_body_head_nv:
                if (!AppHelper.isFastClick()) {
                    getPartNetData(getActivity().getResources().getString(R.string.common_port_head));
                }
                break;
            case R.id.rl_common_chest:
            case R.id.img_body_chest://胸
            case R.id.img_body_chest_nv:
                if (!AppHelper.isFastClick()) {
                    getPartNetData(getActivity().getResources().getString(R.string.common_port_chest));
                }
                break;
            case R.id.rl_common_belly:
            case R.id.img_body_loin://腹部
            case R.id.img_body_loin_nv:
                if (!AppHelper.isFastClick()) {
                    getPartNetData(getActivity().getResources().getString(R.string.common_port_belly));
                }
                break;
            case R.id.rl_common_perineum:
            case R.id.img_body_buttocks://会阴部
            case R.id.img_body_buttocks_nv:
                if (!AppHelper.isFastClick()) {
                    getPartNetData(getActivity().getResources().getString(R.string.common_port_perineum));
                }
                break;
            case R.id.rl_common_limb:
            case R.id.img_body_arm_left://四肢
            case R.id.img_body_arm_right:
            case R.id.img_body_leg://腿
            case R.id.img_body_leg_nv:
            case R.id.img_body_arm_left_nv://四肢
            case R.id.img_body_arm_right_nv:
                if (!AppHelper.isFastClick()) {
                    getPartNetData(getActivity().getResources().getString(R.string.common_port_limb));
                }
                break;

            case R.id.rl_common_body://全身
                if (!AppHelper.isFastClick()) {
                    getPartNetData(getActivity().getResources().getString(R.string.common_port_whole));
                }
                break;

            // Changing sex clears the shared selection and redraws, so symptoms chosen for one sex
            // are not carried over to the other figure. The right-hand case mirrors this for
            // "nv"/"W".
            case R.id.tv_left_bg://左边按钮
                DoctorData.selectSex = "nan";
                rl_whole_body.setVisibility(View.VISIBLE);
                img_whole_body_nv_rl.setVisibility(View.GONE);
                sex = "M";
                callBackSymptom.sendMessageValue(sex);
                selectRadioLeft(tv_left_bg, tv_right_bg);
                DoctorData.selectListString.clear();
                showSelectPre();
                break;
            // Only the stored flag ("0" acute, "1" slow) and the button styling change; no request
            // is sent.
            case R.id.tv_acute://按钮
                DoctorData.isAcute = "0";
                selectRadioLeft(tv_acute, tv_slow);

                break;
            case R.id.tv_right_bg://右边按钮
                DoctorData.selectSex = "nv";
                rl_whole_body.setVisibility(View.GONE);
                img_whole_body_nv_rl.setVisibility(View.VISIBLE);
                sex = "W";
                callBackSymptom.sendMessageValue(sex);
                selectRadioRight(tv_left_bg, tv_right_bg);
                DoctorData.selectListString.clear();
                showSelectPre();
                break;
            case R.id.tv_slow://按钮
                DoctorData.isAcute = "1";
                selectRadioRight(tv_acute, tv_slow);
                break;
            // An empty age field falls back to "30". SPUtil.saveDis is called before the symptom
            // check, so it runs even when navigation is then refused.
            case R.id.tv_pre_next://下一步
                if (!et_age_pre.getText().toString().isEmpty()) {
                    age = et_age_pre.getText().toString();
                    DoctorData.age = age;
                } else {
                    DoctorData.age = "30";
                }
                SPUtil.saveDis(DoctorData.age, sex, DoctorData.isAcute);
                if (DoctorData.selectListString.isEmpty()) {
                    ToastUtils.mytoast(getActivity(), "请选择相应症状");
                } else {
                    Intent intent = new Intent(getActivity(), FollowSkinActivity.class);
                    intent.putExtra(IntentConfig.Age, DoctorData.age);
                    intent.putExtra(IntentConfig.Sex, sex);
                    intent.putExtra(IntentConfig.Acute, DoctorData.isAcute);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds the URL from the region string and the current sex. For a region string X and sex
     * "W", the URL is HTTP_URL + "/api/symptoms/body?body=X&sex=W". The reply is parsed into
     * PreSymptomListRootBean.
     */
    private void getPartNetData(final String part) {
        String url = HttpUtils.HTTP_URL + "/api/symptoms/body?body=" + part + "&sex=" + sex;
        GsonRequest<PreSymptomListRootBean> gsonRequest = new GsonRequest<PreSymptomListRootBean>(
                Request.Method.GET, url, PreSymptomListRootBean.class, null,
                new Response.Listener<PreSymptomListRootBean>() {

                    @Override
                    public void onResponse(PreSymptomListRootBean response) {
                        // Only errcode 0 opens the symptom list; a null body or a nonzero errcode
                        // is ignored with no message.
                        if (response != null && response.getErrcode() == 0) {
                            showSymptomFragment(response, part);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String error = volleyError.toString();
                // VolleyError.toString starts with the exception's class name, so a no-connection
                // failure gets the network message and every other failure gets the server
                // message.
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(getActivity(), "提示", "网络连接失败，请检查网络设置");
                } else {
                    DialogUtil.showDialog(getActivity(), "提示", "服务器连接失败");
                }
            }
        });
        // Tagging lets onDestroyView cancel this request if the view goes away before the reply
        // arrives.
        gsonRequest.setTag(TAG);
        mQueue.add(gsonRequest);
    }

    @Override
    public void onDestroyView() {
        // Cancelling pending requests stops late callbacks from reading et_age_pre or using the
        // fragment manager after the view is gone.
        if (mQueue != null) {
            mQueue.cancelAll(TAG);
        }
        super.onDestroyView();
    }


    /**
     * Styles the second view of the pair as selected (white text) and the first as unselected.
     * Callers always pass the pair as (left, right).
     */
    private void selectRadioRight(TextView textView, TextView textView2) {
        textView2.setBackgroundResource(R.drawable.tv_bound_room_no);
        textView2.setTextColor(getResources().getColor(R.color.colorWhite));
        textView.setBackgroundResource(R.drawable.tv_bound_character_no);
        textView.setTextColor(getResources().getColor(R.color.color_base));
    }

    /**
     * Mirror of selectRadioRight: the first view gets the selected background and white text, and
     * the second gets the base color.
     */
    private void selectRadioLeft(TextView textView, TextView textView2) {
        textView.setBackgroundResource(R.drawable.tv_bound_character);
        textView.setTextColor(getResources().getColor(R.color.colorWhite));
        textView2.setBackgroundResource(R.drawable.tv_bound_room);
        textView2.setTextColor(getResources().getColor(R.color.color_base));
    }


    /**
     * Runs before onCreateView, so callBackSymptom is set before initData calls it. The cast fails
     * unless the host implements CallBackSymptom.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callBackSymptom = (CallBackSymptom) getActivity();
    }

    /**
     * Re-reads the age field because the user may have edited it since the last "Next". The reply,
     * region, sex, age and onset flag go into the new fragment's arguments, and the new fragment
     * replaces this one in framel_pre. commitAllowingStateLoss avoids an exception if the reply
     * arrives after the activity has saved its state.
     */
    private void showSymptomFragment(PreSymptomListRootBean preSymptom, String part) {
        if (!et_age_pre.getText().toString().isEmpty()) {
            age = et_age_pre.getText().toString();
            DoctorData.age = age;
        } else {
            DoctorData.age = "30";
        }
        PreSymptomFragment preSymptomFragment = new PreSymptomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("preSymptom", preSymptom);
        bundle.putString("part", part);
        bundle.putString("sex", sex);
        bundle.putString("age", DoctorData.age);
        bundle.putString("isAcute", DoctorData.isAcute);
        preSymptomFragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.animator_one_enter, R.anim.animator_two_exit)
                .replace(R.id.framel_pre, preSymptomFragment)
                .commitAllowingStateLoss();
    }

}
