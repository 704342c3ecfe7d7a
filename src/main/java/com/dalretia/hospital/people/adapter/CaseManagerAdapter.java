/*
 * Shows a list of ManagerBean case records in a RecyclerView, one item_case_manager row per bean.
 * Each bound row copies the bean's date, patient, doctor, relationship, area and phone into its
 * text views. It also makes the check label log an analytics event and open CaseDesActivity with
 * that bean's pay record id. The list is kept by reference, so callers hand in new data through
 * refreshAdapter, which redraws every row.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.CaseDesActivity;
import com.dalretia.hospital.people.bean.ManagerBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CaseManagerAdapter extends RecyclerView.Adapter<CaseManagerAdapter.CaseItemHolder> {

    /**
     * Held as the caller's own list object; getItemCount and onBindViewHolder read it directly, so
     * changes made to it elsewhere appear only after a notify call such as the one in
     * refreshAdapter.
     */
    private List<ManagerBean> list;
    /**
     * Used for both the analytics event and starting the detail activity from a row click.
     */
    private Context context;
    private boolean isPrescribe;

    public CaseManagerAdapter(Context context, List<ManagerBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Finds the seven row text views once per inflated row, so each bind only has to set text.
     */
    class CaseItemHolder extends RecyclerView.ViewHolder {
        TextView tv_case_date;
        TextView tv_patient_name;
        TextView tv_check_manager;
        TextView tv_manager_doctor;
        TextView tv_relation;
        TextView tv_address;
        TextView tv_tel;

        public CaseItemHolder(View itemView) {
            super(itemView);
            tv_case_date = (TextView) itemView.findViewById(R.id.tv_case_date);
            tv_check_manager = (TextView) itemView.findViewById(R.id.tv_check_manager);
            tv_patient_name = (TextView) itemView.findViewById(R.id.tv_patient_name);
            tv_manager_doctor = (TextView) itemView.findViewById(R.id.tv_manager_doctor);
            tv_relation = (TextView) itemView.findViewById(R.id.tv_relation);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);
            if (isPrescribe) {
                tv_check_manager.setText("查看完整处方");
            }
        }
    }


    /**
     * The false argument leaves attaching the row to RecyclerView, which adds it to the parent
     * itself.
     */
    @Override
    public CaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 相当于getView这个方法
        CaseItemHolder holder = new CaseItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case_manager, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(CaseItemHolder holder, int position) {
        // Final so the click listener below can capture this row's bean; every bind installs a
        // fresh listener, replacing the one left on a recycled holder from its previous row.
        final ManagerBean managerBean = list.get(position);
        holder.tv_case_date.setText(managerBean.getCreateTime());
        // Joins name, sex and age with single spaces, e.g. name A, sex F and age 30 give "A F 30".
        holder.tv_patient_name.setText(managerBean.getPatientName() +
                " " + managerBean.getSex() + " " + managerBean.getAge());
        holder.tv_manager_doctor.setText(managerBean.getDoctorName());
        holder.tv_relation.setText(managerBean.getRelationship());
        holder.tv_address.setText(managerBean.getArea());
        holder.tv_tel.setText(managerBean.getPhoneNumber());
        holder.tv_check_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the intent is built, so every tap is counted even if
                // starting the activity fails.
                MobclickAgent.onEvent(context,"Recorddetail");
                Intent intent = new Intent(context, CaseDesActivity.class);
                // The detail screen gets only the pay record id under the IntentConfig.CaseManager
                // key, not the whole bean.
                intent.putExtra(IntentConfig.CaseManager, managerBean.getPayRecordId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // 相当于getCount
        return list.size();
    }

    /**
     * Replaces the list reference and redraws all rows; the previous list is no longer read.
     */
    public void refreshAdapter(List<ManagerBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
