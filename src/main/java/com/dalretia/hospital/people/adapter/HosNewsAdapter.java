/*
 * Shows a hospital news feed in a RecyclerView, with an advert banner at adapter position 0 and
 * one news row per HosNewsBean after it. getItemCount adds one slot for the banner, and
 * getItemViewType maps each later position to the bean at position - 1. It picks a video layout or
 * a no-picture, one-picture or three-picture layout from the bean's type and URL list.
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. News taps go to
 * the listener set through hotNewsClickItem, and banner taps open HelpPagerActivity with the
 * advert's outUrl.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.dalretia.hospital.people.activity.HelpPagerActivity;
import com.dalretia.hospital.people.bean.AdverListBean;
import com.dalretia.hospital.people.bean.HosNewsBean;
import com.dalretia.hospital.people.bean.PicListBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.GlideImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院新闻列表
 */
public class HosNewsAdapter extends RecyclerView.Adapter {

    /**
     * 无图状态
     */
    private final int PicNoState = 0;
    /**
     * 1张图状态
     */
    private final int PicOneState = 1;
    /**
     * 3张图状态
     */
    private final int PicThreeState = 2;
    /**
     * News rows backed by this adapter; the bean at index i is drawn at adapter position i + 1
     * because position 0 is taken by the banner. refershContent replaces this reference.
     */
    private List<HosNewsBean> result;
    private Context context;
    private static final String TAG = "HosNewsAdapter";
    /**
     * 视频状态
     */
    private final int VideoState = 3;

    /**
     * 轮播图状态
     */
    private final int bannerState = 4;

    /**
     * Adverts for the banner; banner page k reads its image and outUrl from adList.get(k), so both
     * stay in the same order.
     */
    private List<AdverListBean> adList;

    /**
     * Scratch list of full banner image URLs, rebuilt from adList each time the banner row is
     * bound and then handed to the Banner view.
     */
    private List<String> bannerUrlList = new ArrayList<>();

    public HosNewsAdapter(Context context, List<HosNewsBean> result, List<AdverListBean> adList) {
        this.context = context;
        this.result = result;
        this.adList = adList;
        bannerUrlList.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the five constants, which are the only values
        // getItemViewType returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case PicNoState://无图状态
                viewHolder = new PicNoStateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_no, parent, false));
                break;
            case PicOneState://1张图状态
                viewHolder = new PicOneStateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_one, parent, false));
                break;
            case PicThreeState://3个图片状态
                viewHolder = new PicThreeStateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_three, parent, false));
                break;
            case VideoState://视频状态
                viewHolder = new VideoStateHolde(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_video, parent, false));
                break;
            case bannerState:
                viewHolder = new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false));
                break;
        }
        return viewHolder;
    }


    /**
     * Binds one row: it reads the news bean for non-banner rows, then fills the holder's views
     * according to its view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // These stay null and empty for the banner row, which has no news bean; each non-banner
        // case below reads hosNewsBean.
        HosNewsBean hosNewsBean = null;
        String litPicName = "";
        if (holder.getItemViewType() != bannerState) {
            // Subtracts one for the banner slot, so adapter position 3 binds result.get(2).
            hosNewsBean = result.get(position - 1);
            litPicName = HttpUtils.PIC_ADRESS + hosNewsBean.getCusUrl();
        }

        // Emptied on every bind so a second bind of the banner row does not append the adverts
        // again; with 3 adverts, two binds would otherwise leave 6 URLs.
        bannerUrlList.clear();
        switch (holder.getItemViewType()) {
            case PicNoState://无图状态
                PicNoStateHolder picNoStateHolder = (PicNoStateHolder) holder;
                picNoStateHolder.tv_pic_title.setText(hosNewsBean.getTitle());
                //发表人
                picNoStateHolder.tv_send_name.setText(hosNewsBean.getPublishUser());
                //评论数量、点赞数量
                picNoStateHolder.tv_speak_number.setText("" + hosNewsBean.getTc());
                picNoStateHolder.tv_zan_number.setText("" + hosNewsBean.getZc());

                // Loads the bean's cusUrl, prefixed with PIC_ADRESS, into the round view; a failed
                // load falls back to ic_default_image, and disk caching is turned off.
                Glide.with(context).load(litPicName).apply(new RequestOptions().error(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()).into(picNoStateHolder.riv_news_avatar);

                // Both branches set visibility because holders are recycled: a row bound with
                // isEssence 0 after one with any other value must hide the label again.
                if (hosNewsBean.getIsEssence() == 0) {
                    picNoStateHolder.tv_is_pay.setVisibility(View.GONE);
                }else{
                    picNoStateHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }

                // The captured position is the adapter position, banner included, so the listener
                // gets 1 for the first news item, not 0.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });

                break;
            case PicOneState://1张图状态
                PicOneStateHolder picOneStateHolder = (PicOneStateHolder) holder;

                //新闻标题
                picOneStateHolder.tv_pic_title.setText(hosNewsBean.getTitle());
                //发表人
                picOneStateHolder.tv_send_name.setText(hosNewsBean.getPublishUser());
                //评论数量、点赞数量
                picOneStateHolder.tv_speak_number.setText("" + hosNewsBean.getTc());
                picOneStateHolder.tv_zan_number.setText("" + hosNewsBean.getZc());

                // getItemViewType only gives PicOneState when the URL list has exactly one entry,
                // so index 0 always exists here.
                String urlList = hosNewsBean.getUrlList().get(0).getUrl();
                Glide.with(context).load(urlList).apply(new RequestOptions().error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()).into(picOneStateHolder.iv_pic);

                if (hosNewsBean.getIsEssence() == 0) {
                    picOneStateHolder.tv_is_pay.setVisibility(View.GONE);
                }else{
                    picOneStateHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            case PicThreeState://3个图片状态
                PicThreeStateHolder picThreeStateHolder = (PicThreeStateHolder) holder;

                //新闻标题
                picThreeStateHolder.tv_pic_title.setText(hosNewsBean.getTitle());
                //发表人
                picThreeStateHolder.tv_send_name.setText(hosNewsBean.getPublishUser());
                //评论数量、点赞数量
                picThreeStateHolder.tv_speak_number.setText("" + hosNewsBean.getTc());
                picThreeStateHolder.tv_zan_number.setText("" + hosNewsBean.getZc());

                // This layout is chosen for any list of two or more URLs, so it can hold fewer
                // than three entries.
                List<PicListBean> urlList1 = hosNewsBean.getUrlList();
                ImageView[] threePics = {picThreeStateHolder.iv_pic1, picThreeStateHolder.iv_pic2, picThreeStateHolder.iv_pic3};
                // Fills the three image slots in order; with 2 URLs, iv_pic1 and iv_pic2 load and
                // iv_pic3 goes to the else branch.
                for (int i = 0; i < threePics.length; i++) {
                    if (i < urlList1.size()) {
                        Glide.with(context).load(urlList1.get(i).getUrl()).apply(new RequestOptions().error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()).into(threePics[i]);
                    } else {
                        // Cancels any pending load and blanks the slot, so a recycled holder does
                        // not keep showing a picture from an earlier row.
                        Glide.with(context).clear(threePics[i]);
                        threePics[i].setImageDrawable(null);
                    }
                }

                if (hosNewsBean.getIsEssence() == 0) {
                    picThreeStateHolder.tv_is_pay.setVisibility(View.GONE);
                }else{
                    picThreeStateHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            case VideoState:
                VideoStateHolde videoStateHolde = (VideoStateHolde) holder;

                //新闻标题
                videoStateHolde.tv_pic_title.setText(hosNewsBean.getTitle());
                //发表人
                videoStateHolde.tv_send_name.setText(hosNewsBean.getPublishUser());
                //评论数量、点赞数量
                videoStateHolde.tv_speak_number.setText("" + hosNewsBean.getTc());
                videoStateHolde.tv_zan_number.setText("" + hosNewsBean.getZc());
                // A null or empty list is possible here because the video type is chosen before
                // the URL list is checked; the first URL, when present, is the cover image.
                List<PicListBean> videoPics = hosNewsBean.getUrlList();
                if (videoPics != null && videoPics.size() > 0) {
                    Glide.with(context).load(videoPics.get(0).getUrl()).apply(new RequestOptions().error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()).into(videoStateHolde.iv_video_pic);
                } else {
                    Glide.with(context).clear(videoStateHolde.iv_video_pic);
                    videoStateHolde.iv_video_pic.setImageDrawable(null);
                }

                if (hosNewsBean.getIsEssence() == 0) {
                    videoStateHolde.tv_is_pay.setVisibility(View.GONE);
                }else{
                    videoStateHolde.tv_is_pay.setVisibility(View.VISIBLE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });

                break;
            case bannerState:
                BannerHolder bannerHolder = (BannerHolder) holder;

                // Banner image URLs are built the same way as the avatar URL, with PIC_ADRESS in
                // front of each advert's imageUrl.
                for (int i = 0; i < adList.size(); i++) {
                    bannerUrlList.add(HttpUtils.PIC_ADRESS + adList.get(i).getImageUrl());
                }

                //设置图片加载器
                bannerHolder.bannerArticle.setImageLoader(new GlideImageLoader());
                //设置图片集合
                bannerHolder.bannerArticle.setImages(bannerUrlList);
                //设置是否自动轮播
                bannerHolder.bannerArticle.isAutoPlay(true);
                //设置自动轮播时间
                bannerHolder.bannerArticle.setDelayTime(2000);
                //banner设置方法全部调用完毕时最后调用
                bannerHolder.bannerArticle.start();

                // The position given here is the banner page index, which matches the adList index
                // because the URL list was built in adList order.
                bannerHolder.bannerArticle.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Taps that AppHelper.isFastClick reports as too fast are ignored.
                        // Otherwise the tap logs a "Newsdetail" analytics event and opens the
                        // advert's outUrl in HelpPagerActivity with a fixed title.
                        if (!AppHelper.isFastClick()) {
                            MobclickAgent.onEvent(context, "Newsdetail");
                            Intent mIntent = new Intent(context, HelpPagerActivity.class);
                            mIntent.putExtra(IntentConfig.WebUrl, adList.get(position).getOutUrl());
                            mIntent.putExtra(IntentConfig.Title, "百姓医生");
                            context.startActivity(mIntent);
                        }
                    }
                });
                break;
        }
    }

    /**
     * One extra slot for the banner, so an empty result still shows the banner row alone.
     */
    @Override
    public int getItemCount() {
        return result.size() + 1;
    }

    /**
     * Picks the layout for a position: the banner at 0, the video layout when the bean's type
     * equals DataCommon.IsVideo, and otherwise a layout chosen by how many URLs the bean has.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return bannerState;
        }

        HosNewsBean hosNewsBean = result.get(position - 1);

        // The type is checked before the URL list, so a video bean with no URLs still gets the
        // video layout.
        if (hosNewsBean.getType() == DataCommon.IsVideo) {
            return VideoState;
        }

        List<PicListBean> urlList = hosNewsBean.getUrlList();

        // A null list is treated the same as an empty one, so the no-picture layout covers both.
        if (urlList == null || urlList.size() == 0) {
            return PicNoState;
        }

        if (urlList.size() == 1) {
            return PicOneState;
        }

        // Reached for two or more URLs; only the first three are shown by the three-picture
        // binding.
        return PicThreeState;
    }


    //无图状态
    class PicNoStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView riv_news_avatar;
        TextView tv_is_pay;

        /**
         * Looks up each child view once, when the holder is created, so binds only set values on
         * cached references.
         */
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

    //1个图片状态
    class PicOneStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView iv_pic;
        TextView tv_is_pay;

        /**
         * Binds the same text views as the no-picture holder, plus a single picture slot.
         */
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


    //3个图片状态
    class PicThreeStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        /**
         * The three slots are filled in this order by the index loop in onBindViewHolder.
         */
        ImageView iv_pic1;
        ImageView iv_pic2;
        ImageView iv_pic3;
        TextView tv_is_pay;

        public PicThreeStateHolder(View itemView) {
            super(itemView);
            tv_pic_title = itemView.findViewById(R.id.tv_pic_title);
            tv_send_name = itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = itemView.findViewById(R.id.tv_speak_number);
            iv_pic1 = itemView.findViewById(R.id.iv_pic1);
            iv_pic2 = itemView.findViewById(R.id.iv_pic2);
            iv_pic3 = itemView.findViewById(R.id.iv_pic3);
            tv_is_pay = itemView.findViewById(R.id.tv_is_pay);
        }
    }

    //视频状态
    class VideoStateHolde extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_zan_number;
        TextView tv_speak_number;
        TextView tv_is_pay;
        RelativeLayout ll_pic;
        ImageView iv_video_pic;

        /**
         * ll_pic is never looked up here, so only the other fields are set by this constructor.
         */
        public VideoStateHolde(View itemView) {
            super(itemView);
            tv_pic_title = itemView.findViewById(R.id.tv_pic_title);
            tv_send_name = itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = itemView.findViewById(R.id.tv_speak_number);
            tv_is_pay = itemView.findViewById(R.id.tv_is_pay);
            iv_video_pic = itemView.findViewById(R.id.iv_video_pic);
        }
    }

    /**
     * 刷新列表
     */
    public void refershContent(List<HosNewsBean> result) {
        // Only the news list is replaced; the advert list given to the constructor stays, and
        // notifyDataSetChanged rebinds every row, the banner included.
        this.result = result;
        notifyDataSetChanged();
    }

    /**
     * 点击条目接口回调
     */
    public HotNewsClickInterface hotNewsClickInterface;

    /**
     * Gets the adapter position of the tapped news row, where 1 is the first bean in result.
     */
    public interface HotNewsClickInterface {
        void onClickItem(int position);
    }

    /**
     * Registers the listener that each news row's click handler calls; handlers read the field
     * when tapped, so a listener set after binding still receives the taps.
     */
    public void hotNewsClickItem(HotNewsClickInterface hotNewsClickInterface) {
        this.hotNewsClickInterface = hotNewsClickInterface;
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up from banner_article in item_banner; it is set up again and started on each
         * bind of position 0.
         */
        Banner bannerArticle;

        public BannerHolder(View itemView) {
            super(itemView);
            bannerArticle = itemView.findViewById(R.id.banner_article);
        }
    }

}
