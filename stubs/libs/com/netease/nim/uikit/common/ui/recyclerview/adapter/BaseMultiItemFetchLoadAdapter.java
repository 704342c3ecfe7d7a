// Stand-in for the NetEase IM UIKit message list adapter: builds one row view per message.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.MsgStore;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class BaseMultiItemFetchLoadAdapter {

    private final Context context;

    public BaseMultiItemFetchLoadAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public View createItemView(ViewGroup parent, final IMMessage message) {
        boolean mine = message.getFromAccount() != null && message.getFromAccount().equals(MsgStore.getAccount());
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(16, 8, 16, 8);
        item.setGravity(mine ? Gravity.END : Gravity.START);
        if (message.getSessionType() == SessionTypeEnum.Team && !mine && message.getMsgType() != MsgTypeEnum.tip) {
            TextView name = new TextView(context);
            name.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionEventListener listener = NimUIKit.getSessionListener();
                    if (listener != null) {
                        listener.onAvatarClicked(context, message);
                    }
                }
            });
            item.addView(name);
        }
        item.addView(createContentView(item, message, mine));
        return item;
    }

    private View createContentView(ViewGroup parent, IMMessage message, boolean mine) {
        Class<? extends MsgViewHolderBase> holderClass = null;
        if (message.getMsgType() == MsgTypeEnum.tip) {
            holderClass = NimUIKit.getTipMsgViewHolder();
        } else if (message.getAttachment() != null) {
            holderClass = NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
        }
        if (holderClass != null) {
            try {
                // Unlike the SDK adapter, a RecyclerView adapter that reuses its view holders,
                // this stub makes a new holder for every row by reflection, so each registered
                // holder class needs a public constructor taking this adapter, or the row fails
                // with a RuntimeException.
                MsgViewHolderBase holder = holderClass.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
                return holder.createView(parent, message, mine);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        TextView text = new TextView(context);
        text.setText(message.getMsgType() == MsgTypeEnum.text ? message.getContent() : "未知消息类型");
        text.setTextSize(16);
        text.setBackgroundColor(mine ? 0xFFD7F0FF : 0xFFFFFFFF);
        text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }
}
