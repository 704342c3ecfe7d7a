/*
 * Shows at most three articles in a RecyclerView, giving each one of four card layouts.
 * getItemViewType picks the layout from the article type and the size of its image list, and
 * onCreateViewHolder inflates the matching layout into its holder. onBindViewHolder then casts the
 * holder back and fills title, publisher, counts, avatar, like icon, paid tag and pictures. Every
 * card's tap reports its position to the AllArticleInterface set through setArticleClick. The list
 * is held by reference and replaced by refershContent, which rebinds all rows.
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
 * Extends the raw RecyclerView.Adapter, so holders are typed only as RecyclerView.ViewHolder and
 * each bind branch casts to its own holder class.
 */
public class DoctorScropDesAdapter extends RecyclerView.Adapter {
    private List<ArticleBean> list;
    private Context context;

    /**
     * View-type codes returned by getItemViewType and switched on by both onCreateViewHolder and
     * onBindViewHolder, so all three must agree. PicThreeState covers any article with two or more
     * images.
     */
    private final int PicNoState = 0;
    private final int PicOneState = 1;
    private final int PicThreeState = 2;
    private final int VideoState = 3;

    public DoctorScropDesAdapter(Context context, List<ArticleBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Would stay null only for a viewType outside the four codes; getItemViewType returns
        // nothing else, so a holder is always built.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case PicNoState:
                holder = new PicNoStateHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_pic_no, parent, false));

                break;

            case PicOneState:
                holder = new PicOneStateHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_pic_one, parent, false));

                break;
            case PicThreeState:
                holder = new PicThreeStateHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_pic_three, parent, false));

                break;

            case VideoState:
                holder = new VideoStateHolde(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_pic_video, parent, false));

                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ArticleBean articleBean = list.get(position);
        String highImg = articleBean.getPublisherPhoto();  //头像地址
        // Only the avatar gets the server prefix; the article picture URLs below are passed to
        // Glide as given.
        String img = HttpUtils.PIC_ADRESS + highImg;

        // The holder's own view type matches what getItemViewType returned for this position, so
        // each cast targets the class onCreateViewHolder built for it.
        switch (holder.getItemViewType()) {
            case PicNoState:
                // Text-only card. Both like and paid branches always set a value, so a reused
                // holder never keeps the previous article's icon or tag.
                PicNoStateHolder picNoHolder = (PicNoStateHolder) holder;

                picNoHolder.tv_pic_title.setText(articleBean.getTitle());
                picNoHolder.tv_send_name.setText(articleBean.getPublisherName());
                // Appending an empty string turns the count into a String; TextView.setText with a
                // bare int would treat it as a resource id instead.
                picNoHolder.tv_speak_number.setText(articleBean.getComCount() + "");
                picNoHolder.tv_zan_number.setText(articleBean.getZanCount() + "");

                // Avatar load with disk caching off; a failed load shows the default head icon.
                Glide.with(context).load(img)
                        .apply(new RequestOptions().error(R.drawable.me_head_icon)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(picNoHolder.riv_news_avatar);

                //赞
                if (articleBean.getIsZan() == 0) {
                    picNoHolder.iv_zan.setImageResource(R.drawable.iv_zan_no);
                } else {
                    picNoHolder.iv_zan.setImageResource(R.drawable.iv_zan_yes);
                }

                //付费
                if (articleBean.getIsPay() == 0) {
                    // isPay 0 hides the paid tag; any other value shows it.
                    picNoHolder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    picNoHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }
                //点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the bind-time index captured as final. hotNewsClickInterface
                        // is called with no null check, so setArticleClick must run before any
                        // card is tapped.
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;

            case PicOneState:
                PicOneStateHolder picOneHolder = (PicOneStateHolder) holder;
                picOneHolder.tv_pic_title.setText(articleBean.getTitle());
                picOneHolder.tv_send_name.setText(articleBean.getPublisherName());
                picOneHolder.tv_speak_number.setText(articleBean.getComCount() + "");
                picOneHolder.tv_zan_number.setText(articleBean.getZanCount() + "");

                // getItemViewType sends only lists of exactly one image here, so index 0 always
                // exists.
                List<PicListBean> picListBeans = articleBean.getImgList();

                String url = picListBeans.get(0).getUrl();
                // Single picture with disk caching off and a default icon on failure.
                Glide.with(context).load(url)
                        .apply(new RequestOptions().error(R.drawable.icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(picOneHolder.iv_pic);

                if (articleBean.getIsZan() == 0) {
                    picOneHolder.iv_zan.setImageResource(R.drawable.iv_zan_no);
                } else {
                    picOneHolder.iv_zan.setImageResource(R.drawable.iv_zan_yes);
                }

                //付费
                if (articleBean.getIsPay() == 0) {
                    picOneHolder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    picOneHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(img)
                        .apply(new RequestOptions().error(R.drawable.me_head_icon)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(picOneHolder.riv_news_avatar);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;

            case PicThreeState:
                PicThreeStateHolder picThreeHolder = (PicThreeStateHolder) holder;
                picThreeHolder.tv_pic_title.setText(articleBean.getTitle());
                picThreeHolder.tv_send_name.setText(articleBean.getPublisherName());
                picThreeHolder.tv_speak_number.setText(articleBean.getComCount() + "");
                picThreeHolder.tv_zan_number.setText(articleBean.getZanCount() + "");

                Glide.with(context).load(img)
                        .apply(new RequestOptions().error(R.drawable.me_head_icon)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(picThreeHolder.riv_news_avatar);

                // This branch gets lists of two or more images. With two, the first two slots are
                // filled and the third is cleared so a reused holder does not show the previous
                // article's picture. With three or more, all three slots are filled and the rest
                // are ignored, so five images show only the first three.
                List<PicListBean> imgList = articleBean.getImgList();
                if (imgList.size() == 2) {
                    String one = imgList.get(0).getUrl();
                    String two = imgList.get(1).getUrl();
                    // These loads use Glide's default options, so there is no error drawable and
                    // disk caching is left on, unlike the avatar.
                    Glide.with(context).load(one).into(picThreeHolder.iv_pic1);
                    Glide.with(context).load(two).into(picThreeHolder.iv_pic2);
                    Glide.with(context).clear(picThreeHolder.iv_pic3);
                } else {
                    String one = imgList.get(0).getUrl();
                    String two = imgList.get(1).getUrl();
                    String three = imgList.get(2).getUrl();
                    Glide.with(context).load(one).into(picThreeHolder.iv_pic1);
                    Glide.with(context).load(two).into(picThreeHolder.iv_pic2);
                    Glide.with(context).load(three).into(picThreeHolder.iv_pic3);
                }
                //赞
                if (articleBean.getIsZan() == 0) {
                    picThreeHolder.iv_zan.setImageResource(R.drawable.iv_zan_no);
                } else {
                    picThreeHolder.iv_zan.setImageResource(R.drawable.iv_zan_yes);
                }

                //付费
                if (articleBean.getIsPay() == 0) {
                    picThreeHolder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    picThreeHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;

            case VideoState:
                VideoStateHolde videoHolder = (VideoStateHolde) holder;
                videoHolder.tv_pic_title.setText(articleBean.getTitle());
                videoHolder.tv_send_name.setText(articleBean.getPublisherName());
                videoHolder.tv_speak_number.setText(articleBean.getComCount() + "");
                videoHolder.tv_zan_number.setText(articleBean.getZanCount() + "");

                //赞
                if (articleBean.getIsZan() == 0) {
                    videoHolder.iv_zan.setImageResource(R.drawable.iv_zan_no);
                } else {
                    videoHolder.iv_zan.setImageResource(R.drawable.iv_zan_yes);
                }

                //付费
                if (articleBean.getIsPay() == 0) {
                    videoHolder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    videoHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(img)
                        .apply(new RequestOptions().error(R.drawable.me_head_icon)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(videoHolder.riv_news_avatar);

                // The video type skips the image-count check in getItemViewType, so this list may
                // be null or empty; when present, its first entry is the cover image.
                List<PicListBean> images = articleBean.getImgList();

                if (images != null && images.size() > 0) {
                    String videoImg = images.get(0).getUrl();

                    // The video icon is used both while loading and when the load fails.
                    Glide.with(context).load(videoImg)
                            .apply(new RequestOptions().error(R.drawable.icon_error_video)
                                    .placeholder(R.drawable.icon_error_video)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(videoHolder.iv_video_pic);
                } else {
                    // Clearing cancels any pending load and empties the view, so a reused holder
                    // does not keep an earlier article's cover.
                    Glide.with(context).clear(videoHolder.iv_video_pic);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotNewsClickInterface.onClickItem(position);
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: a list of five binds only items 0 to 2, a list of two binds
        // both, and an empty list shows nothing.
        if (list.size() >= 3) {
            return 3;
        }
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Type DataCommon.IsVideo always gets the video layout, whatever its images.
        // Otherwise a null or empty imgList gives PicNoState, one image gives PicOneState and two
        // or more give PicThreeState.
        ArticleBean articleBean = list.get(position);

        // A video article always gets VideoState, even when it has images.
        if (articleBean.getType() == DataCommon.IsVideo) {
            return VideoState;
        } else {
            List<PicListBean> imgList = articleBean.getImgList();
            if (imgList == null || imgList.size() == 0) {
                return PicNoState;
            } else {
                if (imgList.size() == 1) {
                    return PicOneState;
                } else {
                    return PicThreeState;
                }
            }
        }
    }

    /**
     * Holder for the video card: title, publisher, counts, paid tag, avatar, like icon and cover
     * image.
     */
    class VideoStateHolde extends RecyclerView.ViewHolder {
        RelativeLayout ll_pic;
        TextView tv_pic_title, tv_send_name, tv_zan_number, tv_speak_number, tv_is_pay;
        ImageView iv_video_pic, iv_zan;
        RoundedImageView riv_news_avatar;

        public VideoStateHolde(View itemView) {
            super(itemView);
            ll_pic = (RelativeLayout) itemView.findViewById(R.id.ll_pic);
            tv_pic_title = (TextView) itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = (RoundedImageView) itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = (TextView) itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) itemView.findViewById(R.id.tv_speak_number);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            iv_video_pic = (ImageView) itemView.findViewById(R.id.iv_video_pic);
            tv_is_pay = (TextView) itemView.findViewById(R.id.tv_is_pay);
        }
    }

    /**
     * Holder for the multi-image card, with three picture slots filled by bind according to the
     * image count.
     */
    class PicThreeStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title, tv_send_name, tv_zan_number, tv_speak_number, tv_is_pay;
        RoundedImageView riv_news_avatar;
        ImageView iv_pic1, iv_pic2, iv_pic3, iv_zan, iv_pic;

        public PicThreeStateHolder(View itemView) {
            super(itemView);
            tv_pic_title = (TextView) itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = (RoundedImageView) itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = (TextView) itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) itemView.findViewById(R.id.tv_speak_number);
            iv_pic1 = (ImageView) itemView.findViewById(R.id.iv_pic1);
            iv_pic2 = (ImageView) itemView.findViewById(R.id.iv_pic2);
            iv_pic3 = (ImageView) itemView.findViewById(R.id.iv_pic3);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tv_is_pay = (TextView) itemView.findViewById(R.id.tv_is_pay);
        }
    }

    /**
     * Holder for the single-picture card.
     */
    class PicOneStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title, tv_send_name, tv_zan_number, tv_speak_number, tv_is_pay;
        ImageView iv_pic, iv_zan;
        RoundedImageView riv_news_avatar;

        public PicOneStateHolder(View itemView) {
            super(itemView);
            tv_pic_title = (TextView) itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = (RoundedImageView) itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = (TextView) itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) itemView.findViewById(R.id.tv_speak_number);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            tv_is_pay = (TextView) itemView.findViewById(R.id.tv_is_pay);
        }
    }

    /**
     * Holder for the text-only card, which has no picture slot.
     */
    class PicNoStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title, tv_send_name, tv_zan_number, tv_speak_number, tv_is_pay;
        RoundedImageView riv_news_avatar;
        ImageView iv_zan;

        public PicNoStateHolder(View itemView) {
            super(itemView);
            tv_pic_title = (TextView) itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar = (RoundedImageView) itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name = (TextView) itemView.findViewById(R.id.tv_send_name);
            tv_zan_number = (TextView) itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number = (TextView) itemView.findViewById(R.id.tv_speak_number);
            iv_zan = (ImageView) itemView.findViewById(R.id.iv_zan);
            tv_is_pay = (TextView) itemView.findViewById(R.id.tv_is_pay);
        }
    }

    /**
     * Public and null until setArticleClick assigns it; every card's tap in all four layouts calls
     * it.
     */
    public AllArticleInterface hotNewsClickInterface;

    /**
     * Swaps the list reference and rebinds everything; getItemViewType and getItemCount then read
     * the new list, so each row's layout is chosen again.
     */
    public void refershContent(List<ArticleBean> articleBeans) {
        this.list = articleBeans;
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter position at which the tapped card was last bound.
     */
    public interface AllArticleInterface {
        void onClickItem(int position);
    }

    /**
     * A later call replaces the earlier listener for every card, including cards already bound.
     */
    public void setArticleClick(AllArticleInterface articleClick) {
        this.hotNewsClickInterface = articleClick;
    }
}
