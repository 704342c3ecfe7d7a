// Stand-in for the NetEase IM UIKit message view holder: the content layout of one message row.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {

    protected BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
        this.context = adapter.getContext();
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isMiddleItem() {
        return false;
    }

    protected void onItemClick() {
    }

    /**
     * The row here holds only the content layout, placed by gravity; the UIKit's message row also
     * shows the avatar, sender name, time and send status around it.
     */
    public View createView(ViewGroup parent, IMMessage message, boolean mine) {
        this.message = message;
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(isMiddleItem() ? Gravity.CENTER_HORIZONTAL : mine ? Gravity.END : Gravity.START);
        LayoutInflater.from(context).inflate(getContentResId(), row, true);
        view = row;
        inflateContentView();
        bindContentView();
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        return row;
    }
}
