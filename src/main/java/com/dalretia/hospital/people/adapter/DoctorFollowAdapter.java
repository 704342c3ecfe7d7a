/*
 * Shows a list of doctors as cards built from DoctorBean entries, each with a photo, name, title,
 * hospital and department line, and specialty text. A tap anywhere on a card reports its position
 * through the DoctorFollowInter set by setOnItemFollow, which must be called before the first tap.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.DoctorBean;
import com.dalretia.hospital.people.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DoctorFollowAdapter extends RecyclerView.Adapter<DoctorFollowAdapter.DoctorFollowHolder> {
    private Context context;
    private List<DoctorBean> list;
    /**
     * Public, but it is meant to be assigned through setOnItemFollow.
     */
    public DoctorFollowInter followInter;

    /**
     * Keeps the caller's list reference; there is no setter here to replace it later.
     */
    public DoctorFollowAdapter(Context context, List<DoctorBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public DoctorFollowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorFollowHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_doctor_follw, parent, false));
    }

    @Override
    public void onBindViewHolder(DoctorFollowHolder holder, final int position) {
        // list must not be null, and position must be within its size.
        DoctorBean doctorFollowBean = list.get(position);
        // Prefixes the image base address to the relative photo path, with Glide's default caching
        // and no error placeholder.
        Glide.with(context).load(HttpUtils.PIC_ADRESS + doctorFollowBean.getPhotoUrl()).into(holder.riv_find_head);
        holder.riv_find_name.setText(doctorFollowBean.getDoctorName());
        holder.riv_find_title.setText(doctorFollowBean.getTitle());
        // Joins hospital and department with three spaces; for example "City Hospital" and
        // "Cardiology" give "City Hospital   Cardiology".
        holder.tv_hospital_department.setText(doctorFollowBean.getHospital() + "   " + doctorFollowBean.getDepartment());
        holder.tv_be_good.setText(doctorFollowBean.getBeGood());

        // The whole card is the tap target, and each bind replaces the listener with one for the
        // new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followInter.setOnFollow(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card for each list entry.
        return list.size();
    }

    class DoctorFollowHolder extends RecyclerView.ViewHolder {
        CardView item_search_doctor;
        RoundedImageView riv_find_head;
        TextView riv_find_name, riv_find_title, tv_hospital_department, tv_be_good;

        public DoctorFollowHolder(View itemView) {
            super(itemView);
            item_search_doctor = (CardView) itemView.findViewById(R.id.item_search_doctor);
            riv_find_head = (RoundedImageView) itemView.findViewById(R.id.riv_find_head);
            riv_find_name = (TextView) itemView.findViewById(R.id.riv_find_name);
            riv_find_title = (TextView) itemView.findViewById(R.id.riv_find_title);
            tv_hospital_department = (TextView) itemView.findViewById(R.id.tv_hospital_department);
            tv_be_good = (TextView) itemView.findViewById(R.id.tv_be_good);
        }
    }

    /**
     * Must be called before any card is tapped.
     */
    public void setOnItemFollow(DoctorFollowInter inter) {
        this.followInter = inter;
    }

    /**
     * Receives the adapter position of the tapped card.
     */
    public interface DoctorFollowInter {
        void setOnFollow(int position);
    }
}
