/*
 * Shows news items in a RecyclerView, with an optional banner row on top whenever a NewsPicBean is
 * passed in. getItemViewType picks one of five layouts for each position: the banner at position
 * 0, a video layout for video-type items, and otherwise a layout chosen by how many images the
 * item has. onCreateViewHolder inflates the matching layout and onBindViewHolder fills its text
 * and images through Glide, so all three methods must agree on the same type constants and the
 * same one-row banner offset. Taps on news rows go to the HotNewsClickInterface registered through
 * hotNewsClickItem, while a tap on the banner opens WebShareUtilsActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.WebShareUtilsActivity;
import com.dalretia.hospital.people.bean.AdverListBean;
import com.dalretia.hospital.people.bean.HosNewsBean;
import com.dalretia.hospital.people.bean.NewsPicBean;
import com.dalretia.hospital.people.bean.VideoUrl;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter {
    /**
     * Registered through hotNewsClickItem; every news row's click listener calls it directly, so
     * it has to be set before the user can tap a row.
     */
    public HotNewsClickInterface hotNewsClickInterface;

    /**
     * A null picBean means no banner row; a non-null one adds a row at position 0 and moves every
     * news item down by one position.
     */
    public NewsListAdapter(Context context, List<HosNewsBean> result, NewsPicBean picBean) {
        this.context = context;
        this.result = result;
        bannerUrlList.clear();
        this.picBean = picBean;
    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they have to stay distinct or two layouts would share one holder type.
     */
    private final int PicNoState = 0;
    private final int PicOneState = 1;
    private final int PicThreeState = 2;
    private final int VideoState = 3;
    private final int PicState = 4;
    private List<String> bannerUrlList = new ArrayList<>();
    private Context context;
    private List<HosNewsBean> result;
    private NewsPicBean picBean;
    private static final String TAG = "NewsListAdapter";
    private List<AdverListBean> adList;

    @Override
    public int getItemViewType(int position) {
        if (picBean != null && position == 0) {
            return PicState;
        }
        // Removes the banner offset: with a banner, position 3 reads result index 2; without one
        // it reads index 3.
        int LdataPosition = position;
        if (picBean != null) {
            LdataPosition = position - 1;
        }
        HosNewsBean hosNewsBean = result.get(LdataPosition);
        // A type equal to DataCommon.IsVideo uses the video layout whatever images the item has.
        if (hosNewsBean.getType() == DataCommon.IsVideo) {//视频
            return VideoState;
        } else {//图文
            List<VideoUrl> imgList = hosNewsBean.getImgList();
            // A null or empty image list falls back to the text-only layout.
            if (imgList == null || imgList.size() == 0) {
                return PicNoState;
            } else {
                // Exactly one image selects the single-image layout; two or more all go to the
                // multi-image layout, so an item with 2 images uses it too.
                if (imgList.size() == 1) {
                    return PicOneState;
                } else {
                    return PicThreeState;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the banner as an extra row, e.g. 5 news items plus a banner gives 6; result has
        // to be non-null for either branch.
        if (picBean == null) {
            return result.size();
        } else {
            return result.size() + 1;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // A view type outside the five codes matches no case and leaves viewHolder null.
        switch (viewType) {
            case PicNoState:
                viewHolder = new PicNoStateHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_pic_no, parent, false));
                break;
            case PicOneState:
                viewHolder = new PicOneStateHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_pic_one, parent, false));
                break;
            case PicThreeState:
                viewHolder = new PicThreeStateHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_pic_three, parent, false));
                break;
            case VideoState:
                viewHolder = new VideoStateHolde(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_pic_video, parent, false));
                break;
            case PicState:
                viewHolder = new PicHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_news_pic, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty list skips binding of news rows; the banner row is still bound.
        if ((result == null || result.size() == 0) && holder.getItemViewType() != PicState) {
            return;
        }

        HosNewsBean hosNewsBean = null;
        // The banner row reads no news item, so hosNewsBean stays null for it.
        if (picBean != null && holder.getItemViewType() != PicState) {
            // Subtracts the banner row, so adapter position 1 reads result index 0.
            hosNewsBean = result.get(position - 1);
        } else if (holder.getItemViewType() != PicState) {
            hosNewsBean = result.get(position);
        }

        // Only the text-only layout loads this avatar; the item's photo path is appended to the
        // HttpUtils.PIC_ADRESS prefix.
        String iconUrl = hosNewsBean == null ? null : HttpUtils.PIC_ADRESS + hosNewsBean.getPublisherPhoto();
        switch (holder.getItemViewType()) {
            case PicNoState: //无图
                PicNoStateHolder picNoStateHolder = (PicNoStateHolder) holder;
                picNoStateHolder.tv_pic_title.setText(hosNewsBean.getTitle());
                picNoStateHolder.tv_send_name.setText(hosNewsBean.getPublisherName());
                picNoStateHolder.tv_speak_number.setText(hosNewsBean.getComCount() + "");
                picNoStateHolder.tv_zan_number.setText(hosNewsBean.getZanCount() + "");
                // DiskCacheStrategy.NONE keeps the image out of Glide's disk cache, so a bind that
                // misses the memory cache fetches it again; a failed load shows ic_default_image.
                Glide.with(context)
                        .load(iconUrl)
                        .apply(new RequestOptions()
                                .error(R.drawable.ic_default_image)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(picNoStateHolder.riv_news_avatar);
                // Both branches set visibility because holders are recycled; isPay 0 hides the
                // paid label and any other value shows it.
                if (hosNewsBean.getIsPay() == 0) {
                    picNoStateHolder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    picNoStateHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }
                // The listener captures the adapter position at bind time, banner row included, so
                // with a banner the first news item reports 1, not 0; to read result the receiver
                // has to subtract one when a banner is shown.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            case PicOneState://1图
                PicOneStateHolder picOnStateHolder = (PicOneStateHolder) holder;
                picOnStateHolder.tv_pic_title.setText(hosNewsBean.getTitle());
                picOnStateHolder.tv_send_name.setText(hosNewsBean.getPublisherName());
                picOnStateHolder.tv_speak_number.setText(hosNewsBean.getComCount() + "");
                picOnStateHolder.tv_zan_number.setText(hosNewsBean.getZanCount() + "");
                // The first image URL is loaded as stored, without the PIC_ADRESS prefix used for
                // the avatar and banner; the list has at least one entry here because
                // getItemViewType chose this layout from its size.
                String newUrl = hosNewsBean.getImgList().get(0).getUrl();
                Glide.with(context)
                        .load(newUrl)
                        .apply(new RequestOptions()
                                .error(R.drawable.icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(picOnStateHolder.iv_pic);
                if (hosNewsBean.getIsPay() == 0) {
                    picOnStateHolder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    picOnStateHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            case PicThreeState://多
                PicThreeStateHolder picThreeStateHolder = (PicThreeStateHolder) holder;
                picThreeStateHolder.tv_pic_title.setText(hosNewsBean.getTitle());
                picThreeStateHolder.tv_send_name.setText(hosNewsBean.getPublisherName());
                picThreeStateHolder.tv_speak_number.setText(hosNewsBean.getComCount() + "");
                picThreeStateHolder.tv_zan_number.setText(hosNewsBean.getZanCount() + "");
                // Only the first image is loaded, into iv_pic1, even when the item has two or
                // more.
                String multiUrl = hosNewsBean.getImgList().get(0).getUrl();
                Glide.with(context)
                        .load(multiUrl)
                        .apply(new RequestOptions()
                                .error(R.drawable.icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(picThreeStateHolder.iv_pic1);
                if (hosNewsBean.getIsPay() == 0) {
                    picThreeStateHolder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    picThreeStateHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            // The video row binds only text, counts and the paid label; no thumbnail or avatar is
            // loaded.
            case VideoState:
                VideoStateHolde videoStateHolde = (VideoStateHolde) holder;
                videoStateHolde.tv_pic_title.setText(hosNewsBean.getTitle());
                videoStateHolde.tv_send_name.setText(hosNewsBean.getPublisherName());
                videoStateHolde.tv_speak_number.setText(hosNewsBean.getComCount() + "");
                videoStateHolde.tv_zan_number.setText(hosNewsBean.getZanCount() + "");
                if (hosNewsBean.getIsPay() == 0) {
                    videoStateHolde.tv_is_pay.setVisibility(View.GONE);
                } else {
                    videoStateHolde.tv_is_pay.setVisibility(View.VISIBLE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            case PicState://广告页
                PicHolder picHolder = (PicHolder) holder;
                // The banner image path is prefixed with HttpUtils.PIC_ADRESS; a failed load shows
                // icon_error_video.
                String urlImg = HttpUtils.PIC_ADRESS + picBean.getImgUrl();
                Glide.with(context)
                        .load(urlImg)
                        .apply(new RequestOptions()
                                .error(R.drawable.icon_error_video)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(picHolder.iv_pic);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the banner's page URL and title to WebShareUtilsActivity under
                        // the IntentConfig keys, starting it from the adapter's context.
                        Intent intent = new Intent(context, WebShareUtilsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(IntentConfig.WebUrl, picBean.getPathUrl());
                        bundle.putString(IntentConfig.Title, picBean.getTitle());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;
        }

    }

    /**
     * Holder for the banner row; only its image view is looked up.
     */
    class PicHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;

        public PicHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }

    //    无图
    class PicNoStateHolder extends RecyclerView.ViewHolder {
        ImageView riv_news_avatar;
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        TextView tv_is_pay;

        public PicNoStateHolder(View itemView) {
            super(itemView);
            tv_pic_title = itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = itemView.findViewById(R.id.tv_speak_number);
            tv_is_pay = itemView.findViewById(R.id.tv_is_pay);
        }
    }

    //    1图
    class PicOneStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_pic;
        TextView tv_is_pay;

        public PicOneStateHolder(View itemView) {
            super(itemView);
            tv_pic_title = itemView.findViewById(R.id.tv_pic_title);
            tv_send_name = itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = itemView.findViewById(R.id.tv_speak_number);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_is_pay = itemView.findViewById(R.id.tv_is_pay);
        }

    }

    //    3图
    class PicThreeStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_pic1;
        TextView tv_is_pay;

        public PicThreeStateHolder(View itemView) {
            super(itemView);
            tv_pic_title = itemView.findViewById(R.id.tv_pic_title);
            tv_send_name = itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = itemView.findViewById(R.id.tv_speak_number);
            iv_pic1 = itemView.findViewById(R.id.iv_pic1);
            tv_is_pay = itemView.findViewById(R.id.tv_is_pay);
        }
    }

    //    视频布局
    class VideoStateHolde extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        RelativeLayout ll_pic;
        TextView tv_is_pay;

        public VideoStateHolde(View itemView) {
            super(itemView);
            tv_pic_title = itemView.findViewById(R.id.tv_pic_title);
            tv_send_name = itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = itemView.findViewById(R.id.tv_speak_number);
            tv_is_pay = itemView.findViewById(R.id.tv_is_pay);
        }
    }

    /**
     * Replaces the list reference and rebinds every row with notifyDataSetChanged; picBean is
     * kept, so the banner row stays when one was given.
     */
    public void refershContent(List<HosNewsBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    /**
     * Registers the row click listener; a later call replaces the earlier one.
     */
    public void hotNewsClickItem(HotNewsClickInterface hotNewsClickInterface) {
        this.hotNewsClickInterface = hotNewsClickInterface;
    }

    /**
     * Receives the adapter position of a tapped news row, which counts the banner row when a
     * banner is shown.
     */
    public interface HotNewsClickInterface {
        void onClickItem(int position);
    }
}
