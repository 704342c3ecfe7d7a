/*
 * Shows a list of PatientBean records in a RecyclerView, followed by two fixed rows at the end: an
 * add row and a help-text row. The item count is the list size plus two, and getItemViewType picks
 * each row's type by its distance from the end. Patient cards open PatientDesActivity with the
 * patient id, and their delete taps go to the callback stored by jump. The add row either starts
 * NewPatientActivity directly or first shows the reused dialog built in affirmSelf. refreshAdapter
 * swaps the backing list and redraws every row.
 */
package com.dalretia.hospital.people.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.HelpActivity;
import com.dalretia.hospital.people.activity.NewPatientActivity;
import com.dalretia.hospital.people.activity.PatientDesActivity;
import com.dalretia.hospital.people.bean.PatientBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.interfaces.CallBackSysmptomCount;
import com.dalretia.hospital.people.utils.AppHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FamilyAdapter extends RecyclerView.Adapter {
    /**
     * Created on the first affirmSelf call and reused after that; its content view is replaced on
     * each call.
     */
    private AlertDialog alertDialog;
    private RelativeLayout update_dialog_cancel;
    private RelativeLayout update_dialog_ok;
    /**
     * These view type codes must agree across getItemViewType, onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_FOOTER2 = 2;
    private Context context;
    private List<PatientBean> list;
    private String hasSelf;
    /**
     * Set only by jump, and read when a delete button is tapped, so jump has to be called before
     * any delete tap.
     */
    private CallBackSysmptomCount callBack;

    /**
     * hasSelf decides what the add row does. Exactly "true" opens the new-patient screen directly.
     * Any other value, null included, first asks whether the patient is the user.
     */
    public FamilyAdapter(Context context, List<PatientBean> list,String hasSelf) {
        this.context = context;
        this.list = list;
        this.hasSelf=hasSelf;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_ITEM and TYPE_FOOTER2, which in practice is TYPE_FOOTER, gets
        // the add layout.
        if (viewType == TYPE_ITEM) {
            return new FamilyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family, parent, false));
        }
        else if(viewType == TYPE_FOOTER2){
            return new TextFamilyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_text, parent, false));
        }
        else {
            return new AddFamilyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_add, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The switch goes by the holder's type, so each case can cast the holder to the class that
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:
                // Cards come first, so the adapter position is also the list index.
                final PatientBean patientBean = list.get(position);
                final FamilyHolder familyHolder = (FamilyHolder) holder;
                // Cards whose relationship equals this literal get bg_family2 and orange button
                // text. The else branch restores the defaults saved in the holder, because holders
                // are recycled and a view that once showed this card would otherwise keep its
                // highlight.
                if (patientBean.getRelationship().equals("本人")) {
                    familyHolder.rl_family.setBackgroundResource(R.drawable.bg_family2);
                    familyHolder.tv_btn.setTextColor(Color.parseColor("#FFA846"));

                } else {
                    familyHolder.rl_family.setBackgroundDrawable(familyHolder.defaultFamilyBg);
                    familyHolder.tv_btn.setTextColor(familyHolder.defaultBtnColors);
                }
                familyHolder.tv_patient_name.setText("就诊者：" + patientBean.getPatientName());
                familyHolder.tv_relation.setText("关系：" + patientBean.getRelationship());
                familyHolder.tv_age.setText("年龄：" + patientBean.getAge() + "岁");
                familyHolder.tv_sex.setText("性别：" + patientBean.getSex());
                familyHolder.tv_phone.setText("联系方式：" + patientBean.getPhoneNumber());
                familyHolder.tv_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PatientDesActivity.class);
                        // Only the patient id is passed; PatientDesActivity gets nothing else
                        // about the patient.
                        intent.putExtra(IntentConfig.Patident_Id, patientBean.getPatientId());
                        context.startActivity(intent);
                    }
                });
                familyHolder.tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands over the position captured at bind time; the callback decides what
                        // deleting means.
                        callBack.onItemCount(position);
                    }
                });
                break;
            case TYPE_FOOTER:
                AddFamilyHolder addFamilyHolder = (AddFamilyHolder) holder;
                addFamilyHolder.rl_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics event is sent before the fast-click check, so taps that
                        // get dropped are still counted.
                        MobclickAgent.onEvent(context, "Chonewpa");
                        // A tap that AppHelper.isFastClick reports as too fast is ignored.
                        if (!AppHelper.isFastClick()) {
                            // Only the exact string "true" skips the question; null or any other
                            // value goes to affirmSelf.
                            if ("true".equals(hasSelf)) {
                                Intent intent = new Intent(context, NewPatientActivity.class);
                                context.startActivity(intent);

                            } else {
                                affirmSelf();
                            }
                        }
                    }
                });
                break;
            case TYPE_FOOTER2:
                TextFamilyHolder textFamilyHolder=(TextFamilyHolder)holder;
                textFamilyHolder.txt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppHelper.isFastClick()) {
                            // HelpActivity is given the page address and its title through
                            // IntentConfig extras.
                            Intent intent = new Intent(context, HelpActivity.class);
                            intent.putExtra(IntentConfig.WebUrl, "https://www.clinic.example/h/familyRecords.html");
                            intent.putExtra(IntentConfig.Title, "家庭档案说明");
                            context.startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still gives two rows: the add row at position 0 and the text row at
        // position 1.
        return list.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With three patients the count is 5, so position 4 is TYPE_FOOTER2, position 3 is
        // TYPE_FOOTER, and positions 0 to 2 are cards.
        if (position + 1==getItemCount()) {
            return TYPE_FOOTER2;
        }
        else if (position + 2 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void refreshAdapter(List<PatientBean> list) {
        // Keeps the given list object itself and rebinds every row.
        this.list = list;
        notifyDataSetChanged();
    }

    class FamilyHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_family;
        TextView tv_patient_name;
        TextView tv_relation;
        TextView tv_age;
        TextView tv_sex;
        TextView tv_phone;
        TextView tv_btn;
        TextView tv_del;
        Drawable defaultFamilyBg;
        ColorStateList defaultBtnColors;

        public FamilyHolder(View itemView) {
            super(itemView);
            rl_family = itemView.findViewById(R.id.rl_family);
            tv_patient_name = itemView.findViewById(R.id.tv_patient_name);
            tv_relation = itemView.findViewById(R.id.tv_relation);
            tv_age = itemView.findViewById(R.id.tv_age);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_btn = itemView.findViewById(R.id.tv_btn);
            tv_del=itemView.findViewById(R.id.tv_del);
            // Saved at construction, before any bind changes them, so a recycled card can be reset
            // to the layout's own background and button colours.
            defaultFamilyBg = rl_family.getBackground();
            defaultBtnColors = tv_btn.getTextColors();

        }
    }

    class AddFamilyHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_add;

        public AddFamilyHolder(View itemView) {
            super(itemView);
            rl_add = itemView.findViewById(R.id.rl_add);
        }
    }

/**
 * Only txt2 gets a click listener; txt is looked up but not bound.
 */
class TextFamilyHolder extends RecyclerView.ViewHolder {
    TextView txt,txt2;

    public TextFamilyHolder(View itemView) {
        super(itemView);
        txt = itemView.findViewById(R.id.txt);
        txt2= itemView.findViewById(R.id.txt2);
    }
}

    /**
     * A new view is inflated on each call while the dialog object is reused. show() runs first so
     * the dialog's own layout is in place before the window content is replaced with the inflated
     * view.
     */
    private void affirmSelf() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.alert_update, null);
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(context).create();
        }
        alertDialog.show();
        alertDialog.getWindow().setContentView(inflate);
        alertDialog.setCanceledOnTouchOutside(false);
        // The default ColorDrawable has colour 0, so the window background becomes transparent and
        // only the inflated layout shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        update_dialog_cancel = (RelativeLayout) inflate.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = (RelativeLayout) inflate.findViewById(R.id.update_dialog_ok);
        TextView diglog_data = (TextView) inflate.findViewById(R.id.update_diglog_data);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancle_alert);
        TextView tv_center = (TextView) inflate.findViewById(R.id.tv_updata);
        TextView dialog_info = (TextView) inflate.findViewById(R.id.update_dialog_info);
        // The texts are set here in code, which overrides whatever the alert_update layout holds.
        diglog_data.setText("温馨提示");
        tv_cancel.setText("是");
        tv_center.setText("不是");
        dialog_info.setText("就诊者是否为用户本人？");
        // The cancel-id layout carries the first answer. It starts NewPatientActivity with State
        // set to DataCommon.SelfType, while the ok-id layout below starts it with no extras. Both
        // dismiss the dialog first.
        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(context, NewPatientActivity.class);
                intent.putExtra(IntentConfig.State, DataCommon.SelfType);
                context.startActivity(intent);
            }
        });
        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(context, NewPatientActivity.class);
                context.startActivity(intent);

            }
        });
    }
    /**
     * Stores the callback that receives the position of a card whose delete button is tapped.
     */
    public void jump(CallBackSysmptomCount callBack){
        this.callBack=callBack;

    }
}
