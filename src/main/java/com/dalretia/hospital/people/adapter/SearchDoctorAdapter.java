/*
 * Lists doctor search results in a RecyclerView, and the errCode given at construction chooses the
 * row layout. With errCode 0 each row is a doctor card. With DataCommon.SysEmpty an
 * item_find_empty header takes position 0 and the doctors follow, shifted by one. Any other value
 * makes every row the empty layout. getItemCount, getItemViewType and onBindViewHolder each derive
 * this layout from errCode, so they must change together.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SearchDoctorAdapter extends RecyclerView.Adapter {

    /**
     * Replaced wholesale by notifyDataChanged; it must be non-null, since getItemCount calls
     * size() on it.
     */
    private List<DoctorInfoBean> list;

    /**
     * View type for the header row, which binds no data.
     */
    private final int SearchDoctor_TOP = 0;

    /**
     * View type for a doctor card; onCreateViewHolder treats any other type as a header.
     */
    private final int SearchDoctor_Content = 1;

    /**
     * Fixed at construction; notifyDataChanged does not update it, so a list swapped in later
     * keeps the layout chosen here.
     */
    private int errCode;

    private Context context;
    private OnItemClickListener onItemClickListener;

    public SearchDoctorAdapter(Context context, List<DoctorInfoBean> list, int errCode) {
        this.context = context;
        this.list = list;
        this.errCode = errCode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SearchDoctor_Content) {
            return new SearchDoctorContentHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_find_content, parent, false));
        } else {
            return new SearchDoctorTopHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_find_empty, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's view type; header holders fall through to default and bind
        // nothing.
        switch (holder.getItemViewType()) {
            case SearchDoctor_Content:
                int pos = position;
                // the empty-result header occupies position 0
                if (errCode == DataCommon.SysEmpty) {
                    pos--;
                }
                SearchDoctorContentHolder contentHolder = (SearchDoctorContentHolder) holder;
                // Example: with SysEmpty and three doctors there are four rows; position 1 reads
                // list.get(0) and position 3 reads list.get(2).
                final DoctorInfoBean doctorInfoBean = list.get(pos);
                // The photo URL is PIC_ADRESS plus the bean's path; disk caching is off for these
                // images, and a failed load shows ic_default_image.
                Glide.with(context).load(HttpUtils.PIC_ADRESS + doctorInfoBean.getPhotoUrl()).apply(new RequestOptions()
                        .error(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(contentHolder.riv_find_head);
                contentHolder.riv_find_name.setText(doctorInfoBean.getDoctorName());

                contentHolder.riv_find_title.setText(doctorInfoBean.getTitle());

                double distance = doctorInfoBean.getDistance();
                // A negative distance hides the label; zero and above print the raw double, so 2.5
                // shows as "2.5KM" and 3 as "3.0KM". Both branches set visibility because holders
                // are recycled from other rows.
                if(distance < 0){
                    contentHolder.tv_distance.setVisibility(View.GONE);
                }else {
                    contentHolder.tv_distance.setVisibility(View.VISIBLE);
                    contentHolder.tv_distance.setText(distance + "KM");
                }

                contentHolder.tv_hospital_department.setText(doctorInfoBean.getHospital() + "  " + doctorInfoBean.getDepartment());

                contentHolder.tv_be_good.setText(doctorInfoBean.getBeGood());

                // The cast truncates toward zero, so a score of 4.8 shows as "4".
                contentHolder.tv_star_count.setText(((int) doctorInfoBean.getScore()) + "");

                double price = doctorInfoBean.getOnLinePrice();
                // Only a positive online price is shown, with DataCommon.PriceUnit appended to the
                // double's text; zero or less hides the label.
                if (price > 0) {
                    String finalPrice = price + DataCommon.PriceUnit;
                    contentHolder.tv_online.setVisibility(View.VISIBLE);
                    contentHolder.tv_online.setText(finalPrice);
                } else {
                    contentHolder.tv_online.setVisibility(View.GONE);
                }

                contentHolder.item_search_doctor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The DoctorId extra carries getDoctorInfoId() from the search bean.
                        Intent intent = new Intent(context, DoctorNewsDesActivity.class);
                        intent.putExtra(IntentConfig.DoctorId, doctorInfoBean.getDoctorInfoId());
                        context.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row whenever errCode is not 0, matching getItemViewType: for SysEmpty that row
        // is the header at position 0, and for other codes all list.size()+1 rows are headers.
        return errCode == 0 ? list.size() : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (errCode == DataCommon.SysEmpty) {
            if (position == 0) {
                return SearchDoctor_TOP;
            } else {
                return SearchDoctor_Content;
            }
        } else if (errCode == 0) {
            return SearchDoctor_Content;
        } else {
            return SearchDoctor_TOP;
        }
    }

    /**
     * notifyDataSetChanged rebinds every row; errCode is left as constructed.
     */
    public void notifyDataChanged(List<DoctorInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Holds the card views, found once per inflated item_find_content row.
     */
    class SearchDoctorContentHolder extends RecyclerView.ViewHolder {
        RelativeLayout item_search_doctor;
        RoundedImageView riv_find_head;
        TextView riv_find_name;
        TextView riv_find_title;
        TextView tv_star_count;
        TextView tv_distance;
        TextView tv_hospital_department;
        TextView tv_be_good;
        TextView tv_online;
        TextView tv_unline;

        public SearchDoctorContentHolder(View itemView) {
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

    class SearchDoctorTopHolder extends RecyclerView.ViewHolder {
        public SearchDoctorTopHolder(View itemView) {
            super(itemView);
        }
    }

    private interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
