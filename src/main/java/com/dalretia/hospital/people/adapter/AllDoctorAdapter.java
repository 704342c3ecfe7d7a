/*
 * Fills a RecyclerView with article rows and picks one of four layouts for each item.
 * getItemViewType sorts each ArticleBean: video articles first, then by how many images it has
 * (none, one, or two or more). onCreateViewHolder inflates the layout and holder for that code.
 * onBindViewHolder casts the holder back by the same code and fills in the title, publisher,
 * counts, avatar, like icon, paid badge and any pictures. Row clicks report the bound position to
 * the listener given to setArticleClick, and refershContent swaps the whole list and redraws every
 * row.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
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
import com.dalretia.hospital.people.bean.ArticleBean;
import com.dalretia.hospital.people.bean.PicListBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type because the four holder classes share only
 * RecyclerView.ViewHolder, so onBindViewHolder must cast by view type.
 */
public class AllDoctorAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. They must stay distinct and match the cases in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int PicNoState = 0;
    private final int PicOneState = 1;
    private final int PicThreeState = 2;
    private final int VideoState = 3;

    /**
     * Passed to every Glide.with call, which ties image requests to this context's lifecycle.
     */
    private Context context;
    /**
     * Backing rows, read by index in getItemCount, getItemViewType and onBindViewHolder. The
     * reference is stored as given, and refershContent replaces it as a whole.
     */
    private List<ArticleBean> list;

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return list.size();
    }

    public AllDoctorAdapter(Context context, List<ArticleBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for an unknown code, but getItemViewType returns only the four codes, so
        // every call here matches a case.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case PicNoState:
                // attachToRoot is false because RecyclerView attaches the row itself, while
                // passing parent still applies the XML layout params.
                viewHolder = new PicNoStateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_no, parent, false));
                break;
            case PicOneState:
                viewHolder = new PicOneStateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_one, parent, false));
                break;
            case PicThreeState:
                viewHolder = new PicThreeStateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_three, parent, false));
                break;
            case VideoState:
                viewHolder = new VideoStateHolde(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_video, parent, false));
                break;
        }
        return viewHolder;
    }


    /**
     * Holder for articles without images: title, avatar, publisher name, like and comment counts,
     * like icon and paid badge.
     */
    class PicNoStateHolder extends RecyclerView.ViewHolder {

        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;
        TextView tv_send_name, tv_zan_number, tv_speak_number;
        ImageView iv_zan;
        TextView tv_is_pay;

        public PicNoStateHolder(View itemView) {
            super(itemView);
            tv_pic_title = itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = itemView.findViewById(R.id.tv_speak_number);
            iv_zan = itemView.findViewById(R.id.iv_zan);
            tv_is_pay = itemView.findViewById(R.id.tv_is_pay);
        }
    }


    /**
     * Same fields as the no-image holder plus one picture slot, iv_pic.
     */
    class PicOneStateHolder extends RecyclerView.ViewHolder {

        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;
        TextView tv_send_name, tv_zan_number, tv_speak_number;
        ImageView iv_pic, iv_zan;
        TextView tv_is_pay;

        public PicOneStateHolder(View itemView) {
            super(itemView);
            tv_pic_title = itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = itemView.findViewById(R.id.tv_speak_number);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_zan = itemView.findViewById(R.id.iv_zan);
            tv_is_pay = itemView.findViewById(R.id.tv_is_pay);
        }
    }

    /**
     * Holder for articles with two or more images, with three picture slots filled left to right.
     */
    class PicThreeStateHolder extends RecyclerView.ViewHolder {

        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;
        TextView tv_send_name, tv_zan_number, tv_speak_number;
        ImageView iv_zan;
        ImageView iv_pic1, iv_pic2, iv_pic3, iv_pic;
        TextView tv_is_pay;

        public PicThreeStateHolder(View itemView) {
            super(itemView);
            tv_pic_title = itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = itemView.findViewById(R.id.tv_speak_number);

            iv_pic1 = itemView.findViewById(R.id.iv_pic1);
            iv_pic2 = itemView.findViewById(R.id.iv_pic2);
            iv_pic3 = itemView.findViewById(R.id.iv_pic3);
            iv_zan = itemView.findViewById(R.id.iv_zan);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_is_pay = itemView.findViewById(R.id.tv_is_pay);
        }
    }

    /**
     * Holder for video articles, which show one cover picture, iv_video_pic, inside ll_pic.
     */
    class VideoStateHolde extends RecyclerView.ViewHolder {
        RelativeLayout ll_pic;
        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;
        TextView tv_send_name, tv_zan_number, tv_speak_number;
        ImageView iv_zan, iv_video_pic;
        TextView tv_is_pay;

        public VideoStateHolde(View itemView) {
            super(itemView);
            ll_pic = itemView.findViewById(R.id.ll_pic);
            tv_pic_title = itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = itemView.findViewById(R.id.tv_speak_number);
            iv_zan = itemView.findViewById(R.id.iv_zan);
            iv_video_pic = itemView.findViewById(R.id.iv_video_pic);
            tv_is_pay = itemView.findViewById(R.id.tv_is_pay);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The avatar URL is HttpUtils.PIC_ADRESS joined directly to the publisher photo path, with
        // no separator added here.
        ArticleBean bean = list.get(position);
        String url = HttpUtils.PIC_ADRESS + bean.getPublisherPhoto();
        // The switch uses the holder's own view type, so each cast matches the class that
        // onCreateViewHolder built for that code.
        switch (viewHolder.getItemViewType()){
            case PicNoState:
                PicNoStateHolder holder = (PicNoStateHolder) viewHolder;
                holder.tv_pic_title.setText(bean.getTitle());
                holder.tv_send_name.setText(bean.getPublisherName());
                // Appending "" turns the count into a String; an int passed to setText would be
                // read as a string resource ID instead.
                holder.tv_speak_number.setText(bean.getComCount() + "");
                holder.tv_zan_number.setText(bean.getZanCount() + "");
                // Avatar loads skip the disk cache, so each bind fetches the image again, and any
                // failure shows me_head_icon.
                Glide.with(context).load(url).apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.riv_news_avatar);
                // 0 selects the iv_zan_no icon and any other value selects iv_zan_yes. Both
                // branches set the icon because a recycled holder still shows the previous row's
                // icon.
                if (bean.getIsZan() == 0) {
                    holder.iv_zan.setImageResource(R.drawable.iv_zan_no);
                } else {
                    holder.iv_zan.setImageResource(R.drawable.iv_zan_yes);
                }

                // The paid badge is hidden when isPay is 0 and shown otherwise; both branches are
                // set for the same recycling reason.
                if (bean.getIsPay() == 0) {
                    holder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    holder.tv_is_pay.setVisibility(View.VISIBLE);
                }

                // Each bind replaces the listener, which reports the position captured at this
                // bind.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            case PicOneState:
                PicOneStateHolder pholder = (PicOneStateHolder) viewHolder;
                pholder.tv_pic_title.setText(bean.getTitle());
                pholder.tv_send_name.setText(bean.getPublisherName());
                pholder.tv_speak_number.setText(bean.getComCount() + "");
                pholder.tv_zan_number.setText(bean.getZanCount() + "");
                // getItemViewType returns this code only when the list has exactly one entry, so
                // get(0) exists.
                List<PicListBean> bean2 = bean.getImgList();
                // The single picture also skips the disk cache and shows icon_default if it fails.
                Glide.with(context).load(bean2.get(0).getUrl()).apply(new RequestOptions().error(R.drawable.icon_default)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(pholder.iv_pic);
                if (bean.getIsZan() == 0) {
                    pholder.iv_zan.setImageResource(R.drawable.iv_zan_no);
                } else {
                    pholder.iv_zan.setImageResource(R.drawable.iv_zan_yes);
                }

                if (bean.getIsPay() == 0) {
                    pholder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    pholder.tv_is_pay.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(url).apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into( pholder.riv_news_avatar);

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            case PicThreeState:
                PicThreeStateHolder pthreeholder = (PicThreeStateHolder) viewHolder;
                pthreeholder.tv_pic_title.setText(bean.getTitle());
                pthreeholder.tv_send_name.setText(bean.getPublisherName());
                pthreeholder.tv_speak_number.setText(bean.getComCount() + "");
                pthreeholder.tv_zan_number.setText(bean.getZanCount() + "");
                Glide.with(context).load(url).apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(pthreeholder.riv_news_avatar);
                // This code means the list has at least two entries. With exactly two, the third
                // slot is cleared; otherwise the first three URLs are used, so five images show
                // only the first three.
                List<PicListBean> beanThreen = bean.getImgList();
                if (beanThreen.size() == 2) {
                    Glide.with(context).load(beanThreen.get(0).getUrl()).into(pthreeholder.iv_pic1);
                    Glide.with(context).load(beanThreen.get(1).getUrl()).into(pthreeholder.iv_pic2);
                    // clear cancels any pending load on this view and empties it, so a recycled
                    // row does not keep another article's third picture.
                    Glide.with(context).clear(pthreeholder.iv_pic3);
                } else {
                    // Index 2 is safe here because the size is at least three on this branch.
                    Glide.with(context).load(beanThreen.get(0).getUrl()).into(pthreeholder.iv_pic1);
                    Glide.with(context).load(beanThreen.get(1).getUrl()).into(pthreeholder.iv_pic2);
                    Glide.with(context).load(beanThreen.get(2).getUrl()).into(pthreeholder.iv_pic3);
                }

                if (bean.getIsZan() == 0) {
                    pthreeholder.iv_zan.setImageResource(R.drawable.iv_zan_no);
                } else {
                    pthreeholder.iv_zan.setImageResource(R.drawable.iv_zan_yes);
                }

                if (bean.getIsPay() == 0) {
                    pthreeholder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    pthreeholder.tv_is_pay.setVisibility(View.VISIBLE);
                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
            case VideoState:
                VideoStateHolde vholder = (VideoStateHolde) viewHolder;
                vholder.tv_pic_title.setText(bean.getTitle());
                vholder.tv_send_name.setText(bean.getPublisherName());
                vholder.tv_speak_number.setText(bean.getComCount() + "");
                vholder.tv_zan_number.setText(bean.getZanCount() + "");

                if (bean.getIsZan() == 0) {
                    vholder.iv_zan.setImageResource(R.drawable.iv_zan_no);
                } else {
                    vholder.iv_zan.setImageResource(R.drawable.iv_zan_yes);
                }
                if (bean.getIsPay() == 0) {
                    vholder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    vholder.tv_is_pay.setVisibility(View.VISIBLE);
                }
                // Video rows load the avatar the same way as the other layouts.
                Glide.with(context).load(url).apply(new RequestOptions().error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(vholder.riv_news_avatar);
                List<PicListBean> video = bean.getImgList();
                // Video rows are chosen by article type, not image count, so the list may be null
                // or empty here. In that case the cover is cleared.
                if (video != null && video.size() > 0) {
                    // The cover uses icon_error_video both while loading and on failure, and skips
                    // the disk cache.
                    Glide.with(context).load(video.get(0).getUrl()).apply(new RequestOptions().error(R.drawable.icon_error_video)
                            .placeholder(R.drawable.icon_error_video).diskCacheStrategy(DiskCacheStrategy.NONE)).into(vholder.iv_video_pic);
                } else {
                    Glide.with(context).clear(vholder.iv_video_pic);
                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        ArticleBean bean = list.get(position);
        // The video check runs before the image count, so a video article with images still gets
        // VideoState.
        if (bean.getType() == DataCommon.IsVideo) {
            return VideoState;
        }
        List<PicListBean> beans = bean.getImgList();
        // Null or empty gives PicNoState, exactly one gives PicOneState, and two or more give
        // PicThreeState; for example, three images map to PicThreeState.
        if (beans == null || beans.size() == 0) {
            return PicNoState;
        } else if (beans.size() == 1) {
            return PicOneState;
        } else {
            return PicThreeState;
        }
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, which rebinds every visible row
     * with no per-item diff. This is the only way shown here to change the rows after
     * construction.
     */
    public void refershContent(List<ArticleBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Click listener that every row calls in onBindViewHolder. It is public and can also be set
     * through setArticleClick.
     */
    public AllArticleInterface hotNewsClickInterface;

    /**
     * Callback that receives the adapter position of the clicked row; the caller maps that
     * position back to its own list.
     */
    public interface AllArticleInterface {
        void onClickItem(int position);
    }

    //绑定接口
    public void setArticleClick(AllArticleInterface hotNewsClickInterface) {
        // Overwrites any earlier listener; rows bound from now on, and rows already bound, read
        // this field when clicked.
        this.hotNewsClickInterface = hotNewsClickInterface;
    }

}
