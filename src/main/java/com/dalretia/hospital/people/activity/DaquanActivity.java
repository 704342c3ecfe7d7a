/*
 * Shows the disease directory: a side list of categories picks which diseases an XListView loads,
 * page by page, from the /api/diseases endpoint. showCharLv switches between two category sets and
 * rewires the click and load-more listeners for that mode. DoctorData.roomArr is sent as a
 * department filter, and DoctorData.character is sent as a letter. getDiseases builds the request
 * and queues it on mQueue, and its success callback hands the result to showDiseases. showDiseases
 * replaces or extends departList depending on the shared pager field. Tapping a disease opens
 * DiseaseDesActivity, and the top bar opens DaquanSearchActivity.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.CharAdapter;
import com.dalretia.hospital.people.adapter.DepartmentAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.DiseaseAllBean;
import com.dalretia.hospital.people.bean.DiseaseBean;
import com.dalretia.hospital.people.bean.DiseaseRootBean;
import com.dalretia.hospital.people.common.DoctorData;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.utils.UrlUTF8Utils;
import com.dalretia.hospital.people.view.XListView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病大全页面
 */
public class DaquanActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_daquan_character, tv_daquan_room, title_tv;
    private ListView daquan_char_lv;
    private CharAdapter charAdapter;
    private String TAG = DaquanActivity.class.getSimpleName();
    private XListView daquan_des_xlv;
    private Intent intent;
    private DepartmentAdapter departmentApater;
    /**
     * The page most recently requested. It starts at 1, goes up on load-more and goes back down
     * when a later page fails. showDiseases reads it to choose between replacing the list and
     * appending to it.
     */
    private int pager = 1;
    /**
     * letter is the letter filter and starts as Q, and itemName is the selected department.
     * Department mode never resets letter, so the last letter value is still sent with each
     * department query.
     */
    private String letter = "Q", itemName;
    /**
     * The backing list for departmentApater: the adapter built on page 1 wraps this same list
     * object.
     */
    private List<DiseaseBean> departList = new ArrayList<DiseaseBean>();
    private String url;
    private ImageView net_error, iv_back;
    private RelativeLayout ll_daquan_top;


    /**
     * Views must be bound before initData runs, because initData immediately fills them and
     * requests the first page.
     */
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(DaquanActivity.this);
        initView(view);
        initData();
    }

    private void initView(View view) {
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        ll_daquan_top = (RelativeLayout) view.findViewById(R.id.ll_daquan_top);
        tv_daquan_character = (TextView) view.findViewById(R.id.tv_daquan_character);
        tv_daquan_room = (TextView) view.findViewById(R.id.tv_daquan_room);
        net_error = (ImageView) view.findViewById(R.id.net_error);
        daquan_char_lv = (ListView) view.findViewById(R.id.daquan_char_lv);
        daquan_des_xlv = (XListView) view.findViewById(R.id.daquan_des_xlv);

        iv_back.setOnClickListener(this);
        ll_daquan_top.setOnClickListener(this);
        tv_daquan_character.setOnClickListener(this);
        tv_daquan_room.setOnClickListener(this);

    }

    /**
     * Starts in department mode: passing true shows DoctorData.roomArr and requests the diseases
     * of its first entry.
     */
    private void initData() {
        title_tv.setText("疾病大全");
        showCharLv(true);
    }

    /**
     * 显示详细数据
     */
    private void showCharLv(final boolean isRoomTouch) {
        // Resetting the page to 1 makes showDiseases replace the list and build a new adapter
        // instead of appending to the list the other mode left behind.
        pager = 1;
        // true selects department mode, which requests the first roomArr entry together with the
        // current letter. false selects letter mode, which requests the first character entry with
        // an empty department.
        if (isRoomTouch) {
            itemName = DoctorData.roomArr[0];
            charAdapter = new CharAdapter(this, DoctorData.roomArr);
            getDiseases(pager, letter, itemName);
        } else {
            //查询字符串
            letter = DoctorData.character[0];
            charAdapter = new CharAdapter(this, DoctorData.character);
            //其他时，换成数字。
            if ("其他".equals(letter)) letter = "1";
            getDiseases(pager, letter, "");
        }

        // Every mode switch installs a new CharAdapter and highlights row 0, matching the request
        // sent just above.
        daquan_char_lv.setAdapter(charAdapter);
        charAdapter.setSelectedPosition(0);
        // Each call replaces the listeners set by the previous mode, so the callbacks see only the
        // current isRoomTouch value.
        daquan_char_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                charAdapter.setSelectedPosition(position);
                charAdapter.notifyDataSetInvalidated();
                // Picking a new category restarts at page 1, so the reply replaces the current
                // list instead of extending it.
                pager = 1;

                if (isRoomTouch) {
                    itemName = DoctorData.roomArr[position];
                    getDiseases(pager, letter, itemName);
                } else {
                    letter = DoctorData.character[position];
                    if ("其他".equals(letter)) letter = "1";
                    getDiseases(pager, letter, "");
                }
            }
        });
        daquan_des_xlv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onLoadMore() {
                // The shared pager field goes up before the request, and showDiseases reads it to
                // decide between replacing and appending. Two quick load-more calls both append.
                pager++;
                if (isRoomTouch) {
                    getDiseases(pager, letter, itemName);
                } else {
                    // letter was already mapped when it was chosen, so here the 其他 check only
                    // repeats that mapping.
                    if ("其他".equals(letter)) letter = "1";
                    getDiseases(pager, letter, "");
                }
            }
        });

        // position indexes departList directly. The extras carry the chosen disease's id and name
        // to DiseaseDesActivity.
        daquan_des_xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //设置所有的状态
                departmentApater.setSelectedPosition(position);
                departmentApater.notifyDataSetInvalidated();
                Intent intent = new Intent(DaquanActivity.this, DiseaseDesActivity.class);
                intent.putExtra(IntentConfig.DiseaseId, departList.get(position).getDiseaseId());
                intent.putExtra(IntentConfig.DiseaseName, departList.get(position).getDiseaseName());
                startActivity(intent);
            }
        });

    }

    /**
     * The callbacks capture the pager parameter, not the field, so they know which page a reply
     * belongs to even if the field has moved on. The department goes through
     * UrlUTF8Utils.parseToUtf8 before it enters the URL, while chara is appended as it is.
     */
    private void getDiseases(int pager, String chara, String department) {
        String departments = UrlUTF8Utils.parseToUtf8(department);
        url = HttpUtils.HTTP_URL + "/api/diseases?" + "letter=" + chara + "&page=" + pager
                + "&department=" + departments;
        GsonRequest<DiseaseRootBean> request = new GsonRequest<DiseaseRootBean>(
                url, DiseaseRootBean.class,
                new Response.Listener<DiseaseRootBean>() {
                    @Override
                    public void onResponse(DiseaseRootBean rootBean) {
                        // A null body changes nothing on screen.
                        if (rootBean != null) {
                            if (rootBean.getErrcode() == 0) {
                                net_error.setVisibility(View.GONE);
                                daquan_des_xlv.setVisibility(View.VISIBLE);
                                showDiseases(rootBean);
                            } else if (pager > 1) {
                                DaquanActivity.this.pager = pager - 1;
                                daquan_des_xlv.setPullLoadEnable(true);
                            } else {
                                daquan_des_xlv.setVisibility(View.GONE);
                                net_error.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport errors get the same page rollback, or the same error view, as a
                // non-zero errcode.
                if (pager > 1) {
                    DaquanActivity.this.pager = pager - 1;
                    daquan_des_xlv.setPullLoadEnable(true);
                } else {
                    daquan_des_xlv.setVisibility(View.GONE);
                    net_error.setVisibility(View.VISIBLE);
                }

                // Volley's error toString begins with the exception class name. A
                // NoConnectionError therefore gets the network-settings toast, and any other error
                // gets the server toast.
                String s = volleyError.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    ToastUtils.mytoast(DaquanActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(DaquanActivity.this, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(request);

    }

    /**
     * A null result returns before load-more is touched. A hasNext above zero enables pulling for
     * the next page, and zero or less turns pulling off.
     */
    private void showDiseases(DiseaseRootBean rootBean) {
        DiseaseAllBean allBean = rootBean.getResult();
        if (allBean == null) return;
        if (allBean.getHasNext() > 0) {
            daquan_des_xlv.setPullLoadEnable(true);
        } else {
            daquan_des_xlv.setPullLoadEnable(false);
        }
        List<DiseaseBean> diseasesList = allBean.getList();
        departList.addAll(diseasesList);
        // Page 1 clears the list, refills it and builds a fresh adapter. Later pages hand the same
        // growing list to refreshList.
        if (pager == 1) {
            departList.clear();
            departList.addAll(diseasesList);
            departmentApater = new DepartmentAdapter(DaquanActivity.this, departList, "Daquan", "");
            daquan_des_xlv.setAdapter(departmentApater);
        } else {
            departmentApater.refreshList(departList);
        }
    }

    /**
     * tv_daquan_character calls showCharLv(true), which loads the roomArr categories.
     * tv_daquan_room calls showCharLv(false), which loads the character list. Each click also
     * swaps the two tabs' text colors and backgrounds.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_daquan_top:
                intent = new Intent(DaquanActivity.this, DaquanSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_daquan_character:
                tv_daquan_room.setTextColor(getResources().getColor(R.color.color_base));
                tv_daquan_room.setBackgroundResource(R.drawable.tv_bound_room);
                tv_daquan_character.setTextColor(Color.WHITE);
                tv_daquan_character.setBackgroundResource(R.drawable.tv_bound_character);
                showCharLv(true);
                break;
            case R.id.tv_daquan_room:
                tv_daquan_character.setTextColor(getResources().getColor(R.color.color_base));
                tv_daquan_character.setBackgroundResource(R.drawable.tv_bound_character_no);
                tv_daquan_room.setTextColor(Color.WHITE);
                tv_daquan_room.setBackgroundResource(R.drawable.tv_bound_room_no);
                showCharLv(false);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daquan;
    }
}
