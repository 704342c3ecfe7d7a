/*
 * Edits a patient record made of six yes/no sections, each with a pair of option rows, a panel
 * holding a text field, and a state int. Tapping an option sets that section's int, swaps the
 * selected and unselected icons, and shows or hides the section's panel. The same tap handler
 * finishes the screen on back and validates the answers on the save action. createView sets up the
 * title bar with the save label, and the @BindView fields and @OnClick handler depend on the ids
 * in the layout returned by getLayoutId.
 */
package com.dalretia.hospital.people.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 编辑档案
 */
public class CaseManagerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * The right-hand text of the title bar; createView turns it into the save action, and its
     * clicks arrive as R.id.tv_right.
     */
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    // 是否1、否0 ，3为未选择
    private int haveMedia = 3, haveFamily = 3, haveAnamnesis = 3, haveSmoke = 3, haveDrink = 3, haveOther = 3;
    /**
     * iv_select1 and iv_select2 show which of the first section's two rows is chosen; after a tap
     * exactly one shows ic_select, and before any tap their icons are whatever the layout sets.
     */
    @BindView(R.id.iv_select1)
    ImageView iv_select1;
    @BindView(R.id.iv_select2)
    ImageView iv_select2;
    /**
     * Read on save, but only tested when haveMedia is 1.
     */
    @BindView(R.id.et_media_history)
    EditText etMediaHistory;
    /**
     * Shown by ll_select1 and hidden by ll_select2.
     */
    @BindView(R.id.ll_media)
    LinearLayout llMedia;

    @BindView(R.id.iv_select3)
    ImageView iv_select3;
    @BindView(R.id.iv_select4)
    ImageView iv_select4;
    @BindView(R.id.ll_family)
    LinearLayout llFamily;
    @BindView(R.id.et_family_history)
    EditText etFamilyHistory;

    /**
     * iv_select5 and iv_select6 belong to the section tracked by haveAnamnesis, whose text goes in
     * etOps inside llOps.
     */
    @BindView(R.id.iv_select5)
    ImageView iv_select5;
    @BindView(R.id.iv_select6)
    ImageView iv_select6;
    @BindView(R.id.et_ops)
    EditText etOps;
    @BindView(R.id.ll_ops)
    LinearLayout llOps;

    @BindView(R.id.iv_select7)
    ImageView iv_select7;
    @BindView(R.id.iv_select8)
    ImageView iv_select8;
    @BindView(R.id.ll_smoke)
    LinearLayout llSmoke;
    @BindView(R.id.et_smoke)
    EditText etSmoke;

    @BindView(R.id.iv_select9)
    ImageView iv_select9;
    @BindView(R.id.iv_select10)
    ImageView iv_select10;
    @BindView(R.id.ll_drink)
    LinearLayout llDrink;
    @BindView(R.id.et_drink)
    EditText etDrink;
    /**
     * The last pair drives haveOther, llOther and etOther.
     */
    @BindView(R.id.iv_select11)
    ImageView iv_select11;
    @BindView(R.id.iv_select12)
    ImageView iv_select12;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.et_other)
    EditText etOther;

    /**
     * Writes to the bound title views, so it must run only after binding; the section ints keep
     * their initial 3, so every section starts unanswered.
     */
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("编辑档案信息");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setText(getResources().getString(R.string.save));
        titleTvRight.setTextColor(getResources().getColor(R.color.color_base));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_manager;
    }

    /**
     * One handler serves all fourteen ids and tells them apart by view.getId(), so a new clickable
     * row needs both an entry in this list and a case below.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_select1,
            R.id.ll_select2, R.id.ll_select3, R.id.ll_select4, R.id.ll_select5,
            R.id.ll_select6, R.id.ll_select7, R.id.ll_select8, R.id.ll_select9,
            R.id.ll_select10, R.id.ll_select11, R.id.ll_select12})
    public void onViewClicked(View view) {
        // Reused to hold each section's text in turn during save.
        String result;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each odd-numbered row means yes: it sets the section's int to 1, marks its own icon
            // selected and its partner's unselected, and shows the section's panel. The
            // even-numbered partner sets 0 and hides the panel. Tapping the same row twice leaves
            // the state unchanged.
            case R.id.ll_select1:
                haveMedia = 1;
                iv_select1.setImageResource(R.drawable.ic_select);
                iv_select2.setImageResource(R.drawable.ic_noselect);
                llMedia.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select2:
                haveMedia = 0;
                iv_select2.setImageResource(R.drawable.ic_select);
                iv_select1.setImageResource(R.drawable.ic_noselect);
                // Hiding only changes visibility: text already typed stays in the field and is
                // ignored on save while the int is 0.
                llMedia.setVisibility(View.GONE);
                break;
            case R.id.ll_select3:
                haveFamily = 1;
                iv_select3.setImageResource(R.drawable.ic_select);
                iv_select4.setImageResource(R.drawable.ic_noselect);
                llFamily.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select4:
                haveFamily = 0;
                iv_select4.setImageResource(R.drawable.ic_select);
                iv_select3.setImageResource(R.drawable.ic_noselect);
                llFamily.setVisibility(View.GONE);
                break;

            // This pair feeds haveAnamnesis, which is checked first on save.
            case R.id.ll_select5:
                haveAnamnesis = 1;
                iv_select5.setImageResource(R.drawable.ic_select);
                iv_select6.setImageResource(R.drawable.ic_noselect);
                llOps.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select6:
                haveAnamnesis = 0;
                iv_select6.setImageResource(R.drawable.ic_select);
                iv_select5.setImageResource(R.drawable.ic_noselect);
                llOps.setVisibility(View.GONE);
                break;

            case R.id.ll_select7:
                haveSmoke = 1;
                iv_select7.setImageResource(R.drawable.ic_select);
                iv_select8.setImageResource(R.drawable.ic_noselect);
                llSmoke.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select8:
                haveSmoke = 0;
                iv_select8.setImageResource(R.drawable.ic_select);
                iv_select7.setImageResource(R.drawable.ic_noselect);
                llSmoke.setVisibility(View.GONE);
                break;

            case R.id.ll_select9:
                haveDrink = 1;
                iv_select9.setImageResource(R.drawable.ic_select);
                iv_select10.setImageResource(R.drawable.ic_noselect);
                llDrink.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select10:
                haveDrink = 0;
                iv_select10.setImageResource(R.drawable.ic_select);
                iv_select9.setImageResource(R.drawable.ic_noselect);
                llDrink.setVisibility(View.GONE);
                break;

            case R.id.ll_select11:
                haveOther = 1;
                iv_select11.setImageResource(R.drawable.ic_select);
                iv_select12.setImageResource(R.drawable.ic_noselect);
                llOther.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select12:
                haveOther = 0;
                iv_select12.setImageResource(R.drawable.ic_select);
                iv_select11.setImageResource(R.drawable.ic_noselect);
                llOther.setVisibility(View.GONE);
                break;
            // Save checks sections in a fixed order: haveAnamnesis, family, media, smoke, then
            // drink. The first failure shows one toast and returns, so the user sees one problem
            // at a time.
            case R.id.tv_right:
                ToastUtils.mytoast(this, "保存");
                // 3 means neither row of the pair was tapped. For example, with haveAnamnesis 0
                // and etOps empty this section passes and family history is checked next; with 1
                // and etOps empty validation stops here.
                if (haveAnamnesis == 3) {
                    ToastUtils.mytoast(this, "请选择是否有既往病史");
                    return;
                }
                // The text is read whatever the answer but only tested when the answer is yes;
                // TextUtils.isEmpty checks only for null or zero length, so a single space passes.
                result = etOps.getText().toString();
                if (haveAnamnesis == 1) {
                    if (TextUtils.isEmpty(result)) {
                        ToastUtils.mytoast(this, "请填写病史");
                        return;
                    }
                }

                if (haveFamily == 3) {
                    ToastUtils.mytoast(this, "请选择是否有家族病史");
                    return;
                }
                result = etFamilyHistory.getText().toString();
                if (haveFamily == 1) {
                    if (TextUtils.isEmpty(result)) {
                        ToastUtils.mytoast(this, "家族病史不能为空");
                        return;
                    }

                }

                if (haveMedia == 3) {
                    ToastUtils.mytoast(this, "请选择是否有药物过敏史");
                    return;
                }
                result = etMediaHistory.getText().toString();
                if (haveMedia == 1) {
                    if (TextUtils.isEmpty(result)) {
                        ToastUtils.mytoast(this, "药物过敏史不能为空");
                        return;
                    }
                }

                if (haveSmoke == 3) {
                    ToastUtils.mytoast(this, "请选择是否抽烟");
                    return;
                }
                result = etSmoke.getText().toString();
                if (haveSmoke == 1) {
                    if (TextUtils.isEmpty(result)) {
                        ToastUtils.mytoast(this, "请填写抽烟记录");
                        return;
                    }
                }

                // Reaching this check means the four earlier sections all passed.
                if (haveDrink == 3) {
                    ToastUtils.mytoast(this, "请选择是否饮酒");
                    return;
                }
                result = etDrink.getText().toString();
                if (haveDrink == 1) {
                    if (TextUtils.isEmpty(result)) {
                        ToastUtils.mytoast(this, "请填写饮酒记录");
                        return;
                    }
                }
        }
    }


}
