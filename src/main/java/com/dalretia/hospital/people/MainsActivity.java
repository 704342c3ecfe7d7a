package com.dalretia.hospital.people;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalretia.hospital.people.activity.CodeLoginActivity;
import com.dalretia.hospital.people.adapter.MyOrderIndicatorAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.UnReadConverBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.DoctorData;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.fragment.FindDoctorFragments;
import com.dalretia.hospital.people.fragment.HostNewsFragment;
import com.dalretia.hospital.people.fragment.KepuFragment;
import com.dalretia.hospital.people.fragment.KepuFreeFragment;
import com.dalretia.hospital.people.fragment.KepuPayFragment;
import com.dalretia.hospital.people.fragment.MyFragment;
import com.dalretia.hospital.people.fragment.NoopsycheSelfFragment;
import com.dalretia.hospital.people.fragment.PeopleNewsFragment;
import com.dalretia.hospital.people.utils.SPUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：首页、找医生、资讯、家庭档案、我的
 */
public class MainsActivity extends BaseActivity implements View.OnClickListener {
    private final int[] tabIds = {R.id.tv_tab_home, R.id.tv_tab_doctor, R.id.tv_tab_news, R.id.tv_tab_family, R.id.tv_tab_me};
    private final Fragment[] fragments = new Fragment[tabIds.length];
    private View newsPager;
    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> contacts) {
            refreshUnRead();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_mains;
    }

    @Override
    public void createView(View v, Bundle savedInstanceState) {
        if (TextUtils.isEmpty(SPUtil.getTokeId())) {
            startActivity(new Intent(this, CodeLoginActivity.class));
            finish();
            return;
        }
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        newsPager = findViewById(R.id.ll_mains_news);
        List<Fragment> news = new ArrayList<>();
        news.add(HostNewsFragment.newInstance());
        news.add(KepuFragment.newInstance());
        news.add(KepuFreeFragment.newInstance());
        news.add(KepuPayFragment.newInstance());
        ViewPager pager = (ViewPager) findViewById(R.id.vp_mains_news);
        pager.setAdapter(new MyOrderIndicatorAdapter(getSupportFragmentManager(), news,
                new String[]{"健康资讯", "精选", "免费", "付费"}));
        ((TabLayout) findViewById(R.id.tab_mains_news)).setupWithViewPager(pager);
        showTab(0);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnRead();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        super.onDestroy();
    }

    /** Unread counts per conversation for the doctor lists, which redraw on the broadcast. */
    private void refreshUnRead() {
        DoctorData.unReadConverBeanList.clear();
        for (RecentContact contact : NIMClient.getService(MsgService.class).queryRecentContactsBlock()) {
            DoctorData.unReadConverBeanList.add(new UnReadConverBean(contact.getContactId(), contact.getUnreadCount()));
        }
        Intent intent = new Intent(DataCommon.BrocastUnReadConver);
        intent.putExtra(IntentConfig.Type, DataCommon.BrocastUnRead);
        sendBroadcast(intent);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == view.getId()) {
                showTab(i);
            }
        }
    }

    public void showTab(int index) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        newsPager.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        if (index != 2) {
            if (fragments[index] == null) {
                fragments[index] = newTab(index);
                transaction.add(R.id.fl_mains, fragments[index]);
            } else {
                transaction.show(fragments[index]);
            }
        }
        transaction.commitNow();
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setSelected(i == index);
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return PeopleNewsFragment.newInstance();
            case 1:
                return FindDoctorFragments.newInstance();
            case 3:
                return NoopsycheSelfFragment.newInstance();
            default:
                return MyFragment.newInstance();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
