/*
 * Shows doctor search results in a RecyclerView: a header row with an ad banner and three filter
 * buttons, an optional placeholder row, then one card for each DoctorInfoBean. errcode chooses the
 * layout. With 0 the list is the header plus the cards; any other value puts the placeholder at
 * position 1. getItemCount, getItemViewType and the index shift in onBindViewHolder all depend on
 * it. Filter taps go to the OnSelectSeniorityListener given to setOnSelectListener. Banner taps
 * open HelpActivity with the ad's outUrl, and card taps open DoctorNewsDesActivity. Banner image
 * addresses are built once in the constructor, and notifyDataChanged replaces only the doctor list
 * and errcode.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.DoctorNewsDesActivity;
import com.dalretia.hospital.people.activity.HelpActivity;
import com.dalretia.hospital.people.bean.AdverListBean;
import com.dalretia.hospital.people.bean.DoctorInfoBean;
import com.dalretia.hospital.people.bean.SearchDoctorBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.GlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class FindDoctorAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * These view type codes must agree across getItemViewType, onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int FindDoctor_TOP = 0;
    private final int FindDoctor_Sys = 1;
    private final int FindDoctor_Content = 2;
    private List<DoctorInfoBean> list;
    private List<AdverListBean> adverListBeans;
    /**
     * Built in the same order as adverListBeans, so a banner index is also an index into that
     * list.
     */
    private List<String> bannerUrlList = new ArrayList<>();
    private int errcode = 0;
    private boolean isNotify;

    public FindDoctorAdapter(Context context, SearchDoctorBean searchDoctorBean, int errcode, boolean isNotify) {
        this.context = context;
        this.list = searchDoctorBean.getList();
        adverListBeans = searchDoctorBean.getAdList();
        this.errcode = errcode;
        this.isNotify = isNotify;
        // Each image address is HttpUtils.PIC_ADRESS followed by the ad's image path. An empty ad
        // list leaves the banner with no images.
        List<AdverListBean> adList = searchDoctorBean.getAdList();
        for (int i = 0; i < adList.size(); i++) {
            bannerUrlList.add(HttpUtils.PIC_ADRESS + adList.get(i).getImageUrl());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header type always uses the header layout. The placeholder row has its own layout,
        // and every other type, including doctor cards, uses the card layout.
        if (viewType == FindDoctor_TOP) {
            return new FindDoctorHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_doctor, parent, false));
        } else if (viewType == FindDoctor_Sys) {
            return new FindDoctorSysEmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_sys, parent, false));
        } else {
            return new ContentDoctorHeadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_content, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The switch goes by the holder's type, so each case casts to the holder class that
        // onCreateViewHolder built for that type.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case FindDoctor_TOP:
                final FindDoctorHeadHolder findDoctorHeadHolder = (FindDoctorHeadHolder) holder;
                // The banner is set up again and restarted each time the header is bound, with the
                // Glide loader, the prebuilt addresses, auto-play and a 2000 ms interval.
                findDoctorHeadHolder.banner.setImageLoader(new GlideImageLoader());
                findDoctorHeadHolder.banner.setImages(bannerUrlList);
                //设置是否自动轮播（不设置则默认自动）
                findDoctorHeadHolder.banner.isAutoPlay(true);
                //设置轮播间隔时间
                findDoctorHeadHolder.banner.setDelayTime(2000);
                findDoctorHeadHolder.banner.start();
                findDoctorHeadHolder.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (!AppHelper.isFastClick()) {
                            Intent intent2 = new Intent(context, HelpActivity.class);
                            intent2.putExtra(IntentConfig.WebUrl, adverListBeans.get(position).getOutUrl());
                            intent2.putExtra(IntentConfig.Title, "banner联动");
                            context.startActivity(intent2);
                        }
                    }
                });
                findDoctorHeadHolder.rl_area.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All three filter rows need the listener from setOnSelectListener before
                        // the first tap. Each one passes the header's own label TextView, so the
                        // listener can update the shown choice.
                        onSelectSeniorityListener.onSelectArea(findDoctorHeadHolder.tv_select_area);
                    }
                });

                findDoctorHeadHolder.rl_offices.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectSeniorityListener.onSelectOffices(findDoctorHeadHolder.tv_select_offices);
                    }
                });
                findDoctorHeadHolder.rl_seniority.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectSeniorityListener.onClick(findDoctorHeadHolder.tv_select_age);
                    }
                });
                break;
            case FindDoctor_Sys:
                // The placeholder row has no data to bind.
                break;
            case FindDoctor_Content:
                // Turns the adapter position into a list index by removing the rows above the
                // cards. With errcode 0, position 1 becomes index 0. With a nonzero errcode,
                // position 2 becomes index 0.
                if (errcode == 0) {
                    position -= 1;
                } else {
                    position -= 2;
                }
                ContentDoctorHeadHolder contentDoctorHeadHolder = (ContentDoctorHeadHolder) holder;
                final DoctorInfoBean doctorInfoBean = list.get(position);
                // The photo address gets the same PIC_ADRESS prefix as the banner. The disk cache
                // is skipped, there is no animation, and ic_default_image is shown if loading
                // fails.
                Glide.with(context).load(HttpUtils.PIC_ADRESS + doctorInfoBean.getPhotoUrl())
                        .apply(new RequestOptions().
                                error(R.drawable.ic_default_image)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .dontAnimate())
                        .into(contentDoctorHeadHolder.riv_find_head);
                contentDoctorHeadHolder.riv_find_name.setText(doctorInfoBean.getDoctorName());
                contentDoctorHeadHolder.riv_find_title.setText(doctorInfoBean.getTitle());

                double distance = doctorInfoBean.getDistance();
                // A negative distance hides the label. Otherwise the raw double is shown with a KM
                // suffix, so 1.5 shows as "1.5KM". Both branches set visibility because holders
                // are recycled.
                if (distance < 0) {
                    contentDoctorHeadHolder.tv_distance.setVisibility(View.GONE);
                } else {
                    contentDoctorHeadHolder.tv_distance.setVisibility(View.VISIBLE);
                    contentDoctorHeadHolder.tv_distance.setText(distance + "KM");
                }
                contentDoctorHeadHolder.tv_hospital_department.setText(doctorInfoBean.getHospital() + "  " + doctorInfoBean.getDepartment());
                contentDoctorHeadHolder.tv_be_good.setText(doctorInfoBean.getBeGood());
                contentDoctorHeadHolder.tv_online.setText("在线咨询：￥" + doctorInfoBean.getOnLinePrice() + "/次");
                // The score is cut down to an int before display, so 4.8 shows as "4".
                contentDoctorHeadHolder.tv_star_count.setText((int) (doctorInfoBean.getScore()) + "");
                // The offline-price label shows only for a price above zero. Both branches set
                // visibility so a recycled card does not keep the old state.
                if (doctorInfoBean.getUnLinePrice() > 0) {
                    contentDoctorHeadHolder.tv_unline.setVisibility(View.VISIBLE);
                } else {
                    contentDoctorHeadHolder.tv_unline.setVisibility(View.GONE);
                }
                contentDoctorHeadHolder.item_search_doctor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DoctorNewsDesActivity.class);
                        intent.putExtra(IntentConfig.DoctorId, doctorInfoBean.getDoctorInfoId());
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Five doctors give 6 rows with errcode 0 and 7 rows otherwise. An empty list with a
        // nonzero errcode still shows the header and the placeholder.
        if (errcode == 0) {
            return list.size() + 1;
        } else {
            return list.size() + 2;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Position 1 is the placeholder only when errcode is
        // nonzero; every other position is a doctor card.
        if (errcode == 0) {
            if (position == 0) {
                return FindDoctor_TOP;
            } else {
                return FindDoctor_Content;
            }
        } else {
            if (position == 0) {
                return FindDoctor_TOP;
            } else if (position == 1) {
                return FindDoctor_Sys;
            } else {
                return FindDoctor_Content;
            }
        }
    }

    /**
     * Only the doctor list and errcode change. The banner images and adverListBeans stay as the
     * constructor built them, so banner taps still index the original ads.
     */
    public void notifyDataChanged(List<DoctorInfoBean> list, int errcode, boolean isNotify) {
        this.list = list;
        this.errcode = errcode;
        notifyDataSetChanged();
    }

    class ContentDoctorHeadHolder extends RecyclerView.ViewHolder {
        CardView item_search_doctor;
        RoundedImageView riv_find_head;
        TextView riv_find_name;
        TextView riv_find_title;
        TextView tv_star_count;
        TextView tv_distance;
        TextView tv_hospital_department;
        TextView tv_be_good;
        TextView tv_online;
        TextView tv_unline;

        public ContentDoctorHeadHolder(View itemView) {
            super(itemView);
            item_search_doctor = itemView.findViewById(R.id.item_search_doctor);
            riv_find_head = itemView.findViewById(R.id.riv_find_head);
            riv_find_name = itemView.findViewById(R.id.riv_find_name);
            riv_find_title = itemView.findViewById(R.id.riv_find_title);
            tv_star_count = itemView.findViewById(R.id.tv_star_count);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_hospital_department = itemView.findViewById(R.id.tv_hospital_department);
            tv_be_good = itemView.findViewById(R.id.tv_be_good);
            tv_online = itemView.findViewById(R.id.tv_online);
            tv_unline = itemView.findViewById(R.id.tv_unline);
        }
    }

    class FindDoctorHeadHolder extends RecyclerView.ViewHolder {
        Banner banner;
        RelativeLayout rl_area, rl_offices, rl_seniority;
        ImageView iv_select_no, iv_offices_no, iv_select_age;
        TextView tv_select_area, tv_select_offices, tv_select_age;

        public FindDoctorHeadHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            rl_area = itemView.findViewById(R.id.rl_area);
            rl_offices = itemView.findViewById(R.id.rl_offices);
            rl_seniority = itemView.findViewById(R.id.rl_seniority);
            iv_select_no = itemView.findViewById(R.id.iv_select_no);
            iv_offices_no = itemView.findViewById(R.id.iv_offices_no);
            iv_select_age = itemView.findViewById(R.id.iv_select_age);
            tv_select_area = itemView.findViewById(R.id.tv_select_area);
            tv_select_offices = itemView.findViewById(R.id.tv_select_offices);
            tv_select_age = itemView.findViewById(R.id.tv_select_age);

        }
    }

    /**
     * This holder binds no views; the item_find_sys layout fills the row by itself.
     */
    class FindDoctorSysEmptyHolder extends RecyclerView.ViewHolder {
        public FindDoctorSysEmptyHolder(View itemView) {
            super(itemView);
        }
    }

    //当前监听接口
    public interface OnSelectSeniorityListener {
        /**
         * onClick is called from the seniority row with tv_select_age, onSelectArea with
         * tv_select_area, and onSelectOffices with tv_select_offices, whatever the parameter names
         * say.
         */
        void onClick(TextView tv_select_age);

        void onSelectArea(TextView tv_select_age);

        void onSelectOffices(TextView tv_select_age);
    }

    /**
     * Stays null until setOnSelectListener is called; the header's filter rows read it on every
     * tap.
     */
    private OnSelectSeniorityListener onSelectSeniorityListener;

    public void setOnSelectListener(OnSelectSeniorityListener onSelectSeniorityListener) {
        this.onSelectSeniorityListener = onSelectSeniorityListener;
    }
}
