/*
 * Pickers built from chained single-choice dialogs: each tap dismisses the current list and then
 * either fills the TextView and fires the callback, or opens the next level's list for the chosen
 * item. The nested lists are indexed in parallel, so options2.get(i) holds the sub-items of
 * options1's item i and options3.get(i).get(j) the counties of that city. A null or empty list
 * shows no dialog, so nothing after it runs.
 */
package com.dalretia.hospital.people.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dalretia.hospital.people.bean.CountyBean;
import com.dalretia.hospital.people.interfaces.CallBackSelectOfficeInter;
import com.dalretia.hospital.people.interfaces.CallSelectAgeInter;
import com.dalretia.hospital.people.interfaces.CallSelectAreaInter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器：一级、二级（科室）、三级（省市区），逐级弹出列表
 */
public class WheelSelectUtiles {

    /**
     * 一级选择，选中项显示在 textView 上
     */
    public static void initFollowupMethod(Context context, final List<String> list, final TextView textView, int selected) {
        // selected is the pre-checked row; only a tap on a row, never Cancel, reaches this
        // listener.
        showList(context, list, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(list.get(which));
            }
        });
    }

    /**
     * 一级选择，选中项显示在 textView 上并回调下标
     */
    public static void initFollowupMethodCallBack(Context context, final List<String> list, final TextView textView,
                                                  int selected, final CallSelectAgeInter callBack) {
        showList(context, list, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                textView.setText(list.get(which));
                callBack.setSelectAge(which);
            }
        });
    }

    /**
     * 二级选择（科室 - 子科室），回调子科室名称
     */
    public static void initFollowupTwoMethod(final Context context, List<String> options1, final List<List<String>> options2,
                                             final TextView textView, final int selected, final CallBackSelectOfficeInter callBack) {
        showList(context, options1, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The second list opens with its first row checked, whatever selected was for the
                // first level.
                final List<String> children = options2.get(which);
                showList(context, children, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int child) {
                        String office = children.get(child);
                        textView.setText(office);
                        callBack.setOffice(office);
                    }
                });
            }
        });
    }

    /**
     * 三级选择（省 - 市 - 区县），先回调名称，再回调区县编码
     */
    public static void initFollowupThreeMethod(final Context context, final List<String> options1,
                                               final List<List<String>> options2,
                                               final List<List<List<CountyBean>>> options3,
                                               final TextView textView, int selected,
                                               final CallSelectAreaInter callBack) {
        showList(context, options1, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int province) {
                // province and city are final so the deeper listeners can still read them after
                // the outer dialogs have closed.
                final List<String> cities = options2.get(province);
                showList(context, cities, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int city) {
                        final List<CountyBean> counties = options3.get(province).get(city);
                        // A city without counties finishes here with no third dialog, as if no
                        // county was chosen.
                        if (counties == null || counties.isEmpty()) {
                            selectArea(textView, callBack, options1.get(province), cities.get(city), null);
                            return;
                        }
                        // Counties are listed by label, and the tapped index maps back to the same
                        // CountyBean in counties.
                        List<String> names = new ArrayList<>();
                        for (CountyBean county : counties) {
                            names.add(county.getLabel());
                        }
                        showList(context, names, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int county) {
                                selectArea(textView, callBack, options1.get(province), cities.get(city), counties.get(county));
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Completes a three-level pick: the view shows the county, or the city when county is null;
     * the callback gets the three names first, then the code, with an empty county name and code
     * "0" when county is null.
     */
    private static void selectArea(TextView textView, CallSelectAreaInter callBack, String province, String city, CountyBean county) {
        String countyName = county == null ? "" : county.getLabel();
        String code = county == null ? "0" : county.getValue();
        textView.setText(county == null ? city : countyName);
        callBack.setAreaName(province, city, countyName);
        callBack.setAreaCode(code);
    }

    private static void showList(Context context, List<String> list, int selected, final DialogInterface.OnClickListener listener) {
        // An empty level ends the pick with no dialog and no callback.
        if (list == null || list.isEmpty()) {
            return;
        }
        String[] items = list.toArray(new String[0]);
        // Cancel has no listener and only closes the dialog, leaving the TextView unchanged and
        // firing no callback.
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing before forwarding means the next level's dialog opens with
                        // the old one already gone.
                        dialog.dismiss();
                        listener.onClick(dialog, which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
