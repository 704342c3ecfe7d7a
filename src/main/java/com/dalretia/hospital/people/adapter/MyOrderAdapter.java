/*
 * Shows a user's orders in two row layouts, picked by order type: type 5 orders use the article
 * layout, every other type uses the doctor layout. getItemViewType decides the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder by that
 * same view type. Each bind fills in date, amount, image, a state label and a title label from the
 * type. It also sets up an action button whose label and target screen depend on state, type and
 * patient id. refreshAdapter swaps the whole list and redraws every row.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dalretia.hospital.people.activity.FaceReceiptActivity;
import com.dalretia.hospital.people.activity.PatientSelectActivity;
import com.dalretia.hospital.people.activity.PayNewsActivity;
import com.dalretia.hospital.people.activity.ScopeActivity;
import com.dalretia.hospital.people.bean.HosNewsBean;
import com.dalretia.hospital.people.bean.MyOrderListBean;
import com.dalretia.hospital.people.bean.OrderDoctorBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.HttpUtils;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter {
    private int state;
    private  List<MyOrderListBean> result;
    private Context context;
    /**
     * View type codes returned by getItemViewType and checked by onCreateViewHolder and
     * onBindViewHolder; the three methods must agree on these values.
     */
    private final int OrderNews = 0;
    private final int OrderDoctor = 1;
    public MyOrderAdapter(Context context, List<MyOrderListBean> result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than OrderNews gets the doctor layout.
        if (viewType == OrderNews) {
            return new OrderNewsHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_order_news, parent, false));
        }
        return new OrderDoctorHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_order_doctor, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final because the click listeners created below capture them.
        final MyOrderListBean myOrderListBean = result.get(position);
        final int state = myOrderListBean.getState();
        final int type = myOrderListBean.getType();
        // The holder's own view type picks the branch, so the cast always matches the layout
        // inflated for it.
        if (holder.getItemViewType() == OrderNews) {
            final HosNewsBean article = myOrderListBean.getArticle();
            OrderNewsHolder holder1 = (OrderNewsHolder) holder;
            holder1.tv_news_date.setText(myOrderListBean.getCreateDate());
            // The cover comes from the order's article imgUrl, prefixed with HttpUtils.PIC_ADRESS.
            Glide.with(context).load(HttpUtils.PIC_ADRESS + article.getImgUrl())
                    .apply(new RequestOptions().error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder1.iv_news);
            holder1.tv_news_des.setText(article.getTitle());
            holder1.news_order_number.setText("订单编号：" + myOrderListBean.getOrderNo());
            holder1.tv_pay_number.setText("付费金额：￥" + myOrderListBean.getAmout());
            // Hidden at the start of every bind so a recycled row does not keep another order's
            // button; among the states below, only state 0 makes it visible again.
            holder1.tv_pay_state.setVisibility(View.GONE);
            //0未付款，1待医生确认，2已完成，3医生拒绝,4订单超时，5待评价7退款中8已退款 6已结束
            if (state == 0) {
                holder1.tv_news_state.setText("未付款");
                holder1.tv_pay_state.setText("去付款");
                holder1.tv_pay_state.setVisibility(View.VISIBLE);
            } else if (state == 1) {
                holder1.tv_news_state.setText("等待医生确认");
            } else if (state == 2) {
                holder1.tv_news_state.setText("购买成功");
            } else if (state == 3) {
                holder1.tv_news_state.setText("医生拒绝");
            } else if (state == 4) {
                holder1.tv_news_state.setText("等待超时");
            } else if (state == 5) {
                holder1.tv_news_state.setText("");
                holder1.tv_pay_state.setText("点击评价");
            } else if (state == 6) {
                holder1.tv_news_state.setText("已结束");
            }else if (state==7){
                holder1.tv_news_state.setText("退款中");
            }else if (state==8){
                holder1.tv_news_state.setText("退款成功");
            }
            // News rows are created only for type 5 (see getItemViewType), so on this path only
            // the type 5 branch sets a title, and the others are never reached.
            if (type == 1) {
                holder1.tv_news_title.setText("在线问诊");
            } else if (type == 2) {
                holder1.tv_news_title.setText("在线问诊");
            } else if (type == 5) {
                holder1.tv_news_title.setText("购买健康医讯");
            } else if (type==6){
                holder1.tv_news_title.setText("预约面诊");
            }
            // The listener checks the captured state when clicked and only for state 0 opens
            // PayNewsActivity with the order number and DataCommon.ArticlePay as the state extra;
            // in other states a tap does nothing.
            holder1.tv_pay_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == 0) {
                        Intent intent = new Intent(context, PayNewsActivity.class);
                        intent.putExtra(IntentConfig.OrdeNumber, myOrderListBean.getOrderNo());
                        intent.putExtra(IntentConfig.State, DataCommon.ArticlePay);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            // Doctor rows cover every order type except 5, including types not named in the title
            // chain, which leave the title as it was.
            OrderDoctorHolder holder1 = (OrderDoctorHolder) holder;
            final OrderDoctorBean doctor = myOrderListBean.getDoctor();
            holder1.tv_news_date.setText(myOrderListBean.getCreateDate());
            Glide.with(context).load(HttpUtils.PIC_ADRESS + doctor.getPhotoUrl())
                    .apply(new RequestOptions().error(R.drawable.ic_default_image)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder1.iv_news);
            // Joined with hyphens in the order name, hospital, title.
            holder1.tv_news_des.setText(doctor.getDoctorName() + "-" +
                    doctor.getHospital() + "-" + doctor.getTitle());
            holder1.tv_pay_number.setText("付费金额：￥" + myOrderListBean.getAmout());
            if (type == 1) {
                holder1.tv_news_title.setText("在线问诊");
            } else if (type == 2) {
                holder1.tv_news_title.setText("在线问诊");
            } else if (type == 5) {
                holder1.tv_news_title.setText("购买健康医讯");
            } else if (type==6){
                holder1.tv_news_title.setText("预约面诊");
            }
            // Both visibility and listener are cleared first; each state branch below that shows
            // the button also attaches its own listener, so a recycled row never runs another
            // order's action.
            holder1.tv_pay_state.setVisibility(View.GONE);
            holder1.tv_pay_state.setOnClickListener(null);
            //0未付款，1待医生确认，2已完成，3医生拒绝,4订单超时，5待评价 6已结束7退款中8已退款
            if (state == 0) {
                holder1.tv_news_state.setText("未付款");
                holder1.tv_pay_state.setText("去付款");
                holder1.tv_pay_state.setVisibility(View.VISIBLE);
                // For type 1 or 2 orders with no patient chosen (patientId 0), the
                // patient-selection action replaces the pay label set just above.
                if ((type==1||type==2) && myOrderListBean.getPatientId()==0){
                    holder1.tv_pay_state.setText("选择就诊者");
                    holder1.tv_pay_state.setVisibility(View.VISIBLE);
                    holder1.tv_pay_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(context,PatientSelectActivity.class);
                            Bundle bundle=new Bundle();
                            // The id passed on is DataCommon.yunXinId with the doctor's info id
                            // appended as text; for example, an info id of 42 gives yunXinId
                            // followed by "42".
                            bundle.putString(IntentConfig.DoctorYunXinId,DataCommon.yunXinId+myOrderListBean.getDoctor().getDoctorInfoId());
                            bundle.putString(IntentConfig.OrdeNumber,myOrderListBean.getOrderNo());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            } else if (state == 1) {
                holder1.tv_news_state.setText("等待医生确认");
                // Waiting for confirmation still offers patient selection when a type 1 or 2 order
                // has patientId 0; otherwise the button stays hidden.
                if ((type==1||type==2) && myOrderListBean.getPatientId()==0){
                    holder1.tv_pay_state.setText("选择就诊者");
                    holder1.tv_pay_state.setVisibility(View.VISIBLE);
                    holder1.tv_pay_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(context,PatientSelectActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putString(IntentConfig.DoctorYunXinId,DataCommon.yunXinId+myOrderListBean.getDoctor().getDoctorInfoId());
                            bundle.putString(IntentConfig.OrdeNumber,myOrderListBean.getOrderNo());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            } else if (state == 2) {
                holder1.tv_news_state.setText("购买成功");
                //付费面诊
                if (type==6){
                    holder1.tv_pay_state.setText("查看回执");
                    holder1.tv_pay_state.setVisibility(View.VISIBLE);
                    holder1.tv_pay_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(context,FaceReceiptActivity.class);
                            intent.putExtra(IntentConfig.PayRecordId,myOrderListBean.getPayRecordId());
                            context.startActivity(intent);
                        }
                    });
                }
            } else if (state == 3) {
                holder1.tv_news_state.setText("医生拒绝");
            } else if (state == 4) {
                holder1.tv_news_state.setText("等待超时");
            } else if (state == 5) {
                // State 5 clears the state text and uses the button as the rating action instead.
                holder1.tv_news_state.setText("");
                holder1.tv_pay_state.setText("点击评价");
                holder1.tv_pay_state.setVisibility(View.VISIBLE);
                holder1.tv_pay_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ScopeActivity gets the doctor's info id from the order's doctor, read
                        // again at click time.
                        Intent intent = new Intent(context, ScopeActivity.class);
                        intent.putExtra(IntentConfig.DoctorId, myOrderListBean.getDoctor().getDoctorInfoId());
                        context.startActivity(intent);
                    }
                });
            } else if (state == 6) {
                holder1.tv_news_state.setText("已结束");
            }else if (state==7){
                holder1.tv_news_state.setText("退款中");
            }else if (state==8){
                holder1.tv_news_state.setText("退款成功");
            }
        }
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 5 alone maps to the article layout; every other value, including unknown ones, maps
        // to the doctor layout.
        if (result.get(position).getType() == 5) {
            return OrderNews;
        } else {
            return OrderDoctor;
        }
    }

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
     * Replaces the list reference and redraws every row with notifyDataSetChanged, with no
     * per-item change detection.
     */
    public void refreshAdapter(List<MyOrderListBean> result){
         this.result=result;
         notifyDataSetChanged();
    }
}
