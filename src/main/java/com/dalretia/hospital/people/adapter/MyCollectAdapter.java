/*
 * Shows a list of HosNewsBean articles as item_collection rows, each with title, publisher, update
 * time, comment and like counts, a cover image, a like icon and a badge. It keeps the list
 * reference it was given and reads it on every bind. A row tap is passed back as the row's
 * position to the HotNewsClickInterface registered through hotNewsClickItem, so a callback has to
 * be registered before rows are tapped.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.HosNewsBean;
import com.dalretia.hospital.people.net.HttpUtils;

import java.util.List;

public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.CollectHolder> {
    private Context context;
    private  List<HosNewsBean> result;
    public HotNewsClickInterface hotNewsClickInterface;
    /**
     * Stores the caller's list as given, so any later change to that list shows up at the next
     * bind or count.
     */
    public MyCollectAdapter(Context context,List<HosNewsBean> result) {
        this.context=context;
        this.result=result;
    }
    @NonNull
    @Override
    public CollectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CollectHolder holder= new CollectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection
                ,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CollectHolder holder, final int position) {
        HosNewsBean bean=result.get(position);
        // Picks the image source in order: a non-empty imgUrl prefixed with HttpUtils.PIC_ADRESS,
        // otherwise the first imgList entry's url used as-is, otherwise the value stays empty. For
        // example, imgUrl "a.jpg" loads PIC_ADRESS + "a.jpg" and ignores imgList.
        String imgUrl="";
        if (bean.getImgUrl()!=null&&!bean.getImgUrl().isEmpty()){
            imgUrl=HttpUtils.PIC_ADRESS+bean.getImgUrl();
        }else if (bean.getImgList()!=null&&bean.getImgList().size()>0){
            imgUrl=bean.getImgList().get(0).getUrl();
        }
        holder.tv_pic_title.setText(bean.getTitle());
        holder.tv_send_name.setText("发布者："+bean.getPublishUser());
        holder.tv_date.setText("发布时间："+bean.getUpdateTime());
        // Concatenating with "" gives setText text to show, not a number.
        holder.tv_speak_number.setText(bean.getTc()+"");
        holder.tv_zan_number.setText(bean.getZc()+"");

        // DiskCacheStrategy.NONE keeps the image out of Glide's disk cache, so it is fetched again
        // whenever it is not held in memory.
        Glide.with(context).load(imgUrl)
                .apply(new RequestOptions().error(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.riv_news_avatar);

        // Only 0 shows the not-liked icon; any other value shows the liked one.
        if (bean.getIsLiked()==0){
            // 0未赞
            Drawable drawableTop = ContextCompat.getDrawable(context, R.drawable.iv_zan_no);
            // setCompoundDrawables draws a drawable at its own bounds, so bounds are set to the
            // intrinsic minimum size first; without them the icon has no size. The icon goes in
            // the left slot, beside the like count.
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            holder.tv_zan_number.setCompoundDrawables(drawableTop, null, null, null);
        }else {
            // 1已赞
            Drawable drawableTop = ContextCompat.getDrawable(context, R.drawable.iv_zan_yes);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            holder.tv_zan_number.setCompoundDrawables(drawableTop, null, null, null);
        }
        // Set in both branches so a recycled row never keeps the previous item's badge visibility.
        if (bean.getIsEssence()==0){
            holder.tv_is_pay.setVisibility(View.GONE);
        }else {
            holder.tv_is_pay.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind and captures the position this row was bound
        // at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotNewsClickInterface.onClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    /**
     * Looks each child view up once per inflated row, so binds only set values.
     */
    class CollectHolder extends RecyclerView.ViewHolder {
        TextView tv_pic_title;
        TextView tv_send_name;
        TextView tv_date;
        TextView tv_zan_number;
        TextView tv_speak_number;
        ImageView riv_news_avatar;
        TextView tv_is_pay;
        public CollectHolder(View itemView) {
            super(itemView);
            tv_pic_title=(TextView) itemView.findViewById(R.id.tv_pic_title);
            riv_news_avatar=(ImageView)  itemView.findViewById(R.id.riv_news_avatar);
            tv_send_name=(TextView) itemView.findViewById(R.id.tv_send_name);
            tv_zan_number=(TextView) itemView.findViewById(R.id.tv_zan_number);
            tv_speak_number=(TextView) itemView.findViewById(R.id.tv_speak_number);
            tv_is_pay=(TextView) itemView.findViewById(R.id.tv_is_pay);
            tv_date=(TextView) itemView.findViewById(R.id.tv_date);
        }
    }
    /**
     * Registers the callback used by every row's click listener; a later call replaces the earlier
     * one.
     */
    public void hotNewsClickItem(HotNewsClickInterface hotNewsClickInterface){
        this.hotNewsClickInterface=hotNewsClickInterface;
    }
    public  interface HotNewsClickInterface{
        void onClickItem(int position);
    }
}
