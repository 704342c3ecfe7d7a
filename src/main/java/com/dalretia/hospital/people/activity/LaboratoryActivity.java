/*
 * Shows laboratory test schemes in two levels: a left list of top-level schemes and a right list
 * with the children of whichever top-level item is selected. loadSchemes fetches either level, and
 * the parentId it was called with decides which branch of managerData renders the result. With
 * parentId 0, the isCommon flag picks between the "common" and "floor" top-level endpoints, and
 * the two tab views flip that flag. A top-level result automatically triggers a child load for its
 * first entry. A click on a child opens either a further item screen or a detail screen, depending
 * on its leaf flag.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.LabItemAdapter;
import com.dalretia.hospital.people.adapter.LabRightItemAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.LabBean;
import com.dalretia.hospital.people.bean.LabRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class LaboratoryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_changyong)
    TextView tv_changyong;
    @BindView(R.id.tv_analysis_usual)
    TextView tvAnalysisUsual;
    @BindView(R.id.tv_analysis_all)
    TextView tvAnalysisAll;
    @BindView(R.id.lv_analys1)
    ListView lvAnalys1;
    @BindView(R.id.rlv_lav_item)
    RecyclerView rlvLavItem;
    @BindView(R.id.iv_net_error_fl)
    ImageView ivNetErrorFl;
    @BindView(R.id.ll_changyong)
    LinearLayout ll_changyong;

    /**
     * Overwritten by every loadSchemes call and read only when that call builds its request.
     */
    private String url;
    /**
     * Starts true, so the first screen shows the common list. It is read both for the top-level
     * endpoint and for the module label passed to the right-hand adapter.
     */
    private boolean isCommon = true;


    /**
     * Shared by every navigation path in this activity; each path builds a fresh Intent before
     * starting it.
     */
    private Intent intent;

    @Override
    public void createView(View mView, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText(getResources().getString(R.string.laboratory));
        // parentId 0 requests the top level, and that response then chains the first child load.
        loadSchemes(0);

    }
    /**
     * parentId 0 means the top level, and isCommon chooses between the common and floor endpoints.
     * Any other value is appended as a path segment; for example, parentId 12 requests HTTPS_URL +
     * "/api/shemes/12". The common-only header is toggled only on top-level loads, so child loads
     * leave it as it was.
     */
    private void loadSchemes(int parentId){
        showLoadDialog();
        if(parentId!=0){
            url= HttpUtils.HTTPS_URL+"/api/shemes/"+parentId;
        }else{
            if(isCommon){
                url=HttpUtils.HTTPS_URL+"/api/shemes/common";
                ll_changyong.setVisibility(View.VISIBLE);
            }else{
                url=HttpUtils.HTTPS_URL+"/api/shemes/floor";
                ll_changyong.setVisibility(View.GONE);
            }
        }

        GsonRequest<LabRootBean> mrequest = new GsonRequest<LabRootBean>(Request.Method.GET, url, LabRootBean.class, null, new Response.Listener<LabRootBean>() {
            @Override
            public void onResponse(LabRootBean response) {
                dismissLoadDialog();
                // On a null response or a nonzero errcode, only the loading dialog is closed, and
                // both lists keep whatever they showed before.
                if (response != null) {
                    int errcode = response.getErrcode();
                    if (errcode == 0) {
                        // parentId is captured from this call, so the response is routed to the
                        // top-level or child branch it was requested for.
                        managerData(response.getResult(),parentId);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // The error is classified by its text: if it contains NoConnectionError, a
                // network-settings hint is shown; any other failure shows a server-failure hint.
                String strErr = error.toString();
                if (strErr != null && strErr.contains("NoConnectionError")) {
                    ToastUtils.mytoast(LaboratoryActivity.this, "提示：网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(LaboratoryActivity.this, "提示：服务器连接失败");
                }
            }
        });
        mQueue.add(mrequest);
    }
   /**
    * Kept as a field so the left list's click listener can update selectIndex on the adapter that
    * is currently installed.
    */
   private LabItemAdapter labItemAdapter;
    /**
     * A null list is ignored. A top-level result (parentId 0) replaces the left list; any other
     * result replaces the right list with a new adapter.
     */
    private void managerData(final List<LabBean> beans,int parentId){
        if(beans==null){
            return;
        }
        if(parentId==0){
            labItemAdapter = new LabItemAdapter(this,beans);
            lvAnalys1.setAdapter(labItemAdapter);
            // When the list is non-empty, the first scheme's children are loaded and its name is
            // shown, without the user clicking. When it is empty, the right list keeps its
            // previous contents.
            if(!beans.isEmpty()){
                loadSchemes(beans.get(0).getInspectionSchemeId());
                tv_changyong.setText(beans.get(0).getInspectionSchemeName());
            }
            lvAnalys1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // selectIndex is set before notifyDataSetChanged so the redraw highlights the
                    // clicked row.
                    labItemAdapter.selectIndex=position;
                    labItemAdapter.notifyDataSetChanged();
                    // beans is the list from this response, so position maps onto the same data
                    // the adapter shows.
                    loadSchemes(beans.get(position).getInspectionSchemeId());
                    tv_changyong.setText(beans.get(position).getInspectionSchemeName());
                }
            });
        }else{
            // Reads isCommon at render time, so the label follows the tab that is active when the
            // children arrive.
            String module = isCommon?"Laboratory":"LabItem";
            LabRightItemAdapter adapter = new LabRightItemAdapter(this,beans,module,"");
            rlvLavItem.setAdapter(adapter);
            // A new adapter and layout manager are installed on each child load, replacing the
            // previous right list entirely.
            rlvLavItem.setLayoutManager(new LinearLayoutManager(this));
            adapter.setOnItemClick(new LabRightItemAdapter.OnClickItemInter() {
                @Override
                public void setOnItemClickListener(int position) {
                    LabBean bean = beans.get(position);
                    // An isLeaf of 0 opens LabItemActivity with only the scheme id. Any other
                    // value opens LabDesActivity with the name, description, reference value,
                    // clinical significance, attention matters and id.
                    if(bean.getIsLeaf()==0){
                        intent = new Intent(LaboratoryActivity.this,LabItemActivity.class);
                        intent.putExtra(IntentConfig.LabId,bean.getInspectionSchemeId());
                    }else{
                        intent = new Intent(LaboratoryActivity.this,LabDesActivity.class);
                        intent.putExtra(IntentConfig.LabName,bean.getInspectionSchemeName());
                        intent.putExtra(IntentConfig.LabDes,bean.getDescription());
                        intent.putExtra(IntentConfig.LabRefer,bean.getReferenceValue());
                        intent.putExtra(IntentConfig.LabClinical,bean.getClinicalSignificance());
                        intent.putExtra(IntentConfig.LabAttention,bean.getAttentionMatters());
                        intent.putExtra(IntentConfig.LabId,bean.getInspectionSchemeId());
                    }
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Back finishes the activity and the top bar opens search. The two tabs swap their colours and
     * backgrounds, set isCommon, and reload the top level.
     */
    @OnClick({R.id.iv_back,R.id.ll_top,  R.id.tv_analysis_all,  R.id.tv_analysis_usual})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_top:
                    intent = new Intent(this, LabSearchActivity.class);
                    startActivity(intent);
                break;
            case R.id.tv_analysis_all:
                tvAnalysisUsual.setTextColor(getResources().getColor(R.color.color_base));
                tvAnalysisUsual.setBackgroundResource(R.drawable.tv_bound_character_no);
                tvAnalysisAll.setTextColor(Color.WHITE);
                tvAnalysisAll.setBackgroundResource(R.drawable.tv_bound_room_no);
                // isCommon must be set before loadSchemes(0), because that call reads it to pick
                // the endpoint.
                isCommon=false;
                loadSchemes(0);
                break;
            case R.id.tv_analysis_usual:
                tvAnalysisAll.setTextColor(getResources().getColor(R.color.color_base));
                tvAnalysisAll.setBackgroundResource(R.drawable.tv_bound_room);
                tvAnalysisUsual.setTextColor(Color.WHITE);
                tvAnalysisUsual.setBackgroundResource(R.drawable.tv_bound_character);
                isCommon=true;
                loadSchemes(0);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout whose views the fields above are bound to.
        return R.layout.activity_huayandan;
    }
}
