/*
 * Shows the user's orders as five tabs. createView builds one fragment per title and gives both to
 * a TabPageIndicatorAdapter set on the ViewPager. It then links the TabLayout to the pager so that
 * the tabs and pages stay in step. The back icon closes the screen.
 */
package com.dalretia.hospital.people.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.TabPageIndicatorAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.fragment.FamilyDoctorFragment;
import com.dalretia.hospital.people.fragment.FollowDoctorFragment;
import com.dalretia.hospital.people.fragment.OnlineOrderFragment;
import com.dalretia.hospital.people.fragment.Order1Fragment;
import com.dalretia.hospital.people.fragment.PayDoctorFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    /**
     * These fields are filled by MyOrderActivity_ViewBinding from the layout returned by
     * getLayoutId.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.sc_pager)
    ViewPager scPager;

    @Override
    public void createView(View layoutView, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText("我的订单");
        // Titles and fragments are matched by index, so both lists must keep the same order and
        // length; for example, index 2 pairs "处方订单" with FollowDoctorFragment.
        String[] mTitles = {"在线交流", "家庭医生", "处方订单", "线下面诊", "我的科普"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OnlineOrderFragment.newInstance());
        fragments.add(FamilyDoctorFragment.newInstance());
        fragments.add(FollowDoctorFragment.newInstance());
        fragments.add(PayDoctorFragment.newInstance());
        fragments.add(Order1Fragment.newInstance());
        // The support FragmentManager owns the page fragments; the adapter only receives the two
        // lists.
        TabPageIndicatorAdapter mAdapter = new TabPageIndicatorAdapter(
                getSupportFragmentManager(),
                fragments, mTitles);


        //绑定ViewPager和TabLayout
        scPager.setAdapter(mAdapter); //设置ViewPager的适配器
        // Called after setAdapter so there is already an adapter to read tabs from; it makes one
        // tab per page and keeps tab and page selection in sync.
        tabLayout.setupWithViewPager(scPager); //绑定ViewPager和TabLayout
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is handled; any other id passed in falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }
}
