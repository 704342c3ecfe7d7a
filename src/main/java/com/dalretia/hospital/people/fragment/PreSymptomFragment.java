/*
 * Shows symptom tags for one body region and lets the user build a selection in the shared static
 * list DoctorData.selectListString. The initial tag list and region arrive as fragment arguments.
 * Each of the six region tabs fetches that region's tags over HTTP and rebuilds the tag grid. Tag
 * taps, search results and chip taps change the shared list, then post Handler messages: TRENDS
 * rebuilds the selected-chip strip and count, and CANCEL_TRENDS recolours the grid to match the
 * list. The next button needs a non-empty selection and starts FollowSkinActivity with the age,
 * sex and acute flag.
 */
package com.dalretia.hospital.people.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalretia.hospital.people.bean.PreSymptomListBean;
import com.dalretia.hospital.people.bean.PreSymptomListRootBean;
import com.dalretia.hospital.people.common.DoctorData;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.interfaces.CallBackSearchSymptom;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.DrawableUtils;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.utils.Uiutils;
import com.dalretia.hospital.people.view.FlowLayout;

import java.util.List;

/**
 * Acts as the click listener for the six region tabs and the next button; tag and chip clicks use
 * their own anonymous listeners.
 */
public class PreSymptomFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = PreSymptomFragment.class.getSimpleName();
    private Context context;
    private TextView textView;
    private FlowLayout flowLayout;
    /**
     * Base gap used everywhere below: the full value for horizontal gaps and padding, half for
     * vertical gaps and tag side padding, and a quarter for tag top and bottom padding.
     */
    private int spacing = Uiutils.dip2px(12);
    private RelativeLayout rl_symptom_tv,rl_symptom_select_space;
    private TextView line_symptom_number, tv_pre_next;
    /**
     * Message codes: TRENDS refreshes the selected strip and count, and CANCEL_TRENDS recolours
     * the grid tags.
     */
    private static final int TRENDS = 0;
    private static final int CANCEL_TRENDS = 1;
    private GradientDrawable drawable, drawableSelect;
    private View symptomView;
    /**
     * The three id arrays are parallel: index i names the same region in each, and that index is
     * the tagCategory value (0 head to 5 whole) used by showSelectColor, onClick and
     * respondTouchPort.
     */
    private int[] rl_title_tab = {R.id.rl_body_lead, R. id.rl_body_chest,
            R.id.rl_body_belly, R.id.rl_body_perineum, R.id.rl_body_limb, R.id.rl_body_whole};
    private int[] tv_title_tab = {R.id.tv_body_lead, R.id.tv_body_chest,R.id.tv_body_belly,
            R.id.tv_body_perineum, R.id.tv_body_limb, R.id.tv_body_whole};
    private int[] line_title_tab = {R.id.line_body_lead,R.id.line_body_chest,R.id.line_body_belly,
            R.id.line_body_perineum, R.id.line_body_limb, R.id.line_body_whole};
    private String part_body, sex,age,isAcute;
    private RequestQueue mQueue;
    protected ImageView loadingView;

    /**
     * Built with the no-arg constructor, so it binds to the Looper of the thread that creates the
     * fragment. Messages run in the order they are sent, so TRENDS is always handled before a
     * CANCEL_TRENDS sent after it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRENDS:
                    // Shows "N items selected" using the current size of the shared list.
                    line_symptom_number.setText("已选中" + DoctorData.selectListString.size() + "项");
                    showSelect();
                    break;
                case CANCEL_TRENDS:
                    changeSelTop();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is set in onAttach, which runs before onCreateView, so it is already available
        // here.
        mQueue = PeopleApplication.getRequestQueue(context);
        symptomView = inflater.inflate(R.layout.fragment_pre_symptom, container, false);
        // initView must run first, because initData goes on to showSymptomTv and respondTouchPort,
        // which need rl_symptom_tv and symptomView.
        initView(symptomView);
        initData();
        return symptomView;
    }

    private void initView(View view) {
        rl_symptom_tv = view.findViewById(R.id.rl_symptom_tv);
        line_symptom_number = view.findViewById(R.id.line_symptom_number);//显示选中数量
        rl_symptom_select_space = view.findViewById(R.id.rl_symptom_select_space);
        // All six region tabs go to this fragment's onClick, where the view id picks the region.
        for (int i = 0; i < rl_title_tab.length; i++) {
            view.findViewById(rl_title_tab[i]).setOnClickListener(this);
        }
        tv_pre_next = view.findViewById(R.id.tv_pre_next);
        tv_pre_next.setOnClickListener(this);
    }

    private void initData() {
        // The keys "preSymptom", "part", "sex", "age" and "isAcute" must be in the arguments. With
        // no arguments the call throws, and a null result list would fail in showSymptomTv.
        PreSymptomListRootBean symptomRoot = (PreSymptomListRootBean) getArguments().getSerializable("preSymptom");
        part_body = getArguments().getString("part");
        sex = getArguments().getString("sex");
        age = getArguments().getString("age");
        isAcute = getArguments().getString("isAcute");
        // The cast needs the host to be a PreExaminationActivity; any other host throws
        // ClassCastException.
        final PreExaminationActivity activity = (PreExaminationActivity)this.context;

        // A search result already in the list only gets a toast; a new one is appended with no
        // ten-item check. Both messages are sent in either case, so the strip and grid are
        // refreshed.
        activity.setCallBackSearchSymptom(new CallBackSearchSymptom() {
            @Override
            public void searchResultData(String data) {
                //点搜索页的结果返回去
                if (DoctorData.selectListString.contains(data)) {
                    ToastUtils.mytoast(PreSymptomFragment.this.context, "该症状已经选过了");
                } else {
                    DoctorData.selectListString.add(data);
                }
                handler.sendEmptyMessage(TRENDS);
                handler.sendEmptyMessage(CANCEL_TRENDS);
            }
        });

        activity.backButton(false);

        // The grid is built before the tab highlight. showSelectColor also sets tagCategory, so
        // tapping the current tab does not fetch again.
        showSymptomTv(symptomRoot.getResult());
        showSelectColor(part_body);
    }

    /**
     * Matches data against the six region strings and highlights the matching tab. For example,
     * the chest string sets tagCategory to 1 and highlights the second tab. Unmatched text leaves
     * tagCategory and the tabs as they are.
     */
    private void showSelectColor(String data) {
        if (context.getResources().getString(R.string.common_port_head).equals(data)) {
            tagCategory = 0;
            respondTouchPort(tagCategory);

        } else if (context.getResources().getString(R.string.common_port_chest).equals(data)) {
            tagCategory = 1;
            respondTouchPort(tagCategory);

        } else if (context.getResources().getString(R.string.common_port_belly).equals(data)) {
            tagCategory = 2;
            respondTouchPort(tagCategory);

        } else if (context.getResources().getString(R.string.common_port_perineum).equals(data)) {
            tagCategory = 3;
            respondTouchPort(tagCategory);

        } else if (context.getResources().getString(R.string.common_port_limb).equals(data)) {
            tagCategory = 4;
            respondTouchPort(tagCategory);

        } else if (context.getResources().getString(R.string.common_port_whole).equals(data)) {
            tagCategory = 5;
            respondTouchPort(tagCategory);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the strip and recolours the grid each time the fragment resumes, so both match
        // the shared static list's current contents.
        handler.sendEmptyMessage(TRENDS);
        handler.sendEmptyMessage(CANCEL_TRENDS);
    }

    /**
     * -1 means no region is active yet, so any tab tap fetches until showSelectColor sets a region
     * index.
     */
    private int tagCategory = -1;
    private void getPartNetData(final String data) {

        // GET request whose query carries the region name and the sex taken from the arguments.
        String url = HttpUtils.HTTP_URL + "/api/symptoms/body?body=" + data + "&sex=" + sex;

        GsonRequest<PreSymptomListRootBean> mGsonRequest = new GsonRequest<>
                (Request.Method.GET, url, PreSymptomListRootBean.class,
                        null, new Response.Listener<PreSymptomListRootBean>() {
                    @Override
                    public void onResponse(PreSymptomListRootBean preSymptomListRootBean) {
                        // The grid and tab only change on a body with errcode 0. A null body or a
                        // non-zero errcode changes nothing, and tagCategory keeps the old region,
                        // so tapping the new tab again retries.
                        if (preSymptomListRootBean != null) {
                            if (preSymptomListRootBean.getErrcode() == 0) {
                                showSelectColor(data);
                                showSymptomTv(preSymptomListRootBean.getResult());

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley's toString includes the error class name, so a NoConnectionError shows
                // the no-connection dialog; every other error shows the server-error dialog.
                String error = volleyError.toString();
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(context, "提示",context.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(context, "提示",context.getString(R.string.server_error));
                }
            }
        });
        // The tag lets onDestroyView cancel every pending request from this fragment, so no
        // response callback runs against views that have been destroyed.
        mGsonRequest.setTag(TAG);
        mQueue.add(mGsonRequest);

    }

    @Override
    public void onDestroyView() {
        if (mQueue != null) {
            mQueue.cancelAll(TAG);
        }
        super.onDestroyView();
    }

    private void showSymptomTv(final List<PreSymptomListBean> symptoms) {
        // The old grid is dropped and the field flowLayout is replaced; attachTv and changeSelTop
        // then act on the new instance.
        rl_symptom_tv.removeAllViews();
        flowLayout = new FlowLayout(Uiutils.getContext());
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);

        // Every tag starts in the unselected style: white background and base-colour text. The
        // CANCEL_TRENDS message at the end highlights the tags already in the list.
        for (int i = 0; i < symptoms.size(); i++) {
            textView = new TextView(Uiutils.getContext());
            textView.setGravity(Gravity.CENTER);
            drawable = DrawableUtils.createDrawable(Uiutils.getColor(R.color.colorWhite)
                    , Uiutils.getColor(R.color.color_base), 30);
            textView.setPadding(spacing / 2, spacing / 4, spacing / 2, spacing / 4);
            textView.setTextColor(Uiutils.getColor(R.color.color_base));
            textView.setBackgroundDrawable(drawable);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setText(symptoms.get(i).getDiagnosisBasisName());
            flowLayout.addView(textView);
        }

        rl_symptom_tv.addView(flowLayout);
        attachTv(flowLayout);
        // Without this, tags selected in another region or through search would look unselected
        // after a region switch.
        handler.sendEmptyMessage(CANCEL_TRENDS);
    }

    /**
     * Selection is keyed by the tag's display text, so tags with the same name in different
     * regions share one selected state.
     */
    private void attachTv(FlowLayout flowLayout) {

        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            final TextView symptomTv = (TextView) flowLayout.getChildAt(i);
            symptomTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A tap on a selected tag removes its text from the list and restores the
                    // unselected colours straight away.
                    if (DoctorData.selectListString.contains(symptomTv.getText().toString())) {
                        DoctorData.selectListString.remove(symptomTv.getText().toString());
                        drawable = DrawableUtils.createDrawable(Uiutils.getColor(R.color.colorWhite)
                                , Uiutils.getColor(R.color.color_base), 30);
                        symptomTv.setTextColor(Uiutils.getColor(R.color.color_base));
                        symptomTv.setBackgroundDrawable(drawable);
                    } else {
                        // size > 9 means ten entries are already held. For example, with 10
                        // selected, an 11th tap only shows the dialog and adds nothing.
                        if (DoctorData.selectListString.size() > 9) {
                            new AlertDialog.Builder(context).setTitle("选的症状最多不能超过10条").setNegativeButton("朕知道了", null).show();
                        } else {
                            DoctorData.selectListString.add(symptomTv.getText().toString());
                            drawable = DrawableUtils.createDrawable(Uiutils.getColor(R.color.color_base)
                                    , Uiutils.getColor(R.color.color_base), 30);
                            symptomTv.setTextColor(Uiutils.getColor(R.color.colorWhite));
                            symptomTv.setBackgroundDrawable(drawable);
                        }
                    }
                    // Only TRENDS is needed here, because the tapped tag was already recoloured
                    // above.
                    handler.sendEmptyMessage(TRENDS);
                }
            });
        }
    }

    /**
     * Builds one unselected drawable and one selected drawable, shared by all matching tags. Each
     * grid tag is then styled by whether its text is in the list.
     */
    private void changeSelTop() {

        drawable = DrawableUtils.createDrawable(Uiutils.getColor(R.color.colorWhite)
                , Uiutils.getColor(R.color.color_base), 30);
        drawableSelect = DrawableUtils.createDrawable(Uiutils.getColor(R.color.color_base)
                , Uiutils.getColor(R.color.color_base), 30);
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView childAt = (TextView) flowLayout.getChildAt(i);
            if (!DoctorData.selectListString.contains(childAt.getText().toString())) {
                flowLayout.getChildAt(i).setBackgroundDrawable(drawable);
                ((TextView) flowLayout.getChildAt(i)).setTextColor(Uiutils.getColor(R.color.color_base));
            } else {
                flowLayout.getChildAt(i).setBackgroundDrawable(drawableSelect);
                ((TextView) flowLayout.getChildAt(i)).setTextColor(Uiutils.getColor(R.color.colorWhite));
            }
        }
    }

    /**
     * The local flowLayout hides the grid field. The strip is rebuilt from scratch in list order
     * every time.
     */
    private void showSelect() {
        //选中的用flowLayout展现到页面
        FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
        this.rl_symptom_select_space.removeAllViews();
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing, spacing, spacing, spacing);

        // An empty list still adds an empty FlowLayout, which clears the strip.
        if (DoctorData.selectListString != null && DoctorData.selectListString.size() > 0) {
            for (int i = 0; i < DoctorData.selectListString.size(); i++) {
                textView = new TextView(Uiutils.getContext());
                this.drawable = DrawableUtils.createDrawable(Uiutils.getColor(R.color.symptom_select)
                        , Uiutils.getColor(R.color.symptom_select), 30);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(spacing / 2, spacing / 4, spacing / 2, spacing / 4);
                textView.setTextColor(Uiutils.getColor(R.color.colorWhite));
                textView.setBackgroundDrawable(drawable);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setText(DoctorData.selectListString.get(i));
                // setCompoundDrawables needs explicit bounds, so the cancel icon is sized to its
                // minimum width and height and placed on the right of the chip.
                Drawable drawabl = getResources().getDrawable(R.drawable.select_cancel);
                drawabl.setBounds(0,0,drawabl.getMinimumWidth(),drawabl.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawabl, null);

                flowLayout.addView(textView);
            }
        }
        addSelectTouch(flowLayout);
        this.rl_symptom_select_space.addView(flowLayout);
    }

    /**
     * A tap anywhere on a chip removes that text from the list. Both messages are sent, so the
     * strip and the matching grid tag are updated.
     */
    private void addSelectTouch(FlowLayout flowLayout) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            final TextView selectTv = (TextView) flowLayout.getChildAt(i);
            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DoctorData.selectListString.remove(selectTv.getText().toString());
                    handler.sendEmptyMessage(TRENDS);
                    handler.sendEmptyMessage(CANCEL_TRENDS);
                }
            });
        }
    }

    /**
     * Replaces the contents of framel_pre with a new PreHumanBodyFragment, using the custom enter
     * and exit animations.
     */
    private void brackThreeDAnimation() {
        PreHumanBodyFragment preHumanBodyFragment = new PreHumanBodyFragment();
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.animator_two_enter,
                R.anim.animator_one_exit).replace(R.id.framel_pre, preHumanBodyFragment).commit();
    }

    @Override
    public void onClick(View view) {
        // A region tab fetches only when it is not already the active region, which avoids
        // re-requesting the list on screen.
        switch (view.getId()) {
            case R.id.rl_body_lead:
                if (tagCategory != 0)
                    getPartNetData(context.getResources().getString(R.string.common_port_head));
                break;
            case R.id.rl_body_chest:
                if (tagCategory != 1)
                    getPartNetData(context.getResources().getString(R.string.common_port_chest));
                break;
            case R.id.rl_body_belly:
                if (tagCategory != 2)
                    getPartNetData(context.getResources().getString(R.string.common_port_belly));
                break;
            case R.id.rl_body_perineum:
                if (tagCategory != 3)
                    getPartNetData(context.getResources().getString(R.string.common_port_perineum));
                break;
            case R.id.rl_body_limb:
                if (tagCategory != 4)
                    getPartNetData(context.getResources().getString(R.string.common_port_limb));
                break;
            case R.id.rl_body_whole:
                if (tagCategory != 5)
                    getPartNetData(context.getResources().getString(R.string.common_port_whole));
                break;
            // The intent carries only age, sex and acute flag; the selected symptoms stay in
            // DoctorData.selectListString for the next screen.
            case R.id.tv_pre_next:
                if (DoctorData.selectListString.isEmpty()) {
                    ToastUtils.mytoast(context, "请选择相应症状");
                } else {
                    Intent intent = new Intent(context,FollowSkinActivity.class);
                    intent.putExtra(IntentConfig.Age,age);
                    intent.putExtra(IntentConfig.Sex,sex);
                    intent.putExtra(IntentConfig.Acute,isAcute);
                    startActivity(intent);
                }


                break;
        }
    }


    public void respondTouchPort(int id) {
        // Resets all six tab titles to black and hides their underlines, then highlights tab id.
        // id must be 0 to 5, or the array index throws.
        for (int i = 0; i < tv_title_tab.length; i++) {
            ((TextView) symptomView.findViewById(tv_title_tab[i])).setTextColor(this.getResources().getColor(R.color.blacks));
            ((TextView) symptomView.findViewById(line_title_tab[i])).setVisibility(View.GONE);
        }
        ((TextView) symptomView.findViewById(tv_title_tab[id])).setTextColor(getResources().getColor(R.color.title_skin_port));
        ((TextView) symptomView.findViewById(line_title_tab[id])).setVisibility(View.VISIBLE);
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

}
