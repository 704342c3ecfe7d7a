/*
 * Shows consultation orders in a RecyclerView, one card per ListBean, with the doctor's photo and
 * names, the booked slot, the patient and a payment section whose content depends on the order
 * state. onBindViewHolder reads each bean and uses getState and getPayType to choose texts and
 * which payment views to show. It also wires two taps: the receipt view opens FaceReceiptActivity
 * with the order's subscribe id, and the pay-state view passes the row position to the callback
 * set through jump. The list is held by reference and replaced wholesale by setRefeshData, which
 * rebinds every row. Each view holder looks up its views once and keeps the pay-state text the
 * layout was inflated with, so bind can put it back on reused rows.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.FaceReceiptActivity;
import com.dalretia.hospital.people.bean.MyDoctorRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.interfaces.CallBackSysmptomCount;
import com.dalretia.hospital.people.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DoctorPayAdapter extends RecyclerView.Adapter<DoctorPayAdapter.DoctorPayViewHolder> {
    /**
     * Held by reference, not copied, and must be non-null because getItemCount and
     * onBindViewHolder call it directly; setRefeshData replaces it.
     */
    private List<MyDoctorRootBean.ResultBean.ListBean> list;
    private Context context;
    /**
     * Null until jump is called; the pay-state click listener calls it with no null check, so jump
     * must run before any row's pay view can be tapped.
     */
    private CallBackSysmptomCount callBack;

    public DoctorPayAdapter(Context context, List<MyDoctorRootBean.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public DoctorPayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout, inflated with attachToRoot false as RecyclerView
        // requires, since the adapter reports no other view type.
        return new DoctorPayViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_fragmentorder4, parent, false));
    }

    @Override
    public void onBindViewHolder(DoctorPayViewHolder holder, final int position) {
        final MyDoctorRootBean.ResultBean.ListBean doctorBean = list.get(position);

        // The photo URL is the server prefix joined to the bean's path. Disk caching is off, so
        // the image is fetched again instead of being read from disk, and a failed load shows the
        // default image.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + doctorBean.getPhotoUrl())
                .apply(new RequestOptions().error(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.riv_find_head);

        holder.riv_find_name.setText(doctorBean.getDoctorName());
        holder.tv_title_departments.setText(doctorBean.getTitle());
        holder.keshi.setText(doctorBean.getSecondDepartment());
        holder.tv_title_hospital.setText(doctorBean.getHospital());
        // pay_method stays empty for a payType other than 1, 2 or 3, so the method line then shows
        // only its label; state stays empty for a state value outside 0 to 4.
        String pay_method="";
        String state = "";
        boolean paid = true;
        // States 0, 2 and 3 hide all four payment views; state 1 shows all four and fills amount,
        // payment time and method; state 4 fills the same three but hides the receipt view. Each
        // branch sets visibility explicitly because holders are reused and would otherwise keep
        // another row's settings.
        if (doctorBean.getState() == 0) {
            state = "待支付";
            paid = false;
            holder.tv_txt3.setVisibility(View.GONE);
            holder.tv_pay_number.setVisibility(View.GONE);
            holder.tv_txt5.setVisibility(View.GONE);
            holder.tv_huizhi.setVisibility(View.GONE);

        } else if (doctorBean.getState() == 1) {
            state = "进行中";
            holder.tv_txt3.setVisibility(View.VISIBLE);
            holder.tv_pay_number.setVisibility(View.VISIBLE);
            holder.tv_txt5.setVisibility(View.VISIBLE);
            holder.tv_huizhi.setVisibility(View.VISIBLE);
            holder.tv_pay_number.setText("诊前指导费用：¥" + doctorBean.getAmount());
            holder.tv_txt3.setText("支付时间：" + doctorBean.getUpdateDate());
            // Example: payType 2 selects the second method label, while payType 0 matches no
            // branch and leaves the method empty.
            if (doctorBean.getPayType() == 1) {
                pay_method = "支付宝";
            } else if (doctorBean.getPayType() == 2) {
                pay_method = "微信";
            } else if (doctorBean.getPayType() == 3) {
                pay_method = "余额支付";
            }
            holder.tv_txt5.setText("支付方式：" + pay_method);

        } else if (doctorBean.getState() == 2) {
            state = "取消付款";
            holder.tv_txt3.setVisibility(View.GONE);
            holder.tv_pay_number.setVisibility(View.GONE);
            holder.tv_txt5.setVisibility(View.GONE);
            holder.tv_huizhi.setVisibility(View.GONE);

        } else if (doctorBean.getState() == 3) {
            state = "超时未付款";
            holder.tv_txt3.setVisibility(View.GONE);
            holder.tv_pay_number.setVisibility(View.GONE);
            holder.tv_txt5.setVisibility(View.GONE);
            holder.tv_huizhi.setVisibility(View.GONE);
        } else if (doctorBean.getState() == 4) {
            state = "已结束";
            holder.tv_txt3.setVisibility(View.VISIBLE);
            holder.tv_pay_number.setVisibility(View.VISIBLE);
            holder.tv_txt5.setVisibility(View.VISIBLE);
            // Unlike state 1, a finished order shows its payment details but no receipt link.
            holder.tv_huizhi.setVisibility(View.GONE);
            holder.tv_pay_number.setText("诊前指导费用：¥" + doctorBean.getAmount());
            holder.tv_txt3.setText("支付时间：" + doctorBean.getUpdateDate());
            if (doctorBean.getPayType() == 1) {
                pay_method = "支付宝";
            } else if (doctorBean.getPayType() == 2) {
                pay_method = "微信";
            } else if (doctorBean.getPayType() == 3) {
                pay_method = "余额支付";
            }
            holder.tv_txt5.setText("支付方式：" + pay_method);
        }

        holder.tv_news_state.setText(state);

        String subscribeText = "";
        // getSubscribeTime must not be null. "M", "N" and "AN" each append a time-of-day word to
        // the date. Any other code leaves subscribeText empty, so only the label is shown.
        if (doctorBean.getSubscribeTime().equals("M")) {
            subscribeText = doctorBean.getSubscribeDate() + "上午";
        } else if (doctorBean.getSubscribeTime().equals("N")) {
            subscribeText = doctorBean.getSubscribeDate() + "下午";
        } else if (doctorBean.getSubscribeTime().equals("AN")) {
            subscribeText = doctorBean.getSubscribeDate() + "晚上";
        }


        holder.tv_txt1.setText("预约时间:" + subscribeText);

        holder.tv_txt2.setText("面诊患者:" + doctorBean.getPatientName());
        // Only state 0 writes this text. Other states restore the text the view was inflated with.
        if (!paid) {
            holder.tv_pay_state.setText("立即支付");
        } else {
            holder.tv_pay_state.setText(holder.pay_state_text);
        }

        //点击查看回执
        holder.tv_huizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order's subscribeId goes into the intent as an int extra under the
                // IntentConfig.PayRecordId key.
                Intent intent = new Intent(context, FaceReceiptActivity.class);
                int subscribeId = doctorBean.getSubscribeId();
                intent.putExtra(IntentConfig.PayRecordId, subscribeId);
                context.startActivity(intent);
            }
        });

        //点击立即支付
        holder.tv_pay_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured at bind time, so it is the row's index
                // when last bound. The listener is attached in every state, not only when paid is
                // false.
                callBack.onItemCount(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the view tree
     * again.
     */
    class DoctorPayViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView riv_find_head;
        TextView riv_find_name, tv_title_departments, keshi, tv_title_hospital;
        TextView tv_pay_state, tv_txt1, tv_txt2;
        /**
         * Read in the constructor, before any bind, so it always holds the text from the layout
         * and never a bound value.
         */
        CharSequence pay_state_text;

        TextView tv_news_state, tv_huizhi, tv_txt3, tv_pay_number, tv_txt5;

        public DoctorPayViewHolder(View itemView) {
            super(itemView);
            riv_find_head = (RoundedImageView) itemView.findViewById(R.id.iv_news);
            riv_find_name = (TextView) itemView.findViewById(R.id.tv_news_des);
            tv_title_departments = (TextView) itemView.findViewById(R.id.tv_title_departments);
            keshi = (TextView) itemView.findViewById(R.id.keshi);
            tv_title_hospital = (TextView) itemView.findViewById(R.id.tv_title_hospital);
            tv_txt1 = (TextView) itemView.findViewById(R.id.tv_txt1);
            tv_txt2 = (TextView) itemView.findViewById(R.id.tv_txt2);
            tv_pay_state = (TextView) itemView.findViewById(R.id.tv_pay_state);
            tv_news_state = (TextView) itemView.findViewById(R.id.tv_news_state);
            tv_huizhi = (TextView) itemView.findViewById(R.id.tv_huizhi);
            tv_news_state = (TextView) itemView.findViewById(R.id.tv_news_state);

            tv_txt3 = (TextView) itemView.findViewById(R.id.tv_txt3);
            tv_pay_number = (TextView) itemView.findViewById(R.id.tv_pay_number);
            tv_txt5 = (TextView) itemView.findViewById(R.id.tv_txt5);

            tv_pay_state = (TextView) itemView.findViewById(R.id.tv_pay_state);
            pay_state_text = tv_pay_state.getText();
        }
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, which rebinds every visible row
     * with no per-item diff.
     */
    public void setRefeshData(List<MyDoctorRootBean.ResultBean.ListBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }


    /**
     * Sets the callback used by pay-state taps; a later call replaces the earlier one for all
     * rows, including those already bound.
     */
    public void jump(CallBackSysmptomCount callBack) {
        this.callBack = callBack;
    }

}
