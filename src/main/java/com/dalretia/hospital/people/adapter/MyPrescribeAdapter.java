/*
 * Lists prescription orders in a RecyclerView using the item_case_manager layout. Each bind fills
 * the patient, relationship, amount, doctor, time and payment method from a list bean, then sets
 * the state label and action button by prescription state. The holder saves the layout's default
 * button text and state color, so each bind can restore them before applying its own state. Button
 * clicks pass the row position to the callback set through jump.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.MyDoctorRootBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.interfaces.CallBackSysmptomCount;
import com.dalretia.hospital.people.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 我的处方单
 */
public class MyPrescribeAdapter extends RecyclerView.Adapter<MyPrescribeAdapter.CaseItemHolder> {
    private Context context;
    /**
     * Held by reference and replaced by setRefeshData. It must be non-null for getItemCount.
     */
    private List<MyDoctorRootBean.ResultBean.ListBean> list;
    /**
     * Set through jump, and must be set before any action button is clicked.
     */
    private CallBackSysmptomCount callBack;

    public MyPrescribeAdapter(Context context, List<MyDoctorRootBean.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CaseItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(CaseItemHolder holder, final int position) {
        MyDoctorRootBean.ResultBean.ListBean bean = list.get(position);
        Glide.with(context).load(HttpUtils.PIC_ADRESS + bean.getPhotoUrl())
                .apply(new RequestOptions().error(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.iv_head);
        // For example, name A, sex 男 and age 30 give A/男/30岁.
        holder.tv_patient_name.setText(
                bean.getPatientName() + "/" + bean.getSex() + "/" + bean.getAge() + "岁");
        // Defaults are restored first because only some branches change the color and text.
        // Otherwise a reused holder would keep the grey color or the 在线交流 text from another row.
        holder.tv_news_state.setTextColor(holder.defaultStateColors);
        holder.tv_check_manager.setText(holder.defaultCheckText);
        // State 0 hides the button. State 2 shows it with its default text and a grey label. Any
        // other value shows it as 在线交流.
        if (bean.getPrescriptionState() == 0) {
            holder.tv_news_state.setText("待开方");
            holder.tv_check_manager.setVisibility(View.GONE); // 不可点击
        } else if (bean.getPrescriptionState() == 2) {
            holder.tv_check_manager.setVisibility(View.VISIBLE);
            holder.tv_news_state.setText("已开方");
            holder.tv_news_state.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.tv_news_state.setText("审核中");
            holder.tv_check_manager.setText("在线交流");
            holder.tv_check_manager.setVisibility(View.VISIBLE);
        }
        holder.tv_relation.setText("关系:" + bean.getRelationship()); // 关系
        // Set before the pay-type check, which overwrites it for free orders.
        holder.tv_pay_number.setText("处方金额：¥" + bean.getAmount() + DataCommon.PriceUnit); // 金额
        holder.tv_manager_doctor.setText("开方医生:" + bean.getDoctorName()); // 开方医生
        holder.tv_txt3.setText("支付时间:" + bean.getUpdateDate());

        // Pay types outside 0 to 3 leave this empty, so the row reads just 支付方式：.
        String payType = ""; // 支付方式（0:免费，1:支付宝，2:微信，3:余额支付）
        if (bean.getPayType() == 0) {
            payType = "免费";
            // Free orders show a zero amount regardless of the bean's amount.
            holder.tv_pay_number.setText("处方金额：¥0元");
        } else if (bean.getPayType() == 1) {
            payType = "支付宝";
        } else if (bean.getPayType() == 2) {
            payType = "微信";
        } else if (bean.getPayType() == 3) {
            payType = "余额支付";
        }
        holder.tv_case_date.setText("支付方式：" + payType);
        // Passes the position captured at bind time. The listener is replaced on every bind, so it
        // follows the row's latest binding.
        holder.tv_check_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemCount(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CaseItemHolder extends RecyclerView.ViewHolder {
        TextView tv_address; // 地址
        TextView tv_tel; // 电话
        RoundedImageView iv_head;
        TextView tv_patient_name;
        TextView tv_news_state;//状态
        TextView tv_relation;
        TextView tv_pay_number;
        TextView tv_case_date;
        TextView tv_check_manager;
        TextView tv_manager_doctor;
        TextView tv_txt3;
        /**
         * Layout defaults are read once at construction, before any bind changes them, and are
         * used to reset the views on every bind.
         */
        CharSequence defaultCheckText;
        ColorStateList defaultStateColors;

        public CaseItemHolder(View itemView) {
            super(itemView);
            iv_head = (RoundedImageView) itemView.findViewById(R.id.iv_head); // 头像
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_news_state = (TextView) itemView.findViewById(R.id.tv_news_state);
            tv_relation = (TextView) itemView.findViewById(R.id.tv_relation);
            tv_pay_number = (TextView) itemView.findViewById(R.id.tv_pay_number);
            tv_case_date = (TextView) itemView.findViewById(R.id.tv_case_date);
            tv_check_manager = (TextView) itemView.findViewById(R.id.tv_check_manager);
            tv_manager_doctor = (TextView) itemView.findViewById(R.id.tv_manager_doctor);
            tv_txt3 = (TextView) itemView.findViewById(R.id.tv_txt3);
            defaultCheckText = tv_check_manager.getText();
            defaultStateColors = tv_news_state.getTextColors();
        }
    }

    /**
     * @param list 刷新数据类
     */
    public void setRefeshData(List<MyDoctorRootBean.ResultBean.ListBean> list) {
        // Swaps the reference and rebinds every row.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * @param callBack 点击跳转
     */
    public void jump(CallBackSysmptomCount callBack) {
        this.callBack = callBack;
    }
}
