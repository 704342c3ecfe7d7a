/*
 * Searches the disease directory by name and keeps a search history. Typed keys and tapped history
 * entries both go through getDiseases, which queries /api/diseases with the URL-encoded name and
 * the page held in currentPage. showDiseases then replaces or extends departList in an XListView
 * that pages on load-more. The history is one comma-terminated string under the key history in the
 * private SharedPreferences file daquanHistory. addHistory appends to it, showHistory shows it
 * newest first in lv_history_daquan, and cleanHistory empties it. Tapping a result opens
 * DiseaseDesActivity.
 */
package com.dalretia.hospital.people.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.DepartmentAdapter;
import com.dalretia.hospital.people.adapter.HistoryAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.DiseaseAllBean;
import com.dalretia.hospital.people.bean.DiseaseBean;
import com.dalretia.hospital.people.bean.DiseaseRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.view.XListView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 搜索，疾病大全
 */
public class DaquanSearchActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_search, tv_nodata;
    private EditText et_historysearch;
    private XListView lv_search;
    private ImageView iv_back;
    private DepartmentAdapter departmentApater;
    private RelativeLayout clear_history_daquan;
    private String url, history;//history 所有的历史记录
    /**
     * The key of the latest search. Load-more reuses it, so later pages belong to the same query.
     */
    private String searchKey = "";
    /**
     * The page last requested. It is reset to 1 for each new search, raised by load-more, and read
     * by showDiseases to decide between replacing and appending.
     */
    private int currentPage = 1;
    private List<DiseaseBean> departList = new ArrayList<DiseaseBean>();
    private ListView lv_history_daquan;
    private Intent intent;
    private String TAG = DaquanSearchActivity.class.getSimpleName();
    /**
     * The name of the SharedPreferences file that holds the history string.
     */
    public final static String DAQUAN_SEARCH_HISTORY = "daquanHistory";

    /**
     * showHistory fills the history field, so the clear button can only be decided after it runs.
     * The button is made visible only when something is stored.
     */
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView(view);
        QMUIStatusBarHelper.setStatusBarLightMode(DaquanSearchActivity.this);

        showHistory();
        if (!TextUtils.isEmpty(history)) {
            clear_history_daquan.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view) {
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        et_historysearch = (EditText) view.findViewById(R.id.et_historysearch);
        tv_search = (TextView) view.findViewById(R.id.tv_search_daquan);
        lv_search = (XListView) view.findViewById(R.id.lv_search_daquan);
        tv_nodata = (TextView) view.findViewById(R.id.tv_nodata_daquan);
        lv_history_daquan = (ListView) view.findViewById(R.id.lv_history_daquan);
        clear_history_daquan = (RelativeLayout) view.findViewById(R.id.clear_history_daquan);

        iv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        clear_history_daquan.setOnClickListener(this);
        // The result-list listeners are installed as part of view binding.
        initData();
    }

    private void initData() {

        // Load-more asks for the next page of the current searchKey.
        lv_search.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                getDiseases(currentPage, searchKey, "");
            }
        });

        // position indexes departList directly. The extras carry the chosen disease's id and name
        // to DiseaseDesActivity.
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //设置所有的状态
                departmentApater.setSelectedPosition(position);
                departmentApater.notifyDataSetInvalidated();

                Intent intent = new Intent(DaquanSearchActivity.this, DiseaseDesActivity.class);
                intent.putExtra(IntentConfig.DiseaseId, departList.get(position).getDiseaseId());
                intent.putExtra(IntentConfig.DiseaseName, departList.get(position).getDiseaseName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Hides the keyboard first, then searches the trimmed text. Blank text stops with a
            // toast and sends nothing.
            case R.id.tv_search_daquan:
                hideSoftKey();
                searchKey = et_historysearch.getText().toString().trim();

                if (TextUtils.isEmpty(searchKey)) {
                    ToastUtils.mytoast(DaquanSearchActivity.this, "请输入查询关键字");
                    return;
                }
                // The clear-history button is hidden while a search is running or its results are
                // shown.
                clear_history_daquan.setVisibility(View.GONE);
                // The page is reset before the request so showDiseases treats the reply as a new
                // result set.
                currentPage = 1;
                // Only typed searches are recorded. A search started from a history row is not
                // added again.
                addHistory(searchKey);
                getDiseases(currentPage, searchKey, "");
                break;
            case R.id.clear_history_daquan:
                cleanHistory();
                break;
        }
    }


    private void getDiseases(int currentPage, final String name, String letter) {
        // The letter parameter is always empty here. The name is URL-encoded before it is put
        // into the URL.
        url = HttpUtils.HTTP_URL + "/api/diseases?" + "letter=" + letter
                + "&page=" + currentPage
                + "&name=" + Uri.encode(name);
        // Volley delivers both callbacks on the main thread, so they update views directly.
        GsonRequest<DiseaseRootBean> request = new GsonRequest<DiseaseRootBean>(
                url, DiseaseRootBean.class,
                new Response.Listener<DiseaseRootBean>() {
                    @Override
                    public void onResponse(DiseaseRootBean rootBean) {
                        // A null body and a non-zero errcode are handled alike: history and
                        // results are hidden and tv_nodata is shown. This happens even when
                        // load-more asked for a later page.
                        if (rootBean != null && rootBean.getErrcode() == 0) {
                            lv_search.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                            showDiseases(rootBean, name);
                        } else {
                            lv_history_daquan.setVisibility(View.GONE);
                            lv_search.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure only shows a toast, and the lists and their visibility stay as they
                // were. Because toString begins with the class name, the check picks the network
                // message or the server message.
                String s = volleyError.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    ToastUtils.mytoast(DaquanSearchActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(DaquanSearchActivity.this, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(request);

    }

    /**
     * A null result returns with nothing changed. On success the history list is hidden and
     * load-more follows hasNext.
     */
    private void showDiseases(DiseaseRootBean rootBean, String searchKey) {

        DiseaseAllBean allBean = rootBean.getResult();
        if (allBean == null) return;
        lv_history_daquan.setVisibility(View.GONE);
        if (allBean.getHasNext() > 0) {
            lv_search.setPullLoadEnable(true);
        } else {
            lv_search.setPullLoadEnable(false);
        }
        List<DiseaseBean> diseases = allBean.getList();
        departList.addAll(diseases);
        if (currentPage == 1) {
            departList.clear();
            departList.addAll(diseases);
            // The search key is handed to the adapter together with the DaquanSearch tag.
            departmentApater = new DepartmentAdapter(DaquanSearchActivity.this, departList, "DaquanSearch", searchKey);
            lv_search.setAdapter(departmentApater);
        } else {
            departmentApater.refreshList(departList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daquan_search;
    }


    //---------------------------------下面代码是 疾病大全 历史搜索记录
    private void addHistory(String s) {
        // With a stored history of fever,cough, the key cough is skipped, while co is appended to
        // give fever,cough,co,. commit writes synchronously before it returns.
        SharedPreferences sp = getSharedPreferences(DAQUAN_SEARCH_HISTORY, Context.MODE_PRIVATE);
        String historys = sp.getString("history", "");
        // The stored string is split into entries, so only a key equal to a stored entry is
        // skipped.
        if (Arrays.asList(historys.split(",")).contains(s)) {
            return;
        } else {
            StringBuilder sb = new StringBuilder(historys);
            sb.append(s + ",");
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("history", sb.toString());
            editor.commit();
        }
    }

    /**
     * 清理历史搜索记录
     */
    private void cleanHistory() {
        // clear removes every key in the daquanHistory file. showHistory then rebuilds the list
        // from the now empty store.
        SharedPreferences sp = getSharedPreferences(DAQUAN_SEARCH_HISTORY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
        clear_history_daquan.setVisibility(View.GONE);
        showHistory();
    }

    /**
     * 展示历史搜索记录
     */
    private void showHistory() {
        SharedPreferences sp = getSharedPreferences(DAQUAN_SEARCH_HISTORY, Context.MODE_PRIVATE);
        history = sp.getString("history", "");
        // String.split drops trailing empty strings, so fever,cough, gives two entries.
        // Arrays.asList is a view over the array, so the reverse reorders historys itself and the
        // newest search comes first.
        String[] historys = history.split(",");
        Collections.reverse(Arrays.asList(historys));
        HistoryAdapter historyAdapter = new HistoryAdapter(DaquanSearchActivity.this, historys);
        lv_history_daquan.setAdapter(historyAdapter);
        lv_history_daquan.setVisibility(View.VISIBLE);

        // The key is read from the row's pre_serch_tv text rather than looked up by position. A
        // row with empty text does nothing.
        lv_history_daquan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tvHistory = (TextView) view.findViewById(R.id.pre_serch_tv);
                String key = tvHistory.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                // Setting searchKey makes load-more continue this query, and resetting currentPage
                // makes the reply replace the current results.
                searchKey = key;
                hideSoftKey();
                currentPage = 1;
                clear_history_daquan.setVisibility(View.GONE);
                getDiseases(currentPage, searchKey, "");
            }
        });
    }
}
