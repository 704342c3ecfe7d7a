/*
 * Shows up to six paid family-doctor service packages for a doctor id read from the launching
 * intent. It lets the user pick one and then opens PayMoneyActivity with that package's price and
 * day count. createView sends a Volley GET request; a successful response goes to initServiceData.
 * That method fills three parallel lists (selection icons, price strings, day counts) in a fixed
 * row order, shows or hides each row, and picks the first visible row as the default.
 * onViewClicked indexes those lists by row position, and the pay action reads the money and day
 * fields they set.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.DemoBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

public class PatientManagerActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.rl_jyone)
    RelativeLayout rl_jyone;
    @BindView(R.id.iv_jyone)
    ImageView iv_jyone;
    @BindView(R.id.tv_jyone)
    TextView tv_jyone;
    @BindView(R.id.money_jyone)
    TextView money_jyone;

    @BindView(R.id.rl_jy1)
    RelativeLayout rl_jy1;
    @BindView(R.id.iv_jy1)
    ImageView iv_jy1;
    @BindView(R.id.tv_jy1)
    TextView tv_jy1;
    @BindView(R.id.money_jy1)
    TextView money_jy1;

    @BindView(R.id.rl_jy2)
    RelativeLayout rl_jy2;
    @BindView(R.id.iv_jy2)
    ImageView iv_jy2;
    @BindView(R.id.tv_jy2)
    TextView tv_jy2;
    @BindView(R.id.money_jy2)
    TextView money_jy2;


    @BindView(R.id.rl_jy3)
    RelativeLayout rl_jy3;
    @BindView(R.id.iv_jy3)
    ImageView iv_jy3;
    @BindView(R.id.tv_jy3)
    TextView tv_jy3;
    @BindView(R.id.money_jy3)
    TextView money_jy3;


    @BindView(R.id.rl_jy4)
    RelativeLayout rl_jy4;
    @BindView(R.id.iv_jy4)
    ImageView iv_jy4;
    @BindView(R.id.tv_jy4)
    TextView tv_jy4;
    @BindView(R.id.money_jy4)
    TextView money_jy4;

    @BindView(R.id.rl_jy5)
    RelativeLayout rl_jy5;
    @BindView(R.id.iv_jy5)
    ImageView iv_jy5;
    @BindView(R.id.tv_jy5)
    TextView tv_jy5;
    @BindView(R.id.money_jy5)
    TextView money_jy5;


    /**
     * These are parallel lists, so index i refers to the same row in all three. Index 0 is
     * rl_jyone, which carries the "Six" price and time. Indexes 1 to 5 are rl_jy1 to rl_jy5. They
     * are appended only in initServiceData, and hidden rows are included too, so indexes always
     * match row positions.
     */
    private ArrayList<ImageView> all = new ArrayList<ImageView>();
    /**
     * The chosen package's price and day count, both as strings. They stay null until
     * initServiceData finds a visible row or the user taps one.
     */
    private String money;
    private String day;
    private ArrayList<String> allMoney = new ArrayList<>();
    private ArrayList<Integer> allDays = new ArrayList<>();
    /**
     * The field is static, so all instances of this activity share it. Each createView overwrites
     * it with the current intent's value.
     */
    private  static int dId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_manager;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText("家庭医生服务");
         // If the extra is missing this is 0, and 0 is still sent as the doctorId query parameter
         // and passed on to the pay screen.
         dId = getIntent().getIntExtra(IntentConfig.DoctorId,0);
        getAllPrice(dId);
    }

    @OnClick({R.id.iv_back, R.id.rl_jyone, R.id.rl_jy1, R.id.rl_jy2, R.id.rl_jy3, R.id.rl_jy4, R.id.rl_jy5, R.id.rl_login_out})
    public void onViewClicked(View view) {
        // Until a successful response has filled the lists, only back and pay are handled. This
        // keeps the get(index) calls below from throwing IndexOutOfBoundsException.
        if (all.isEmpty() && view.getId() != R.id.iv_back && view.getId() != R.id.rl_login_out) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_jyone:
                // The lists are filled only by initServiceData. Before a successful response they
                // are empty, so row taps are ignored.
                initSeleck(all,0);
                day = String.valueOf(allDays.get(0));
                money = allMoney.get(0);
                break;
            case R.id.rl_jy1:
                initSeleck(all,1);
                day = String.valueOf(allDays.get(1));
                money = allMoney.get(1);
                break;
            case R.id.rl_jy2:
                initSeleck(all,2);
                day = String.valueOf(allDays.get(2));
                money = allMoney.get(2);

                break;
            case R.id.rl_jy3:
                initSeleck(all,3);
                day = String.valueOf(allDays.get(3));
                money = allMoney.get(3);

                break;
            case R.id.rl_jy4:
                initSeleck(all,4);
                day = String.valueOf(allDays.get(4));
                money = allMoney.get(4);

                break;
            case R.id.rl_jy5:
                initSeleck(all,5);
                day = String.valueOf(allDays.get(5));
                money = allMoney.get(5);
                break;
            case R.id.rl_login_out:
                // money and days are sent as strings. Without a click they hold the first shown
                // row's defaults from initServiceData, or null if no row is shown.
                if (money == null) {
                    ToastUtils.mytoast(this, "请选择服务套餐");
                    break;
                }
                // The pay screen receives type "family", the doctor id, the stored user id, the
                // price string and the day string. This activity then finishes, so going back from
                // the pay screen skips it.
                Intent intent = new Intent(this, PayMoneyActivity.class);
                intent.putExtra("type", "family");
                intent.putExtra(IntentConfig.DoctorId, dId);
                intent.putExtra("customerId", SPUtil.getUserId());
                intent.putExtra(IntentConfig.PayNumber, money);
                intent.putExtra("days",day);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Marks the icon at index i as selected and every other icon as unselected. For example, i = 2
     * with six icons sets icon 2 to ic_select and icons 0, 1, 3, 4 and 5 to ic_noselect. An i
     * outside the list leaves all icons unselected.
     */
    public void initSeleck(ArrayList<ImageView> imgs, int i) {

        for (int c = 0; c < imgs.size(); c++) {
            if (c == i) {
                imgs.get(c).setImageResource(R.drawable.ic_select);
            } else {
                imgs.get(c).setImageResource(R.drawable.ic_noselect);
            }
        }
    }



    private void getAllPrice(int dId) {
        // Both listeners below dismiss this dialog, so it closes on success, on an error, and on a
        // rejected response.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.AllPriceUrl + "?doctorId=" + dId;
        GsonRequest<DemoBean> gsonRequest = new GsonRequest<DemoBean>(Request.Method.GET,
                url
                , DemoBean.class
                , null,
                new Response.Listener<DemoBean>() {
                    @Override
                    public void onResponse(DemoBean response) {
                        dismissLoadDialog();
                        // A null response or a nonzero errcode only closes the dialog. The lists
                        // stay empty, so row taps are ignored and the pay action shows the "choose
                        // a package" toast.
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                initServiceData(response.getResult());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // The error is classified by its toString text. Text containing
                // "NoConnectionError" shows the no-connection message; anything else shows the
                // server-error message.
                String errorStr = error.toString();
                if (errorStr!= null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PatientManagerActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PatientManagerActivity.this, "提示", getString(R.string.server_error));
                }

            }
        });
        // Volley delivers both callbacks on the main thread, so they can update views directly.
        mQueue.add(gsonRequest);


    }

    /**
     * The order of these adds defines the index used by onViewClicked and by the default selection
     * at the end of this method.
     */
    private void initServiceData(DemoBean.ResultBean result) {

        all.add(iv_jyone);
        // String concatenation gives Java's double text; for example, 30.0 becomes "30.0". That
        // raw text, not the editPrice form shown on screen, is what gets sent as the price.
        allMoney.add(""+result.getFamilyPriceSix());
        allDays.add(result.getFamilyTimeSix());

        all.add(iv_jy1);
        allMoney.add(""+result.getFamilyPriceOne());
        allDays.add(result.getFamilyTimeOne());

        all.add(iv_jy2);
        allMoney.add(""+result.getFamilyPriceTow());
        allDays.add(result.getFamilyTimeTow());

        all.add(iv_jy3);
        allMoney.add(""+result.getFamilyPriceThree());
        allDays.add(result.getFamilyTimeThree());

        all.add(iv_jy4);
        allMoney.add(""+result.getFamilyPriceFour());
        allDays.add(result.getFamilyTimeFour());

        all.add(iv_jy5);
        allMoney.add(""+result.getFamilyPriceFive());
        allDays.add(result.getFamilyTimeFive());

        // A row is shown only when its switch equals 1 and its price is above 0.0. For example, a
        // switch of 1 with a price of 0.0 still hides the row.
        if (result.getSwitchSix() == 1) {
            if (result.getFamilyPriceSix() > 0.0) {
                rl_jyone.setVisibility(View.VISIBLE);
                tv_jyone.setText(initStr(result.getFamilyTimeSix()));
                money_jyone.setText(editPrice(result.getFamilyPriceSix()));
            } else {
                rl_jyone.setVisibility(View.GONE);
            }
        } else {
            rl_jyone.setVisibility(View.GONE);
        }


        if (result.getSwitchOne() == 1) {
            if (result.getFamilyPriceOne() > 0.0) {
                rl_jy1.setVisibility(View.VISIBLE);
                tv_jy1.setText(initStr(result.getFamilyTimeOne()));
                money_jy1.setText(editPrice(result.getFamilyPriceOne()));
            } else {
                rl_jy1.setVisibility(View.GONE);
            }
        } else {
            rl_jy1.setVisibility(View.GONE);
        }


        if (result.getSwitchTow() == 1) {
            if (result.getFamilyPriceTow() > 0.0) {
                rl_jy2.setVisibility(View.VISIBLE);
                tv_jy2.setText(initStr(result.getFamilyTimeTow()));
                money_jy2.setText(editPrice(result.getFamilyPriceTow()));
            } else {
                rl_jy2.setVisibility(View.GONE);
            }
        } else {
            rl_jy2.setVisibility(View.GONE);
        }


        if (result.getSwitchThree() == 1) {
            if (result.getFamilyPriceThree() > 0.0) {
                rl_jy3.setVisibility(View.VISIBLE);
                tv_jy3.setText(initStr(result.getFamilyTimeThree()));
                money_jy3.setText(editPrice(result.getFamilyPriceThree()));
            } else {
                rl_jy3.setVisibility(View.GONE);
            }
        } else {
            rl_jy3.setVisibility(View.GONE);
        }


        if (result.getSwitchFour() == 1) {
            if (result.getFamilyPriceFour() > 0.0) {
                rl_jy4.setVisibility(View.VISIBLE);
                tv_jy4.setText(initStr(result.getFamilyTimeFour()));
                money_jy4.setText(editPrice(result.getFamilyPriceFour()));
            } else {
                rl_jy4.setVisibility(View.GONE);
            }
        } else {
            rl_jy4.setVisibility(View.GONE);
        }


        if (result.getSwitchFive() == 1) {
            if (result.getFamilyPriceFive() > 0.0) {
                rl_jy5.setVisibility(View.VISIBLE);
                tv_jy5.setText(initStr(result.getFamilyTimeFive()));
                money_jy5.setText(editPrice(result.getFamilyPriceFive()));
            } else {
                rl_jy5.setVisibility(View.GONE);
            }
        } else {
            rl_jy5.setVisibility(View.GONE);
        }

        // The default selection is the first row shown, and no icon is marked as selected. With no
        // row shown there is no default.
        View[] rows = {rl_jyone, rl_jy1, rl_jy2, rl_jy3, rl_jy4, rl_jy5};
        // Finds the index of the first visible row. Example: if rows 0 and 1 are hidden and row 2
        // is visible, first = 2 and money = allMoney.get(2). If no row is visible, first = 6, the
        // size checks fail, and money and day keep their earlier values.
        int first = 0;
        while (first < rows.length && rows[first].getVisibility() != View.VISIBLE) {
            first++;
        }
        if(allMoney.size()>first){
            money =allMoney.get(first);
        }
        if(allDays.size()>first){
            day = allDays.get(first)+"";
        }

    }

    /**
     * Turns a day count into a label. Only 1, 7, 30, 90, 183 and any value of 365 or more have
     * labels. Any other count, such as 60, gives an empty string.
     */
    private String initStr(int days) {
        if (String.valueOf(days) == null || String.valueOf(days).isEmpty()) {
            return "暂未开通";
        } else if (days == 1) {
            return "1天";
        } else if (days == 7) {
            return "7天";
        } else if (days == 30) {
            return "30天";
        } else if (days == 90) {
            return "3个月";
        } else if (days == 183) {
            return "6个月";
        } else if (days >= 365) {
            return "一年";
        } else {
            return "";
        }

    }


    /**
     * Drops a trailing ".0" when the price text ends in "0". For example, 30.0 gives "30.0", which
     * ends in "0", so (int) 30.0 produces "30". A price of 30.5 stays "30.5", and zero or negative
     * prices are returned as Java's plain text.
     */
    private String editPrice(double price) {
        String money = String.valueOf(price);
        if (price > 0) {
            String lastStr = money.substring(money.length() - 1);

            if (lastStr.equals("0")) {
                return String.valueOf((int) price);
            }else {
                return String.valueOf(price);
            }
        }else {
            return String.valueOf(price);
        }

    }
}
