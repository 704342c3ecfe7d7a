/*
 * Lets the user search symptoms by text and return a chosen symptom to the calling screen. The
 * list first shows past searches read from SharedPreferences. Pressing search, or tapping a
 * history row, sends a GET to the symptoms endpoint, and a successful reply swaps the list over to
 * the matching symptoms. Tapping a match returns its diagnosis basis name as the searchResultPre
 * extra with RESULT_OK. Typed searches are appended to the stored history, which the clear row
 * wipes.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.HistoryAdapter;
import com.dalretia.hospital.people.adapter.PreSearchAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.PreSymptomListRootBean;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.view.ScrListView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PreSearchActivity extends BaseActivity implements  View.OnClickListener {
    /**
     * Raw stored history string; getHistory sets it, and createView reads it to decide whether the
     * clear row is shown.
     */
    private String history;
    private String TAG="PreSearchActivity";
    /**
     * Name of the preferences file; cleanHistory clears the whole file, so any other key stored in
     * it would be removed too.
     */
    public static final String SEARCH_HISTORY = "search_history";
    private ImageView iv_back_pre;
    private EditText et_search_pre;
    private TextView tv_search_pre;
    private ScrListView lv_search_pre;
    private PreSearchAdapter mPreSearchAdapter;
    private HistoryAdapter mHistoryAdapter;
    private TextView no_data_tv;
    String mPreName;
    private String mOnTonchItem;
    private RelativeLayout pre_search_rl;
    private RelativeLayout clear_history;
    private ImageView loadpic;
    private String sex;
    private String url;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView(view);
        initData();
        //获取搜索历史记录
        getHistory();
        // getHistory must run first because it sets history; only a non-empty store makes the
        // clear row visible here.
        if (!"".equals(history)) {
            clear_history.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view) {
        pre_search_rl = (RelativeLayout) view.findViewById(R.id.pre_search_rl);
        iv_back_pre = (ImageView) view.findViewById(R.id.iv_back_pre);
        et_search_pre = (EditText) view.findViewById(R.id.et_search_pre);
        tv_search_pre = (TextView) view.findViewById(R.id.tv_search_pre);
        lv_search_pre = (ScrListView) view.findViewById(R.id.lv_search_pre);
        no_data_tv = (TextView) view.findViewById(R.id.no_data_tv);
        clear_history = (RelativeLayout) view.findViewById(R.id.clear_history);
        iv_back_pre.setOnClickListener(this);
        tv_search_pre.setOnClickListener(this);
        clear_history.setOnClickListener(this);
    }

    private void initData() {
        sex = getIntent().getStringExtra("sex");
        // Touching the background moves focus off the search box and hides the keyboard; returning
        // false lets the touch continue to other handlers.
        pre_search_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pre_search_rl.requestFocus();
                hideSoftKey();
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_search;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_pre:
                finish();
                break;

            case R.id.tv_search_pre:
                hideSoftKey();
                mPreName = et_search_pre.getText().toString().trim();
                // Blank input, and any text containing a plus sign, is rejected before a request
                // is made.
                if("".equals(mPreName)){
                    ToastUtils.mytoast(PreSearchActivity.this,"请输入搜索的症状");
                    return;
                }else if(mPreName.contains("+")){
                    ToastUtils.mytoast(PreSearchActivity.this,"搜索字符非法");
                    return;
                }
                // The history entry is written at once, without waiting for the reply and without
                // removing an earlier identical entry, so repeating a search stores it again.
                toSearch(mPreName,false);
                addHistorical(mPreName);
                clear_history.setVisibility(View.GONE);
                break;

            case R.id.clear_history:
                cleanHistory();
                break;
        }
    }

    private void toSearch(final String searchText,boolean isHistory) {
        String content;
        try {
            // URL-encoding keeps spaces and non-ASCII characters intact in the query; Java always
            // supports UTF-8, so the raw-text fallback is not expected to run.
            content = URLEncoder.encode(searchText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            content = searchText;
        }
        // sex is appended as it came from the intent, without encoding.
        url = HttpUtils.HTTP_URL + "/api/symptoms?content=" + content + "&sex=" + sex;
        GsonRequest<PreSymptomListRootBean> mResult = new
                GsonRequest<PreSymptomListRootBean>(
                com.android.volley.Request.Method.GET,
                url,
                PreSymptomListRootBean.class,
                null,
                new Response.Listener<PreSymptomListRootBean>() {
                    @Override
                    public void onResponse(PreSymptomListRootBean preSymptomListRootBean) {

                        // A null body or a nonzero errcode hides the list and shows the no-data
                        // message instead.
                        if (preSymptomListRootBean != null && preSymptomListRootBean.getErrcode() == 0) {
                            no_data_tv.setVisibility(View.GONE);
                            clear_history.setVisibility(View.GONE);
                            showData(searchText,preSymptomListRootBean);

                        } else {
                            lv_search_pre.setVisibility(View.GONE);
                            no_data_tv.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError mVolleyError) {
                        // The NoConnectionError class name in toString separates a missing network
                        // from other failures.
                        String message = mVolleyError.toString();
                        if (message != null && message.contains("NoConnectionError")) {
                            DialogUtil.showDialog(PreSearchActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(PreSearchActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                }
        );
        mQueue.add(mResult);
    }

    private void showData(final String searchText, final PreSymptomListRootBean preSymptomListRootBean) {
        // The result adapter and its click listener replace the history ones on the same list
        // view, so after a search the list no longer shows history.
        mPreSearchAdapter = new PreSearchAdapter(this, preSymptomListRootBean.getResult(),  searchText);
        lv_search_pre.setAdapter(mPreSearchAdapter);
        lv_search_pre.setVisibility(View.VISIBLE);
        lv_search_pre.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same result list given to the adapter, so the row order
                // must match that list.
                String name=preSymptomListRootBean.getResult().get(position).getDiagnosisBasisName();
                Intent intent = new Intent();
                intent.putExtra("searchResultPre", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void addHistorical(String value) {
        // History is one string of entries, each followed by a comma; for example, searching
        // "fever" then "cough" stores "fever,cough,".
        SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        String searchValue = sp.getString("history", "");
        StringBuilder sb = new StringBuilder(searchValue).append(value + ",");
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("history", sb.toString());
        // commit writes synchronously, so the next getHistory reads the new value.
        edit.commit();
    }

    private void getHistory() {
        SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        history = sp.getString("history", "");
        // split drops trailing empty strings, so "fever,cough," gives [fever, cough]; an empty
        // store gives a single empty string, which is why row clicks ignore empty text.
        String[] split = history.split(",");
        // newest entries first
        List<String> list = Arrays.asList(split);
        // Arrays.asList is backed by split, so reversing the list also reorders the array handed
        // to the adapter, giving [cough, fever].
        Collections.reverse(list);
        mHistoryAdapter = new HistoryAdapter(this, split);
        lv_search_pre.setAdapter(mHistoryAdapter);
        lv_search_pre.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(PreSearchActivity.this, "symHisSearch");
                TextView pre_serch_tv = (TextView) view.findViewById(R.id.pre_serch_tv);
                mOnTonchItem = pre_serch_tv.getText().toString();
                if ("".equals(mOnTonchItem)) {
                    return;
                }
                // A history row starts a search with the row's text but, unlike a typed search, is
                // not appended to history again.
                toSearch(mOnTonchItem,true);

            }
        });
    }

    public void cleanHistory() {
        SharedPreferences sp = getSharedPreferences(SEARCH_HISTORY, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // clear removes every key in the file, not only history.
        editor.clear();
        editor.commit();
        clear_history.setVisibility(View.GONE);
        // Reloading rebinds the list to the now-empty history and restores its click listener,
        // even if a search had replaced them.
        getHistory();
    }
}
