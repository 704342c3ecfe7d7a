/*
 * Lists push notifications in a RecyclerView. Each NotifyBean's getContext() holds a JSON object
 * string that is parsed with Gson on every bind: its "myattach" value becomes the title and its
 * optional "local" value the body, while the push time is shown as given. Taps report the row
 * position to the NotifyClickInter registered through setNotifyClick.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.NotifyBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.NotifyHolder> {

    /**
     * Set through setNotifyClick; each row's click calls it directly, so it has to be set before a
     * row can be tapped.
     */
    private NotifyClickInter notifyClickInter;

    public NotifyAdapter(Context context, List<NotifyBean> result) {
        this.context = context;
        this.result = result;
    }

    private Context context;
    private List<NotifyBean> result;

    @NonNull
    @Override
    public NotifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notify, parent, false);
        return new NotifyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotifyHolder holder, int position) {
        NotifyBean notifyBean = result.get(position);
        String time = notifyBean.getPushTime();
        holder.time_notify.setText(time);
        String payload = notifyBean.getContext();
        JsonParser jsonParser = new JsonParser();
        // The payload has to parse to a JSON object: malformed text makes Gson throw, and any
        // other JSON value fails the cast. For example {"myattach":"Visit","local":"Room 3"} gives
        // the title "Visit" and the body "Room 3".
        JsonObject jsonObject = (JsonObject) jsonParser.parse(payload);
        // "myattach" is required: a missing key makes get return null, and getAsString on it then
        // throws.
        String title = jsonObject.get("myattach").getAsString();
        JsonElement local = jsonObject.get("local");
        // "local" is optional. When it is absent, tv_content is cleared in this bind.
        if (local != null) {
            String localContext = local.getAsString();
            holder.tv_content.setText(localContext);
        } else {
            holder.tv_content.setText("");
        }
        holder.tv_title.setText(title);
        // The position is captured at bind time and passed unchanged to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClickInter.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    class NotifyHolder extends RecyclerView.ViewHolder {
        TextView time_notify;
        TextView tv_title;
        TextView tv_content;

        public NotifyHolder(View itemView) {
            super(itemView);
            time_notify = itemView.findViewById(R.id.time_notify);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    public void setNotifyClick(NotifyClickInter notifyClickInter) {
        this.notifyClickInter = notifyClickInter;
    }

    public interface NotifyClickInter {
        void onItemClick(int position);
    }
}
