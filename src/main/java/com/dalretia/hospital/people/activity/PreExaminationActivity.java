/*
 * Hosts the self-diagnosis screen: a container that starts with PreHumanBodyFragment, a search box
 * that opens PreSearchActivity, and a help link. The shared selection list
 * DoctorData.selectListString is cleared on entry and whenever the screen closes through back. The
 * backButton callback sets isBody, which decides whether back closes the screen or returns to the
 * body fragment. sendMessageValue stores the sex passed to search. Search results come back
 * through onActivityResult and go to whichever CallBackSearchSymptom was registered.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.common.DoctorData;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.fragment.PreHumanBodyFragment;
import com.dalretia.hospital.people.interfaces.CallBackPreInterface;
import com.dalretia.hospital.people.interfaces.CallBackSearchSymptom;
import com.dalretia.hospital.people.interfaces.CallBackSymptom;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 全科自诊页面
 */

public class PreExaminationActivity extends BaseActivity implements View.OnClickListener, CallBackSymptom, CallBackPreInterface {
    private static final String TAG = "PreExaminationActivity";

    //返回按钮，标题，右侧说明按钮，搜索框，滚动视图
    private ImageView iv_back_pre;
    private TextView tv_title_pre;
    private TextView tv_right;
    private TextView tv_et_pre;
    private ScrollView sc_prehoman;
    //身体部位回掉
    private CallBackPreInterface callBackPreInterface;
    //搜索部位回掉
    private CallBackSearchSymptom callBackSearchSymptom;
    //默认是男
    private String sex = "M";
//true 身体部位界面，false 其他界面
    private boolean isBody=true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_examination;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        //清空数据
        DoctorData.selectListString.clear();
        //初始化view
        initView(view);
        //给view配置数据
        initData();
    }

    /**
     * 初始化
     *
     * @param view
     */
    private void initView(View view) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        iv_back_pre = (ImageView) view.findViewById(R.id.iv_back);
        tv_title_pre = (TextView) view.findViewById(R.id.title_tv);
        tv_right= (TextView) view.findViewById(R.id.tv_right);
        tv_et_pre = (TextView) view.findViewById(R.id.tv_et_pre);
        sc_prehoman= (ScrollView) view.findViewById(R.id.sc_prehoman);
        tv_title_pre.setText("选择部位和症状");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("自诊说明");
        tv_right.setTextColor(getResources().getColor(R.color.color_base));
        iv_back_pre.setOnClickListener(this);
        tv_et_pre.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    private void initData() {
        sc_prehoman.smoothScrollTo(0, 20);
        // This replaces the title set in initView, so the resource string is the one shown.
        tv_title_pre.setText(getResources().getString(R.string.tv_title_pre));
        tv_et_pre.setHint(getResources().getString(R.string.hint_skin));
        // The body fragment is placed into the framel_pre container, and back navigation later
        // replaces that same container.
        getFragmentManager().beginTransaction().replace(R.id.framel_pre, new PreHumanBodyFragment()).commit();
    }

    public void setCallBackPreInterface(CallBackPreInterface callBackPreInterface) {
        this.callBackPreInterface = callBackPreInterface;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                /**
                 * 如果是身体部位界面，清除已选数据并关闭页面，否则回到身体部位fragment
                 */
                if (isBody){
                    DoctorData.selectListString.clear();
                    finish();
                }else {
                    // Back navigation builds a new body fragment instead of popping a back stack.
                    // isBody is not reset here, so it changes only when backButton is called
                    // again.
                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.animator_two_enter, R.anim.animator_one_exit).replace(R.id.framel_pre, new PreHumanBodyFragment()).commit();
                }
                break;
            case R.id.tv_et_pre:
                Intent intent = new Intent(this, PreSearchActivity.class);
                intent.putExtra("sex", sex);
                // The result comes back through onActivityResult.
                startActivityForResult(intent, IntentConfig.SearchSysCode);
                break;
            case R.id.tv_right:
                Intent helpIntent = new Intent(this, HelpActivity.class);
                // The help page receives its address through the IntentConfig.WebUrl extra.
                helpIntent.putExtra(IntentConfig.WebUrl,"https://www.hospital-app.example/h/selfDiagnosis.html");
                startActivity(helpIntent);

                break;
        }
    }

    /**
     * 接收性别
     *
     * @param sex
     */
    @Override
    public void sendMessageValue(String sex) {
        // Replaces the default "M". The next search started from the search box receives the new
        // value.
        this.sex = sex;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child activity returning RESULT_OK is read as a
        // search result, and data with a "searchResultPre" extra is expected.
        if (resultCode == RESULT_OK) {
            String searchResult = data.getExtras().getString("searchResultPre");
            // If no search callback has been registered, the result is dropped.
            if (callBackSearchSymptom != null) {
                callBackSearchSymptom.searchResultData(searchResult);
            }
        }
    }

    public void setCallBackSearchSymptom(CallBackSearchSymptom callBackSearchSymptom) {
        this.callBackSearchSymptom = callBackSearchSymptom;
    }

    @Override
    public void backButton(boolean isBody) {
        // Both the toolbar back button and the hardware back key follow this flag.
        this.isBody = isBody;
    }

    /**
     * 点击物理返回键，如果是身体部位界面，清除已选数据并关闭页面，否则回到身体部位fragment
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key the same way as the toolbar back button. Returning true stops the
        // default finish, and other keys go to the superclass.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            if (isBody){
                DoctorData.selectListString.clear();
                finish();
            }else {
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.animator_two_enter, R.anim.animator_one_exit).replace(R.id.framel_pre, new PreHumanBodyFragment()).commit();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    //不保存页面状态
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
