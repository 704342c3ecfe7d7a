/*
 * Feeds a RecyclerView of article rows and picks one of four row layouts for each item. An item
 * whose type equals DataCommon.IsVideo gets the video layout; any other item gets the no-picture,
 * one-picture or multi-picture layout, chosen by the size of its image list. getItemViewType makes
 * that choice and onCreateViewHolder inflates the matching layout into its holder.
 * onBindViewHolder casts the holder back and fills in the title, publisher name and avatar,
 * comment and like counts, like icon, paid label and pictures, loading images with Glide with disk
 * caching off. Taps go out by position through AllArticleInterface, and setRefeshData swaps the
 * whole list and redraws it.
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
import com.dalretia.hospital.people.bean.KepuPatientBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.net.HttpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class KepuAdapter extends RecyclerView.Adapter {

    /**
     * Each row's click listener calls this directly, so setArticleClick must run before any row
     * can be tapped.
     */
    public AllArticleInterface hotNewsClickInterface;

    private Context context;
    /**
     * Held by reference; the item at an index decides both the view type and the bound content, so
     * the two must agree when a row is bound.
     */
    private List<KepuPatientBean.ResultBean.PageInfoBean.ListBean> list;
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; the three places must stay in step if a code is added.
     */
    private final int PicNoState = 0;//无配图 imgList为空
    private final int PicOneState = 1;//单配图 imgList.size()=1
    private final int PicThreeState = 2;//多配图 imgList.size()>=2
    private final int VideoState = 3;  //视频

    public KepuAdapter(Context mContext, List<KepuPatientBean.ResultBean.PageInfoBean.ListBean> listBean) {
        this.context = mContext;
        this.list = listBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a type outside the four codes, which getItemViewType never returns
        // because every branch there assigns one of them.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case PicNoState:
                // Inflating with the parent but with attachToRoot false gives the row the parent's
                // layout params and leaves the attaching to RecyclerView.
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

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        KepuPatientBean.ResultBean.PageInfoBean.ListBean listBean = list.get(position);
        // The avatar URL is built once per row by prefixing the publisher photo path with
        // HttpUtils.PIC_ADRESS; all four layouts show it.
        String photoUrl = HttpUtils.PIC_ADRESS + listBean.getPublisherPhoto();
        // The holder's item view type is the code it was created for, so each cast below matches
        // the holder class built for that code in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case PicNoState:
                PicNoStateHolder picNoStateHolder = (PicNoStateHolder) holder;
                picNoStateHolder.tv_pic_title.setText(listBean.getTitle());
                picNoStateHolder.tv_send_name.setText(listBean.getPublisherName());
                // The counts are turned into strings first, because setText with an int argument
                // would treat it as a string resource id.
                picNoStateHolder.tv_speak_number.setText(listBean.getComCount() + "");
                picNoStateHolder.tv_zan_number.setText(listBean.getZanCount() + "");

                // With disk caching off, the avatar is fetched again once the memory cache drops
                // it; a failed load shows me_head_icon.
                Glide.with(context)
                        .load(photoUrl)
                        .apply(new RequestOptions().error(R.drawable.me_head_icon)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(picNoStateHolder.riv_news_avatar);

                // Both outcomes are set explicitly because holders are recycled; a view last bound
                // to a liked row would otherwise keep the liked icon.
                if (listBean.getIsZan() == 0) {
                    picNoStateHolder.iv_zan.setImageResource(R.drawable.iv_zan_no);
                } else {
                    picNoStateHolder.iv_zan.setImageResource(R.drawable.iv_zan_yes);
                }

                // The paid label is hidden only when isPay is 0 and shown for any other value,
                // again set in both branches so a recycled view does not keep the last row's
                // state.
                if (listBean.getIsPay() == 0) {
                    picNoStateHolder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    picNoStateHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }

                break;
            case PicOneState:
                PicOneStateHolder picOneStateHolder = (PicOneStateHolder) holder;
                picOneStateHolder.tv_pic_title.setText(listBean.getTitle());
                picOneStateHolder.tv_send_name.setText(listBean.getPublisherName());
                picOneStateHolder.tv_speak_number.setText(listBean.getComCount() + "");
                picOneStateHolder.tv_zan_number.setText(listBean.getZanCount() + "");

                // Index 0 always exists here, because getItemViewType picks this layout only for a
                // non-null list with exactly one entry; a failed load shows icon_default.
                Glide.with(context)
                        .load(listBean.getImgList().get(0).getUrl())
                        .apply(new RequestOptions().error(R.drawable.icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(picOneStateHolder.iv_pic);

                if (listBean.getIsZan() == 0) {
                    picOneStateHolder.iv_zan.setImageResource(R.drawable.iv_zan_no);
                } else {
                    picOneStateHolder.iv_zan.setImageResource(R.drawable.iv_zan_yes);
                }

                if (listBean.getIsPay() == 0) {
                    picOneStateHolder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    picOneStateHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }

                Glide.with(context)
                        .load(photoUrl)
                        .apply(new RequestOptions().error(R.drawable.me_head_icon)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(picOneStateHolder.riv_news_avatar);
                break;
            case PicThreeState:
                PicThreeStateHolder picThreeStateHolder = (PicThreeStateHolder) holder;
                picThreeStateHolder.tv_pic_title.setText(listBean.getTitle());
                picThreeStateHolder.tv_send_name.setText(listBean.getPublisherName());
                picThreeStateHolder.tv_speak_number.setText(listBean.getComCount() + "");
                picThreeStateHolder.tv_zan_number.setText(listBean.getZanCount() + "");
                Glide.with(context)
                        .load(photoUrl)
                        .apply(new RequestOptions().error(R.drawable.me_head_icon)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(picThreeStateHolder.riv_news_avatar);

                // This layout is picked only for a non-null list with at least two entries, so
                // indices 0 and 1 exist in both branches below.
                List<KepuPatientBean.ResultBean.PageInfoBean.ListBean.ImgListBean> imgList = listBean.getImgList();
                // With two pictures the third slot is emptied: clear cancels any Glide load still
                // pending for it, and the null drawable removes a picture left there by an earlier
                // row bound to this recycled holder.
                if (imgList.size() == 2) {
                    Glide.with(context)
                            .load(imgList.get(0).getUrl())
                            .into(picThreeStateHolder.iv_pic1);
                    Glide.with(context)
                            .load(imgList.get(1).getUrl())
                            .into(picThreeStateHolder.iv_pic2);
                    Glide.with(context).clear(picThreeStateHolder.iv_pic3);
                    picThreeStateHolder.iv_pic3.setImageDrawable(null);

                } else {
                    // With three or more pictures only the first three are shown; a five-picture
                    // item, for example, fills iv_pic1 to iv_pic3 from indices 0, 1 and 2 and
                    // leaves out 3 and 4.
                    Glide.with(context)
                            .load(imgList.get(0).getUrl())
                            .into(picThreeStateHolder.iv_pic1);
                    Glide.with(context)
                            .load(imgList.get(1).getUrl())
                            .into(picThreeStateHolder.iv_pic2);
                    Glide.with(context)
                            .load(imgList.get(2).getUrl())
                            .into(picThreeStateHolder.iv_pic3);
                }

                if (listBean.getIsZan() == 0) {
                    picThreeStateHolder.iv_zan.setImageResource(R.drawable.iv_zan_no);
                } else {
                    picThreeStateHolder.iv_zan.setImageResource(R.drawable.iv_zan_yes);
                }

                if (listBean.getIsPay() == 0) {
                    picThreeStateHolder.tv_is_pay.setVisibility(View.GONE);
                } else {
                    picThreeStateHolder.tv_is_pay.setVisibility(View.VISIBLE);
                }
                break;
            case VideoState:
                VideoStateHolde videoStateHolde = (VideoStateHolde) holder;
                videoStateHolde.tv_pic_title.setText(listBean.getTitle());
                videoStateHolde.tv_send_name.setText(listBean.getPublisherName());
                videoStateHolde.tv_speak_number.setText(listBean.getComCount() + "");
                videoStateHolde.tv_zan_number.setText(listBean.getZanCount() + "");

                if (listBean.getIsZan() == 0) {
                    videoStateHolde.iv_zan.setImageResource(R.drawable.iv_zan_no);
                } else {
                    videoStateHolde.iv_zan.setImageResource(R.drawable.iv_zan_yes);
                }

                if (listBean.getIsPay() == 0) {
                    videoStateHolde.tv_is_pay.setVisibility(View.GONE);
                } else {
                    videoStateHolde.tv_is_pay.setVisibility(View.VISIBLE);
                }

                Glide.with(context)
                        .load(photoUrl)
                        .apply(new RequestOptions().error(R.drawable.me_head_icon)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(videoStateHolde.riv_news_avatar);

                // Video rows are picked by type alone, not by image count, so imgList can be null
                // or empty here. In that case iv_video_pic is reset to icon_error_video, which also
                // shows while loading and on failure.
                List<KepuPatientBean.ResultBean.PageInfoBean.ListBean.ImgListBean> videoImgList = listBean.getImgList();
                if (null != videoImgList && videoImgList.size() > 0) {
                    Glide.with(context)
                            .load(videoImgList.get(0).getUrl())
                            .apply(new RequestOptions().error(R.drawable.icon_error_video).placeholder(R.drawable.icon_error_video)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(videoStateHolde.iv_video_pic);
                } else {
                    // Clearing first cancels a load still running from this holder's previous row,
                    // so it cannot overwrite the fallback icon set next.
                    Glide.with(context).clear(videoStateHolde.iv_video_pic);
                    videoStateHolde.iv_video_pic.setImageResource(R.drawable.icon_error_video);
                }

                break;
        }


        // A new listener is set on every bind, replacing the one from the holder's previous row;
        // it reports the position this row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotNewsClickInterface.onClickItem(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The video check comes before any image counting, so a video item that has pictures still
     * gets the video layout. Examples: type IsVideo with 3 images gives VideoState (3); any other
     * type with a null or empty list gives PicNoState (0), with 1 image PicOneState (1), and with
     * 4 images PicThreeState (2).
     */
    @Override
    public int getItemViewType(int position) {
        int viewtype = -1;
        KepuPatientBean.ResultBean.PageInfoBean.ListBean listBean = list.get(position);
        if (listBean.getType() == DataCommon.IsVideo) {
            viewtype = VideoState;
        } else {
            List<KepuPatientBean.ResultBean.PageInfoBean.ListBean.ImgListBean> imgListBeanList = listBean.getImgList();
            if (null == imgListBeanList || imgListBeanList.size() == 0) {
                viewtype = PicNoState;
            } else {
                if (imgListBeanList.size() == 1) {
                    viewtype = PicOneState;
                } else {
                    viewtype = PicThreeState;
                }
            }
        }
        return viewtype;
    }


    /**
     * Holder for rows without pictures; it looks up its views once so that binding can reuse them
     * without calling findViewById again.
     */
    class PicNoStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;//发布者头像
        TextView tv_send_name;//名称
        TextView tv_zan_number, tv_speak_number;//点赞数、评论数
        ImageView iv_zan;
        TextView tv_is_pay;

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
     * Same views as the no-picture holder, plus iv_pic for the single picture.
     */
    class PicOneStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;//发布者头像
        TextView tv_send_name;//名称
        TextView tv_zan_number, tv_speak_number;//点赞数、评论数
        ImageView iv_pic, iv_zan;
        TextView tv_is_pay;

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
     * Multi-picture holder; onBindViewHolder fills iv_pic1 to iv_pic3, leaving iv_pic3 empty for
     * two-picture items.
     */
    class PicThreeStateHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;//发布者头像
        TextView tv_send_name;//名称
        TextView tv_zan_number, tv_speak_number;//点赞数、评论数
        ImageView iv_pic1, iv_pic2, iv_pic3, iv_zan, iv_pic;
        TextView tv_is_pay;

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
     * Holder for video rows; iv_video_pic shows the item's first image or the video fallback icon.
     */
    class VideoStateHolde extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        RoundedImageView riv_news_avatar;//发布者头像
        TextView tv_send_name;//名称
        TextView tv_zan_number, tv_speak_number;//点赞数、评论数
        ImageView iv_video_pic, iv_zan;
        RelativeLayout ll_pic;
        TextView tv_is_pay;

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
     * Replaces the list reference and redraws every row with notifyDataSetChanged, so view types
     * are worked out again for the new items.
     */
    public void setRefeshData(List<KepuPatientBean.ResultBean.PageInfoBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setArticleClick(AllArticleInterface hotNewsClickInterface) {
        this.hotNewsClickInterface = hotNewsClickInterface;
    }

    /**
     * Row-tap callback; position is the adapter index of the tapped item in the list the row was
     * bound from.
     */
    public interface AllArticleInterface {
        void onClickItem(int position);
    }


}
