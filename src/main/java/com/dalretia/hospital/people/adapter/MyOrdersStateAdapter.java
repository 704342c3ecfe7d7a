/*
 * Lists orders in a RecyclerView with one doctor-row layout for each OrderStateListBean.
 * onCreateViewHolder inflates that layout, and onBindViewHolder copies the photo, doctor name,
 * hospital, state text and price from the bean at the position. refreshAdapter swaps in a new list
 * and rebinds every row.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.OrderStateListBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.net.HttpUtils;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrdersStateAdapter extends RecyclerView.Adapter<MyOrdersStateAdapter.OrderDoctorHolder> {
    private Context context;
    private List<OrderStateListBean> result;
    private int state;
    private Intent intent;
    private String beginTime, endTime;

    public MyOrdersStateAdapter(Context context, List<OrderStateListBean> result, int state) {
        this.context = context;
        // The list is kept by reference and must be non-null, since getItemCount reads its size.
        this.result = result;
        this.state = state;
    }

    @Override
    public OrderDoctorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderDoctorHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_order_doctor, parent, false));

    }

    @Override
    public void onBindViewHolder(OrderDoctorHolder holder, final int position) {
        final OrderStateListBean bean = result.get(position);
        // The photo URL is the server prefix plus the bean's path. Failures show the default
        // image, and Glide's disk cache is not used.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + bean.getDoctorUrl())
                .apply(new RequestOptions().error(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.iv_news);
        holder.tv_news_des.setText(bean.getDoctorName());
        holder.tv_title_hospital.setText(bean.getHospital());
        // The state label comes straight from the bean; no state code is mapped to text here.
        holder.tv_news_state.setText(bean.getState());
        // The price is a double, so string joining prints its Java form: 30 becomes 30.0, and the
        // text reads 支付金额：30.0 followed by DataCommon.PriceUnit.
        double amout = bean.getPrice();
        holder.tv_pay_number.setText("支付金额：" + amout + DataCommon.PriceUnit);
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    /**
     * Caches the views of layout_order_doctor once per holder so binds avoid repeated lookups.
     */
    class OrderDoctorHolder extends RecyclerView.ViewHolder {
        TextView tv_news_title;
        TextView tv_news_date;
        TextView tv_news_state;
        TextView tv_pay_number;
        TextView tv_pay_state;
        ImageView iv_news;
        TextView tv_news_des;
        TextView tv_title_departments;
        TextView keshi;
        TextView tv_title_hospital;

        public OrderDoctorHolder(View itemView) {
            super(itemView);
            tv_news_title = (TextView) itemView.findViewById(R.id.tv_news_title);
            tv_news_date = (TextView) itemView.findViewById(R.id.tv_news_date);
            tv_news_state = (TextView) itemView.findViewById(R.id.tv_news_state);
            tv_pay_number = (TextView) itemView.findViewById(R.id.tv_pay_number);
            tv_pay_state = (TextView) itemView.findViewById(R.id.tv_pay_state);
            iv_news = (ImageView) itemView.findViewById(R.id.iv_news);
            tv_news_des = (TextView) itemView.findViewById(R.id.tv_news_des);
            tv_title_departments = (TextView) itemView.findViewById(R.id.tv_title_departments);
            keshi = (TextView) itemView.findViewById(R.id.keshi);
            tv_title_hospital = (TextView) itemView.findViewById(R.id.tv_title_hospital);
        }
    }

    /**
     * @param result 更新数据
     */
    public void refreshAdapter(List<OrderStateListBean> result) {
        // Replaces the list reference and rebinds all rows.
        this.result = result;
        notifyDataSetChanged();
    }
}
