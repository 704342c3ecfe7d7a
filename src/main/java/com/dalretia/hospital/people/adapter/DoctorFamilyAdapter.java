/*
 * Lists family-doctor service purchases, one card for each entry in the list. onBindViewHolder
 * fills the photo, doctor, title, department and hospital fields, then uses serviceState to choose
 * the status text, its colour and which action button shows: 0 shows "待付款", 1 shows "服务中" and 2
 * shows "已结束" with the buy button in place of the pay button. The purchase date, payment method,
 * amount, remaining days and service period follow. Taps on either button are reported by position
 * through the ListDataCallBack, and setRefeshData swaps in a new list and redraws every row.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.dalretia.hospital.people.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DoctorFamilyAdapter extends RecyclerView.Adapter<DoctorFamilyAdapter.DoctorPayViewHolder> {
    private Context context;
    private List<MyDoctorRootBean.ResultBean.ListBean> list;
    /**
     * Set through setListDataCallBack and must be set before either button is tapped.
     */
    public ListDataCallBack callBack;

    public DoctorFamilyAdapter(Context context, List<MyDoctorRootBean.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public DoctorPayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorPayViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_order_doctor, parent, false));
    }

    @Override
    public void onBindViewHolder(DoctorPayViewHolder holder, final int position) {
        // list must not be null; getItemCount also reads its size.
        MyDoctorRootBean.ResultBean.ListBean listBean = list.get(position);
        // Prefixes the image base address to the relative photo path, shows ic_default_image if
        // loading fails, and skips the disk cache for these images.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + listBean.getPhotoUrl())
                .apply(new RequestOptions()
                        .error(R.drawable.ic_default_image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.riv_find_head);

        holder.riv_find_name.setText(listBean.getDoctorName());
        holder.tv_title_departments.setText(listBean.getTitle());
        holder.keshi.setText(listBean.getSecondDepartment());
        holder.tv_title_hospital.setText(listBean.getHospital());
        int serviceState = listBean.getServiceState();

        // Only 0, 1 and 2 are handled; any other value keeps whatever status text, colour and
        // button visibility the recycled holder last had.
        if (serviceState == 0) {
            holder.tv_news_state.setText("待付款");
            // Restores the layout's original colours, which is needed because a recycled holder
            // may still carry the textSix colour set for the ended state.
            holder.tv_news_state.setTextColor(holder.defaultStateColors);
            holder.tv_pay_state.setVisibility(View.VISIBLE);
            holder.buyFamily.setVisibility(View.GONE);
        } else if (serviceState == 1) {
            holder.tv_txt5.setText("当前剩余:" + listBean.getTimeRemaining() + "天");
            holder.tv_news_state.setText("服务中");
            holder.tv_news_state.setTextColor(holder.defaultStateColors);
            holder.tv_pay_state.setVisibility(View.VISIBLE);
            holder.buyFamily.setVisibility(View.GONE);
        } else if (serviceState == 2) {
            holder.tv_txt5.setText("当前剩余:" + 0 + "天");
            holder.tv_news_state.setText("已结束");
            //公共设置的属性
            holder.tv_pay_state.setVisibility(View.GONE);
            holder.buyFamily.setVisibility(View.VISIBLE);
            holder.tv_news_state.setTextColor(context.getResources().getColor(R.color.textSix));
            holder.buyFamily.setTextColor(context.getResources().getColor(R.color.color_base));
            holder.buyFamily.setBackgroundResource(R.drawable.corners_line_new);
        }
        holder.tv_txt3.setText("购买时间：" + listBean.getPayDate());

        // A payType other than 1, 2 or 3 leaves the method blank after "支付方式：".
        String payStyle = "";
        if (listBean.getPayType() == 1) {
            payStyle = "支付宝";
        } else if (listBean.getPayType() == 2) {
            payStyle = "微信";
        } else if (listBean.getPayType() == 3) {
            payStyle = "余额支付";
        }
        holder.tv_txt1.setText("支付方式：" + payStyle);
        holder.tv_pay_number.setText("支付金额：¥" + listBean.getAmount());

        // This runs for every state except ended and replaces the tv_txt5 text set in the branches above. For
        // example, a timeRemaining of 12 shows "当前剩余：12天" with a full-width colon.
        if (serviceState != 2) {
            holder.tv_txt5.setText("当前剩余：" + listBean.getTimeRemaining() + "天");
        }

        // For example, a duration of 30 shows "服务周期：30天".
        holder.tv_txt2.setText("服务周期：" + listBean.getDuration() + "天");

        // Each listener reports the position this holder was bound at, and binding again replaces
        // it.
        holder.tv_pay_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击条目回调
                callBack.onItemCount(position);
            }
        });
        holder.buyFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击条目回调
                callBack.onItemBuyFamily(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy, and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setRefeshData(List<MyDoctorRootBean.ResultBean.ListBean> listBeans) {
        this.list = listBeans;
        notifyDataSetChanged();
    }

    class DoctorPayViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView riv_find_head;
        TextView riv_find_name, tv_title_departments, keshi, tv_title_hospital, tv_txt1, tv_txt2, tv_txt3, tv_pay_number, tv_txt5, tv_pay_state, buyFamily, tv_news_state;
        /**
         * Taken in the constructor, before any bind has changed the status colour, so it holds the
         * layout's own colours.
         */
        ColorStateList defaultStateColors;

        public DoctorPayViewHolder(View itemView) {
            super(itemView);
            riv_find_head = (RoundedImageView) itemView.findViewById(R.id.iv_news);
            riv_find_name = (TextView) itemView.findViewById(R.id.tv_news_des);
            tv_title_departments = (TextView) itemView.findViewById(R.id.tv_title_departments);
            keshi = (TextView) itemView.findViewById(R.id.keshi);
            tv_title_hospital = (TextView) itemView.findViewById(R.id.tv_title_hospital);
            tv_txt1 = (TextView) itemView.findViewById(R.id.tv_txt1);
            tv_txt2 = (TextView) itemView.findViewById(R.id.tv_txt2);
            tv_txt3 = (TextView) itemView.findViewById(R.id.tv_txt3);
            tv_pay_number = (TextView) itemView.findViewById(R.id.tv_pay_number);
            tv_txt5 = (TextView) itemView.findViewById(R.id.tv_txt5);
            tv_pay_state = (TextView) itemView.findViewById(R.id.tv_pay_state);
            buyFamily = (TextView) itemView.findViewById(R.id.buyFamily);
            tv_news_state = (TextView) itemView.findViewById(R.id.tv_news_state);
            defaultStateColors = tv_news_state.getTextColors();
        }
    }

    public void setListDataCallBack(ListDataCallBack listDataCallBack) {
        this.callBack = listDataCallBack;
    }

    /**
     * The position given to both methods is the adapter position the tapped card was bound at.
     */
    public interface ListDataCallBack {
        void onItemCount(int position);

        void onItemBuyFamily(int position);
    }
}
