/*
 * Lists point records in a RecyclerView, one row per PointsBean, showing when and from what source
 * each change came and the change itself with a leading plus sign.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.PointsBean;

import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteItemHolder> {
    private Context context;
    private List<PointsBean> result;

    public NotesAdapter(Context context, List<PointsBean> result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public NoteItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notes, parent, false);
        return new NoteItemHolder(view);
    }

    @Override
    public void onBindViewHolder(NoteItemHolder holder, int position) {
        PointsBean pointsBean = result.get(position);
        // Date and source name are joined by two spaces in a single text view.
        holder.tv_note_name.setText(pointsBean.getCreateDate()+"  " + pointsBean.getSourceName());
        // The "+" is a fixed prefix added to whatever getIntegralChange returns.
        holder.tv_note_values.setText("+"+pointsBean.getIntegralChange());
    }

    @Override
    public int getItemCount() {
        // result is read directly, so it has to be non-null; the list reference from the
        // constructor is never replaced.
        return result.size();
    }

    class NoteItemHolder extends RecyclerView.ViewHolder {
        TextView tv_note_name;
        TextView tv_note_values;

        public NoteItemHolder(View itemView) {
            super(itemView);
            tv_note_name = itemView.findViewById(R.id.tv_note_name);
            tv_note_values = itemView.findViewById(R.id.tv_note_values);
        }
    }
}
