/*
 * Renders a consultation chat history as RecyclerView rows, choosing a layout per message from its
 * msgType string. getItemViewType maps TEXT, PICTURE, AUDIO and VIDEO to their own holders, the
 * codes "1" to "5" to one shared custom holder, and anything else to type 0, a hidden row.
 * onBindViewHolder branches on the same strings and casts the holder it is given, so the two
 * methods must stay in step. Audio and video rows pass their taps, with the row position, to the
 * CallVideoTouchListener given to setOnVideoTouch, which must be set before such a row is tapped.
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
import com.dalretia.hospital.people.bean.CommounicationBean;
import com.dalretia.hospital.people.interfaces.CallVideoTouchListener;

import java.util.List;

/**
 * chattingNote consultation page the chatting content adapter
 */
public class ChattingNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CommounicationBean> list;
    /**
     * View type ids returned by getItemViewType; 0 is kept for unrecognised message types, and the
     * ids 5 to 9 all end up with a CustomHolder.
     */
    private final int text = 1;
    private final int pic = 2;
    private final int audio = 3;
    private final int video = 4;
    private final int face = 5;
    private final int turn = 6;
    private final int drug = 7;
    private final int openScope = 8;
    private final int info = 9;
    /**
     * Receives audio and video row taps; stays null until setOnVideoTouch is called.
     */
    private CallVideoTouchListener callVideoTouchListener;
    // play voice
    private int playState = 1;// play status
    private int playingWait = 2;// waiting status
    private int playing = 3;// play status
    private int playPause = 4;
    private int playStop = 5;

    public ChattingNoteAdapter(Context context, List<CommounicationBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == text) {
            viewHolder = new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_chatting, viewGroup, false));

        } else if (viewType == pic) {
            viewHolder = new PicHolder(LayoutInflater.from(context).inflate(R.layout.item_chatting_pic, viewGroup, false));
        } else if (viewType == audio) {
            viewHolder = new AudioHolder(LayoutInflater.from(context).inflate(R.layout.item_chatting_audio, viewGroup, false));
        } else if (viewType == video) {
            viewHolder = new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_chatting_video, viewGroup, false));
        } else if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chatting_gone, viewGroup, false);
            viewHolder = new GoneHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chatting_custom, viewGroup, false);
            viewHolder = new CustomHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        CommounicationBean commounicationBean = list.get(position);
        String msgType = commounicationBean.getMsgType();
        // Each branch casts to the holder onCreateViewHolder built for the view type
        // getItemViewType gave this msgType; a case added here without a matching mapping there
        // would reach the wrong holder and fail the cast.
        if ("TEXT".equals(msgType)) {
            TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
            // The sender nick is shown with a trailing colon, e.g. nick Dr gives "Dr:"; every
            // branch below shows the name and time the same way.
            textViewHolder.tvName.setText(commounicationBean.getFromNick() + ":");
            textViewHolder.tvDate.setText(commounicationBean.getMsgTime());
            textViewHolder.tvChattingContent.setText(commounicationBean.getBody());
        } else if ("PICTURE".equals(msgType)) {
            PicHolder picHolder = (PicHolder) viewHolder;
            picHolder.tvName.setText(commounicationBean.getFromNick() + ":");
            picHolder.tvDate.setText(commounicationBean.getMsgTime());
            // For pictures the body is used as the image source; disk caching is off, so the image
            // is fetched again once it leaves Glide's memory cache, and a failed load shows the
            // default failed image.
            Glide.with(context).load(commounicationBean.getBody())
                    .apply(new RequestOptions().error(R.drawable.nim_default_img_failed).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(picHolder.ivChatting);
        } else if ("AUDIO".equals(msgType)) {
            final AudioHolder picHolder = (AudioHolder) viewHolder;
            picHolder.tvName.setText(commounicationBean.getFromNick() + ":");
            picHolder.tvDate.setText(commounicationBean.getMsgTime());
            // No playback happens here: the tapped icon and the row position go to the listener's
            // setOnVoice, which owns the playing state.
            picHolder.iv_chatting_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callVideoTouchListener.setOnVoice(picHolder.iv_chatting_audio,position);
                }
            });
        } else if ("VIDEO".equals(msgType)) {
            VideoHolder videoHolder = (VideoHolder) viewHolder;
            videoHolder.tvName.setText(commounicationBean.getFromNick() + ":");
            videoHolder.tvDate.setText(commounicationBean.getMsgTime());
            // The tap target is the whole video layout, and the clicked view plus the row position
            // go to the listener's setOnTouch.
            videoHolder.rl_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callVideoTouchListener.setOnTouch(v,position);
                }
            });
        } else if ("1".equals(msgType)) {
            // 1:线下面诊邀请
            CustomHolder customHolder = (CustomHolder) viewHolder;
            // Custom message codes show a fixed label in place of their body text, so the body is
            // not read in these branches.
            customHolder.tvName.setText(commounicationBean.getFromNick() + ":");
            customHolder.tvDate.setText(commounicationBean.getMsgTime());
            customHolder.tvChattingContent.setText("发送了线下面诊邀请");
        } else if ("2".equals(msgType)) {
            // 2:消息通知转诊医生
            CustomHolder customHolder = (CustomHolder) viewHolder;
            customHolder.tvName.setText(commounicationBean.getFromNick() + ":");
            customHolder.tvDate.setText(commounicationBean.getMsgTime());
            customHolder.tvChattingContent.setText("推荐了转诊医生");
        } else if ("3".equals(msgType)) {
            // 3:消息通知开具处方
            CustomHolder customHolder = (CustomHolder) viewHolder;
            customHolder.tvName.setText(commounicationBean.getFromNick() + ":");
            customHolder.tvDate.setText(commounicationBean.getMsgTime());
            customHolder.tvChattingContent.setText("提交了用药建议");
        } else if ("4".equals(msgType)) {
            // 4:消息通知关闭会话
            CustomHolder customHolder = (CustomHolder) viewHolder;
            customHolder.tvName.setText(commounicationBean.getFromNick() + ":");
            customHolder.tvDate.setText(commounicationBean.getMsgTime());
            customHolder.tvChattingContent.setText("结束问诊,开启评价");
        } else if ("5".equals(msgType)) {
            // 5:提交信息(就诊者)
            CustomHolder customHolder = (CustomHolder) viewHolder;
            customHolder.tvName.setText(commounicationBean.getFromNick() + ":");
            customHolder.tvDate.setText(commounicationBean.getMsgTime());
            customHolder.tvChattingContent.setText("发送了就诊者信息");

        } else {
            // Only type 0 rows reach here, and RecyclerView reuses holders only within one view
            // type, so hiding this view cannot carry over to rows of other types.
            viewHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The equals calls are made on the literals, so a null msgType also falls through and
        // returns 0 rather than throwing.
        String msgType = list.get(position).getMsgType();
        if ("TEXT".equals(msgType)) {
            return text;
        } else if ("PICTURE".equals(msgType)) {
            return pic;
        } else if ("AUDIO".equals(msgType)) {
            return audio;
        } else if ("VIDEO".equals(msgType)) {
            return video;
        } else if ("1".equals(msgType)) {
            return face;
        } else if ("2".equals(msgType)) {
            return turn;
        } else if ("3".equals(msgType)) {
            return drug;
        } else if ("4".equals(msgType)) {
            return openScope;
        }  else if ("5".equals(msgType)) {
            return info;
        } else {
            return 0;
        }
    }

    /**
     * Must be called before any audio or video row is tapped, since both click handlers call this
     * listener without a null check.
     */
    public void setOnVideoTouch(CallVideoTouchListener callVideoTouchListener){
        this.callVideoTouchListener=callVideoTouchListener;
    }

    /**
     * Holder for TEXT rows: sender, time and the message body.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDate, tvChattingContent;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvChattingContent = itemView.findViewById(R.id.tv_chatting_content);
        }
    }

    /**
     * Holder for PICTURE rows; ivChatting is the target of the Glide load.
     */
    class PicHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDate;
        ImageView ivChatting;
        public PicHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivChatting = itemView.findViewById(R.id.iv_chatting);
        }
    }

    /**
     * Holder for AUDIO rows; the icon is both the tap target and the view handed to setOnVoice.
     */
    class AudioHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDate;
        ImageView iv_chatting_audio;
        public AudioHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            iv_chatting_audio=itemView.findViewById(R.id.iv_chatting_audio);
        }
    }

    /**
     * Holder for VIDEO rows; rl_video is the whole tappable area.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDate;
        RelativeLayout rl_video;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            rl_video=itemView.findViewById(R.id.rl_video);
        }
    }
    /**
     * Shared by the codes "1" to "5"; tvChattingContent carries the fixed label, not the message
     * body.
     */
    class CustomHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDate, tvChattingContent;
        public CustomHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvChattingContent = itemView.findViewById(R.id.tv_chatting_content);
        }
    }

    /**
     * Holds no view references, since rows of this type are only hidden.
     */
    class GoneHolder extends RecyclerView.ViewHolder {
        public GoneHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
