/*
 * Shows remote consultation orders in a RecyclerView, each row with its room id and a state label.
 * A tap is reported to the callback set through jump as the tapped position plus one, so a
 * listener that uses it as an index must subtract one. The list is read directly, so changes to it
 * show only after the adapter is notified.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.RemoteBean;
import com.dalretia.hospital.people.interfaces.CallBackSysmptomCount;

import java.util.List;

/**
 * 远程会诊订单列表，点击一行回调从 1 开始的位置
 */
public class RemoteAdapter extends RecyclerView.Adapter<RemoteAdapter.RemoteHolder> {
    private Context context;
    private List<RemoteBean.ResultBean> list;
    /**
     * Null until jump is called, so taps before then are ignored.
     */
    private CallBackSysmptomCount callBack;

    public RemoteAdapter(Context context, List<RemoteBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public void jump(CallBackSysmptomCount callBack) {
        this.callBack = callBack;
    }

    @Override
    public RemoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RemoteHolder(LayoutInflater.from(context).inflate(R.layout.item_remote, parent, false));
    }

    @Override
    public void onBindViewHolder(RemoteHolder holder, final int position) {
        RemoteBean.ResultBean bean = list.get(position);
        holder.tvRoom.setText("会诊室：" + bean.getConsultationRoomId());
        // State 0 shows as waiting, 1 as in progress, and any other value as ended.
        switch (bean.getState()) {
            case 0:
                holder.tvState.setText("待会诊");
                break;
            case 1:
                holder.tvState.setText("会诊中");
                break;
            default:
                holder.tvState.setText("已结束");
                break;
        }
        // position is captured at bind time, so if items are inserted or removed without
        // rebinding, the reported number can point to the wrong item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Example: tapping the first row reports 1, and tapping the third row reports
                    // 3.
                    callBack.onItemCount(position + 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the two text views once per holder, so binding only has to set text.
     */
    class RemoteHolder extends RecyclerView.ViewHolder {
        TextView tvRoom;
        TextView tvState;

        RemoteHolder(View itemView) {
            super(itemView);
            tvRoom = (TextView) itemView.findViewById(R.id.tv_remote_room);
            tvState = (TextView) itemView.findViewById(R.id.tv_remote_state);
        }
    }
}
