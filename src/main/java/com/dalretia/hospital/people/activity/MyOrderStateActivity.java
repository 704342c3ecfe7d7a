/*
 * Shows the user's orders split into five status tabs. managerData builds five OrderStateBeans
 * with a name and a category id from 0 to 4. manageChannel turns each bean into an
 * OrderStateListFragment that carries its id in its arguments and gathers the tab names.
 * manageViewpager then puts both lists on the ViewPager and links the TabLayout. onNewIntent runs
 * the whole chain again, so the shared lists are cleared at the start of each step.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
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
import com.dalretia.hospital.people.adapter.MyOrderIndicatorAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.OrderStateBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.fragment.OrderStateListFragment;
import com.dalretia.hospital.people.utils.ViewUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class MyOrderStateActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Rebuilt on every managerData call; its order decides the tab order.
     */
    private List<OrderStateBean> orderStateBeans = new ArrayList<>();


    /** 存放Fragment */

    private List<Fragment> fragments = new ArrayList<>();
    /** 标题、名字 */

    private List<String> channelNames = new ArrayList<>();

    @Override
    public void createView(View layoutView, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("我的订单");
        managerData();
    }

    private void managerData() {
        // Without this clear, the second run from onNewIntent would append five more beans and
        // give ten tabs.
        orderStateBeans.clear();
        //待完善标签
        OrderStateBean channel0 = new OrderStateBean();
        channel0.setTypeName("待完善");
        channel0.setCategoryId(0);
        //待接诊标签
        OrderStateBean channel1 = new OrderStateBean();
        channel1.setTypeName("待接诊");
        channel1.setCategoryId(1);
        //进行中标签
        OrderStateBean channel2 = new OrderStateBean();
        channel2.setTypeName("进行中");
        channel2.setCategoryId(2);
        //待评价标签
        OrderStateBean channel3 = new OrderStateBean();
        channel3.setTypeName("待评价");
        channel3.setCategoryId(3);
        //已结束标签
        OrderStateBean channel4 = new OrderStateBean();
        channel4.setTypeName("已结束");
        channel4.setCategoryId(4);

        // The order of adding sets the tab order from left to right, which here matches the
        // category ids 0 to 4.
        orderStateBeans.add(channel0);
        orderStateBeans.add(channel1);
        orderStateBeans.add(channel2);
        orderStateBeans.add(channel3);
        orderStateBeans.add(channel4);

        // The order matters: manageChannel must fill fragments and channelNames before
        // manageViewpager reads them.
        manageChannel(orderStateBeans);
        manageViewpager();
    }


    private void manageChannel(List<OrderStateBean> orderStateBeans) {
        // Both lists are cleared together so they keep the same length and index i of each refers
        // to the same bean.
        fragments.clear();
        channelNames.clear();
        //fragment
        for (OrderStateBean orderStateBean : orderStateBeans) {
            OrderStateListFragment newsListFragment = createListFragments(orderStateBean);
            fragments.add(newsListFragment);
            //频道标题
            channelNames.add(orderStateBean.getTypeName());
        }
    }


    private OrderStateListFragment createListFragments(OrderStateBean orderStateBean) {
        OrderStateListFragment newsListFragment = new OrderStateListFragment();

        Bundle args = new Bundle();
        // The category id goes into the fragment's arguments under IntentConfig.ChannelId; for
        // example, the "待评价" tab gets 3.
        args.putInt(IntentConfig.ChannelId, orderStateBean.getCategoryId());
        newsListFragment.setArguments(args);

        return newsListFragment;
    }

    private void manageViewpager() {

        // The names become an array the same size as the fragment list, so each page has exactly
        // one title.
        MyOrderIndicatorAdapter adapter = new MyOrderIndicatorAdapter(getSupportFragmentManager(), fragments, channelNames.toArray(new String[channelNames.size()]));
        viewpager.setAdapter(adapter);

        // Called after setAdapter so the tabs are made from this adapter's pages.
        tabLayout.setupWithViewPager(viewpager);

        ViewUtils.dynamicSetTabLayoutMode(tabLayout);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent rebuilds fresh fragments and a new adapter instead of reusing the current
        // pages.
        managerData();
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_order_state;
    }
}
