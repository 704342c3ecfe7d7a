/*
 * Shows BillBean entries as item_bill rows. BillHolder looks up the name, number and date
 * TextViews once when the row is created. onBindViewHolder then copies each bean's subject,
 * creation date and value into those views.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.BillBean;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillHolder> {
    private Context context;
    /**
     * Row data, read by index; the reference is stored as passed, and no method here replaces it.
     */
    private List<BillBean> result;

    public BillAdapter(Context context, List<BillBean> result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public BillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new BillHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(BillHolder holder, int position) {
        // Subject goes to the name view, creation date to the date view, and value to the number
        // view.
        BillBean bean = result.get(position);
        holder.tv_bill_name.setText(bean.getSubject());
        holder.tv_bill_date.setText(bean.getCreateDate());
        holder.tv_bill_number.setText(bean.getValue());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return result.size();
    }

    class BillHolder extends RecyclerView.ViewHolder {
        TextView tv_bill_name, tv_bill_number, tv_bill_date;

        public BillHolder(View itemView) {
            super(itemView);
            tv_bill_name = itemView.findViewById(R.id.tv_bill_name);
            tv_bill_number = itemView.findViewById(R.id.tv_bill_number);
            tv_bill_date = itemView.findViewById(R.id.tv_bill_date);
        }
    }
}
