/*
 * Lists paid article orders in a RecyclerView, one row per KPOrderBean list entry. Each bind loads
 * the order image with Glide, turns the numeric state and pay type codes into fixed Chinese
 * labels, and shows publisher, payment time and amount. Only the tv_jump view is clickable; it
 * hands the row position to the CallBackSysmptomCount registered through jump. setRefeshData swaps
 * the list and redraws every row.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.KPOrderBean;
import com.dalretia.hospital.people.interfaces.CallBackSysmptomCount;
import com.dalretia.hospital.people.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class Order1Adapter extends RecyclerView.Adapter<Order1Adapter.SendHolder> {
    private Context context;
    private List<KPOrderBean.ResultBean.ListBean> listData;
    /**
     * Registered through jump and called on every tv_jump tap, so it has to be set before a row
     * can be tapped.
     */
    private CallBackSysmptomCount callBack;

    public Order1Adapter(Context context, List<KPOrderBean.ResultBean.ListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public SendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fragmentorder1, parent, false);
        return new SendHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SendHolder holder, final int position) {
        KPOrderBean.ResultBean.ListBean order = listData.get(position);
        // The image path is appended to HttpUtils.PIC_ADRESS; the disk cache is skipped and a
        // failed load shows ic_default_image.
        String orderUrl = HttpUtils.PIC_ADRESS + order.getImgUrl();
        Glide.with(context)
                .load(orderUrl)
                .apply(new RequestOptions()
                        .error(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.iv_head);
        holder.tv_title.setText(order.getTitle());
        // The description view is hidden on every row of this list.
        holder.tv_context.setVisibility(View.GONE);
        holder.tv_txt1.setText("发布者：" + order.getDoctorName());
        // State 0 reads "待支付" (awaiting payment) and 2 reads "已支付" (paid); any other state, 1
        // included, leaves the label empty.
        String stateText = "";
        if (order.getState() == 0) {
            stateText = "待支付";
        } else if (order.getState() == 2) {
            stateText = "已支付";
        }
        holder.tv_state.setText(stateText);
        // Pay type codes 1, 2 and 3 each map to a payment method name; any other code leaves only
        // the "支付方式：" prefix.
        String payType = "";
        if (order.getPayType() == 1) {
            payType = "支付宝";
        } else if (order.getPayType() == 2) {
            payType = "微信";
        } else if (order.getPayType() == 3) {
            payType = "余额支付";
        }
        holder.tv_txt2.setText("支付方式：" + payType);
        holder.tv_txt3.setText("支付时间：" + order.getUpdateDate());
        // The amount is appended after "¥" exactly as getAmount returns it, with no formatting.
        holder.tv_pay_number.setText("文章金额：¥" + order.getAmount());

        // position is final so the anonymous listener can capture it; the callback gets the
        // bind-time position.
        holder.tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemCount(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class SendHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv_head;
        TextView tv_title;
        TextView tv_state;
        TextView tv_context;
        TextView tv_txt1;
        TextView tv_txt2;
        TextView tv_txt3;
        TextView tv_jump;
        TextView tv_pay_number;

        public SendHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_context = itemView.findViewById(R.id.tv_context);
            tv_jump = itemView.findViewById(R.id.tv_jump);
            tv_txt1 = itemView.findViewById(R.id.tv_txt1);
            tv_txt2 = itemView.findViewById(R.id.tv_txt2);
            tv_txt3 = itemView.findViewById(R.id.tv_txt3);
            tv_pay_number = itemView.findViewById(R.id.tv_pay_number);
        }
    }

    /**
     * Replaces the list reference and redraws all rows; the new list has to be non-null because
     * getItemCount reads its size.
     */
    public void setRefeshData(List<KPOrderBean.ResultBean.ListBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void jump(CallBackSysmptomCount callBack) {
        this.callBack = callBack;
    }
}
