/*
 * Binds a list of doctor records to RecyclerView rows and opens a doctor's detail screen when a
 * row is tapped. The caller supplies the context, the list and a pair of coordinates.
 * onBindViewHolder fills each row from the record at its position, and the click handler passes
 * the doctor id and the stored coordinates to the detail screen. notifyDataChanged swaps the list
 * and redraws every row, so getItemCount and onBindViewHolder always read the latest list.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.bean.DoctorInfoBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * <p>说明：查找医生
 */

public class FindDoctorsAdapter extends RecyclerView.Adapter<FindDoctorsAdapter.ContentDoctorHeadHolder> {

    /**
     * Used both for Glide requests and for starting the detail activity, so it must stay valid
     * while rows are being bound and clicked.
     */
    private Context context;
    private List<DoctorInfoBean> result;
    /**
     * These coordinates are only passed on in the click intent; nothing else in the adapter reads
     * them.
     */
    private double latitude;
    private double longitude;

    /**
     * The parameter order puts longitude before latitude, the reverse of the field declarations,
     * so callers must pass them in that order.
     */
    public FindDoctorsAdapter(Context context, List<DoctorInfoBean> result, double longitude, double latitude) {
        this.context = context;
        this.result = result;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @NonNull
    @Override
    public ContentDoctorHeadHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        return new ContentDoctorHeadHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_content, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContentDoctorHeadHolder holder, int position) {
        // The avatar URL is the shared picture prefix plus the record's photo path. The request
        // skips the disk cache and animation, and shows the default image if loading fails.
        final DoctorInfoBean doctorInfoBean = result.get(position);
        // 加载头像
        Glide.with(context).load(HttpUtils.PIC_ADRESS + doctorInfoBean.getPhotoUrl()).apply(new RequestOptions()
                .error(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate())
                .into(holder.riv_find_head);
        // 设置姓名
        holder.riv_find_name.setText(doctorInfoBean.getDoctorName());
        // 设置职称
        holder.riv_find_title.setText(doctorInfoBean.getTitle());

        double distance = doctorInfoBean.getDistance();
        // A negative distance hides the label. Zero or more shows it as the raw double followed by
        // KM, so 2.5 gives 2.5KM.
        if (distance < 0) {
            holder.tv_distance.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because rows are recycled and may still carry the
            // previous doctor's state.
            holder.tv_distance.setVisibility(View.VISIBLE);
            holder.tv_distance.setText(distance + "KM");
        }
        // 设置单位跟科室
        holder.tv_hospital_department.setText(doctorInfoBean.getHospital() + "  " + doctorInfoBean.getDepartment());
        // 设置擅长
        holder.tv_be_good.setText(doctorInfoBean.getBeGood());
        // 设置星级 评分
        holder.tv_star_count.setText(((int) doctorInfoBean.getScore()) + "");

        // 设置收费方式
        double onLinePrice = doctorInfoBean.getOnLinePrice();
        // Only a positive price is shown. The double is concatenated as is, so a price of 30
        // becomes ¥30.0/次.
        if (onLinePrice > 0) {
            holder.tv_online.setVisibility(View.VISIBLE);
            String s1 = "¥" + onLinePrice + "/次";
            holder.tv_online.setText(s1);
        } else {
            holder.tv_online.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and captures this position's record, so a recycled
        // row always opens the doctor it currently shows.
        holder.item_search_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records an analytics event before navigating.
                MobclickAgent.onEvent(context, "Findoctor");
                Intent intent = new Intent(context, DoctorNewsDesActivity.class);
                intent.putExtra(IntentConfig.DoctorId, doctorInfoBean.getDoctorInfoId());
                // These are the coordinates given to the constructor, not values taken from the
                // record.
                intent.putExtra(IntentConfig.Longitude, longitude);
                intent.putExtra(IntentConfig.Latitude, latitude);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    /**
     * Stores the given list reference in place of the old one and redraws all rows without
     * per-item change events.
     */
    public void notifyDataChanged(List<DoctorInfoBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    /**
     * Looks up every row view once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class ContentDoctorHeadHolder extends RecyclerView.ViewHolder {
        RoundedImageView riv_find_head;
        TextView riv_find_name;
        TextView riv_find_title;
        TextView tv_star_count;
        TextView tv_distance;
        TextView tv_hospital_department;
        TextView tv_be_good;
        TextView tv_online;
        TextView tv_unline;
        RelativeLayout item_search_doctor;

        public ContentDoctorHeadHolder(View itemView) {
            super(itemView);
            item_search_doctor = (RelativeLayout) itemView.findViewById(R.id.item_search_doctor);
            riv_find_head = (RoundedImageView) itemView.findViewById(R.id.riv_find_head);
            riv_find_name = (TextView) itemView.findViewById(R.id.riv_find_name);
            riv_find_title = (TextView) itemView.findViewById(R.id.riv_find_title);
            tv_star_count = (TextView) itemView.findViewById(R.id.tv_star_count);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_hospital_department = (TextView) itemView.findViewById(R.id.tv_hospital_department);
            tv_be_good = (TextView) itemView.findViewById(R.id.tv_be_good);
            tv_online = (TextView) itemView.findViewById(R.id.tv_online);
            tv_unline = (TextView) itemView.findViewById(R.id.tv_unline);

        }
    }


}
