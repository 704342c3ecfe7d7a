/*
 * Supplies the order-page tabs by passing the fragment manager, fragments and titles straight to
 * MyOrderIndicatorAdapter, adding nothing of its own.
 */
package com.dalretia.hospital.people.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 订单页签，与 MyOrderIndicatorAdapter 相同
 */
public class TabPageIndicatorAdapter extends MyOrderIndicatorAdapter {

    public TabPageIndicatorAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titleName) {
        super(fm, fragmentList, titleName);
    }
}
