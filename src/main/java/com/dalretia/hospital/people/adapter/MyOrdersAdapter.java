/*
 * Shows a user's orders in a RecyclerView with two row kinds: orders whose type is 5 get the
 * article layout, and all other orders get the doctor layout. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the holder back and
 * fills it from the MyOrderListBean at that position. Article rows show a pay button only for
 * unpaid orders, and pressing it opens PayNewsActivity. The list is held by reference and is
 * swapped whole through refreshAdapter.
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
import com.dalretia.hospital.people.activity.PayNewsActivity;
import com.dalretia.hospital.people.bean.HosNewsBean;
import com.dalretia.hospital.people.bean.MyOrderListBean;
import com.dalretia.hospital.people.bean.OrderDoctorBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.HttpUtils;

import java.util.List;

/**
 * 我的订单
 */
public class MyOrdersAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Backing list read by the count, type and bind calls. It must be non-null, and changes to it
     * need a notify call before the rows reflect them.
     */
    private List<MyOrderListBean> result;
    private int state;
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder. They only need to differ from each other.
     */
    private final int OrderNews = 0;
    private final int OrderDoctor = 1;

    public MyOrdersAdapter(Context context, List<MyOrderListBean> result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // OrderNews (orders of type 5) gets the news layout; every other type gets the doctor layout.
        return viewType == OrderNews ? new
                OrderNewsHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_order_news, parent, false)) :
                new OrderDoctorHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.layout_order_doctor, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyOrderListBean myOrderListBean = result.get(position);
        // Captured as final so the click listener created below sees this row's state when it is
        // pressed.
        final int state = myOrderListBean.getState();
        // News rows and doctor rows are filled in separately.
        if (holder.getItemViewType() == OrderNews) {
            // Type-5 orders are expected to carry an article, which supplies the image path and
            // the title.
            final HosNewsBean bean = myOrderListBean.getArticle();
            OrderNewsHolder orderNewsHolder = (OrderNewsHolder) holder;
            orderNewsHolder.tv_news_date.setText(myOrderListBean.getCreateDate());
            // The image URL is the server prefix plus the bean's relative path. Load errors show
            // the default icon, and nothing is written to Glide's disk cache.
            Glide.with(context).load(HttpUtils.PIC_ADRESS + bean.getImgUrl())
                    .apply(new RequestOptions().error(R.drawable.icon_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(orderNewsHolder.iv_news);
            orderNewsHolder.tv_news_des.setText(bean.getTitle());
            orderNewsHolder.news_order_number.setText("订单编号：" + myOrderListBean.getOrderNo()); // 订单编号
            orderNewsHolder.tv_pay_number.setText("付费金额：￥" + myOrderListBean.getAmout());
            // Hidden first because holders are reused: a holder last bound to an unpaid order
            // would otherwise keep a visible pay button. Only state 0 shows it again below.
            orderNewsHolder.tv_pay_state.setVisibility(View.GONE);
            orderNewsHolder.tv_news_title.setText("购买健康医讯");

            // Maps each state code to its label; for example, state 7 shows 退款中. Codes not listed
            // here set no label text in this bind.
            if (state == 0) { // 未付款
                orderNewsHolder.tv_news_state.setText("未付款");
                orderNewsHolder.tv_pay_state.setText("去付款");
                orderNewsHolder.tv_pay_state.setVisibility(View.VISIBLE);
            } else if (state == 1) { // 待确认
                orderNewsHolder.tv_news_state.setText("等待医生确认");
            } else if (state == 2) { // 已付款
                orderNewsHolder.tv_news_state.setText("购买成功");
            } else if (state == 6) { // 结束
                orderNewsHolder.tv_news_state.setText("已结束");
            } else if (state == 7) { // 退款中
                orderNewsHolder.tv_news_state.setText("退款中");
            } else if (state == 8) { // 退款完成
                orderNewsHolder.tv_news_state.setText("退款成功");
            }

            // Set on every bind so the listener holds the current row's order rather than one from
            // an earlier bind. The state check repeats the rule that only unpaid orders show the
            // button.
            orderNewsHolder.tv_pay_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == 0) { // 未付款【跳转支付页面】
                        Intent intent = new Intent(context, PayNewsActivity.class);
                        // Passes the order number, DataCommon.ArticlePay as the State extra, and
                        // the amount to the pay screen.
                        intent.putExtra(IntentConfig.OrdeNumber, myOrderListBean.getOrderNo());
                        intent.putExtra(IntentConfig.State, DataCommon.ArticlePay);
                        intent.putExtra(IntentConfig.PayNumber, myOrderListBean.getAmount());
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            // Doctor rows show the order's doctor, date and amount; they offer no action here.
            OrderDoctorHolder orderDoctorHolder = (OrderDoctorHolder) holder;
            // Every order whose type is not 5 is bound as a doctor order and must carry a doctor
            // bean.
            final OrderDoctorBean doctor = myOrderListBean.getDoctor();
            orderDoctorHolder.tv_news_date.setText(myOrderListBean.getCreateDate());
            Glide.with(context).load(HttpUtils.PIC_ADRESS + doctor.getPhotoUrl())
                    .apply(new RequestOptions().error(R.drawable.ic_default_image)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(orderDoctorHolder.iv_news);
            // Joins name, hospital and title with dashes; for example, A, B and C give A-B-C.
            orderDoctorHolder.tv_news_des.setText(doctor.getDoctorName() + "-" + doctor.getHospital() + "-" + doctor.getTitle());
            orderDoctorHolder.tv_pay_number.setText("付费金额：￥" + myOrderListBean.getAmout());
            // Doctor rows never show the pay button, whatever their state.
            orderDoctorHolder.tv_pay_state.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the current list reference, so after refreshAdapter it reflects the
        // new list.
        return result.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 5 is the only code mapped to the article layout; for example, type 3 returns
        // OrderDoctor (1).
        if (result.get(position).getType() == 5) {
            return OrderNews;
        } else {
            return OrderDoctor;
        }
    }

    /**
     * Caches the doctor layout's views once per holder, so each bind skips the lookups.
     */
    class OrderDoctorHolder extends RecyclerView.ViewHolder {
        TextView tv_news_title;
        TextView tv_news_date;
        TextView tv_news_state;
        TextView tv_news_des;
        TextView tv_pay_number;
        TextView tv_pay_state;
        ImageView iv_news;

        public OrderDoctorHolder(View itemView) {
            super(itemView);
            tv_news_title = (TextView) itemView.findViewById(R.id.tv_news_title);
            tv_news_date = (TextView) itemView.findViewById(R.id.tv_news_date);
            tv_news_state = (TextView) itemView.findViewById(R.id.tv_news_state);
            tv_news_des = (TextView) itemView.findViewById(R.id.tv_news_des);
            tv_pay_number = (TextView) itemView.findViewById(R.id.tv_pay_number);
            tv_pay_state = (TextView) itemView.findViewById(R.id.tv_pay_state);
            iv_news = (ImageView) itemView.findViewById(R.id.iv_news);
        }
    }

    /**
     * Caches the same lookups for the article layout, plus the order-number field.
     */
    class OrderNewsHolder extends RecyclerView.ViewHolder {
        TextView tv_news_title;
        TextView tv_news_date;
        TextView tv_news_state;
        TextView tv_news_des;
        TextView news_order_number;
        TextView tv_pay_number;
        TextView tv_pay_state;
        ImageView iv_news;

        public OrderNewsHolder(View itemView) {
            super(itemView);
            tv_news_title = (TextView) itemView.findViewById(R.id.tv_news_title);
            tv_news_date = (TextView) itemView.findViewById(R.id.tv_news_date);
            tv_news_state = (TextView) itemView.findViewById(R.id.tv_news_state);
            tv_news_des = (TextView) itemView.findViewById(R.id.tv_news_des);
            news_order_number = (TextView) itemView.findViewById(R.id.news_order_number);
            tv_pay_number = (TextView) itemView.findViewById(R.id.tv_pay_number);
            tv_pay_state = (TextView) itemView.findViewById(R.id.tv_pay_state);
            iv_news = (ImageView) itemView.findViewById(R.id.iv_news);
        }
    }

    /**
     * @param result 更新数据
     */
    public void refreshAdapter(List<MyOrderListBean> result) {
        // Replaces the reference rather than copying it, then forces a full rebind because the
        // changed rows are not tracked.
        this.result = result;
        notifyDataSetChanged();
    }
}
