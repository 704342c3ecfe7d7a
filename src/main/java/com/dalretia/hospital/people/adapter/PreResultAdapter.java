/*
 * Binds a list of prediction results into a RecyclerView as one title row followed by one card per
 * result. Adapter position 0 is the title, and position n shows result n-1 with the number n. Each
 * card draws the percentage in a circular bar, shows the disease and department, and colours the
 * terms from the shared comma-separated StringBuilder inside its summary. Tapping a card logs an
 * analytics event and opens DiseaseDesActivity with the disease id and name.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.DiseaseDesActivity;
import com.dalretia.hospital.people.bean.PreResultBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.view.CirclePercentBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PreResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int PreTitle = 0;
    private final int PreContent = 1;

    /**
     * Holds only the most recently created holder; each call to onCreateViewHolder overwrites it.
     */
    RecyclerView.ViewHolder viewHolder;
    private Context context;

    private List<PreResultBean> result;
    private StringBuilder strContent;

    public PreResultAdapter(Context context, List<PreResultBean> result, StringBuilder strContent) {
        this.context = context;
        this.result = result;
        this.strContent = strContent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the title id gets a content holder.
        if (viewType == PreTitle) {
            viewHolder = new PreTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_title, parent, false));
        } else {
            viewHolder = new PreContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_result_content, parent, false));
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Title rows carry no data, so only content rows are bound.
        if (holder.getItemViewType() == PreContent) {
            final PreContentHolder contentHolder = ((PreContentHolder) holder);

            // Shifts by one to skip the title row: position 1 binds result 0 and position 3 binds
            // result 2.
            final PreResultBean preResultBean = result.get(position - 1);

            contentHolder.circle_bar.setPercentData(preResultBean.getPercentage(), "%", new DecelerateInterpolator());
            contentHolder.skin_name.setText(preResultBean.getDiseaseName());
            // Shows the adapter position itself, so numbering starts at 1 for the first result.
            contentHolder.id_skin_number.setText(position + "");
            contentHolder.tvTuiDepartment.setText(preResultBean.getDepartment());

            //字符串替换颜色
            String summary = preResultBean.getSummary();
            SpannableString ss = new SpannableString(summary);
            // The shared builder is read at bind time, so changes to it appear on the next bind.
            // Terms are split on commas (split drops the trailing empty entry), and the loop covers
            // every entry.
            String[] split = strContent.toString().split(",");
            for (int i = 0; i < split.length; i++) {
                // Only the first occurrence of each term is coloured, since indexOf returns the
                // earliest match; with summary "a b a" and term "a", only the range 0 to 1 gets
                // the colour.
                if (summary.contains(split[i])) {
                    int start = summary.indexOf(split[i]);
                    int end = start + split[i].length();
                    if (start != -1) {
                        // EXCLUSIVE_INCLUSIVE makes text inserted right after the span take the
                        // colour as well.
                        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_base)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
            }
            contentHolder.tv_pre_des.setText(ss);

            //点击事件
            contentHolder.ll_disease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "Resultdisease");
                    Intent intent = new Intent(context, DiseaseDesActivity.class);
                    intent.putExtra(IntentConfig.DiseaseId, preResultBean.getDiseaseId());
                    intent.putExtra(IntentConfig.DiseaseName, preResultBean.getDiseaseName());
                    context.startActivity(intent);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // Adds one row for the title, so an empty result list still shows the title.
        return result.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return PreTitle;
        } else {
            return PreContent;
        }
    }


    class PreTitleHolder extends RecyclerView.ViewHolder {

        public PreTitleHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Only the views looked up in the constructor are assigned here; the recommendation fields and
     * lists are not set in this class.
     */
    class PreContentHolder extends RecyclerView.ViewHolder {

        CirclePercentBar circle_bar;
        TextView skin_name, id_skin_number, tv_pre_des;

        RelativeLayout rl_to_des;
        LinearLayout ll_disease;
        TextView tvTuiDepartment;


        LinearLayout ll_commend;


        TextView tv_line_doctor;
        RelativeLayout rl_doctor1, rl_doctor2, rl_doctor3;
        RoundedImageView riv_commend_avatar1, riv_commend_avatar2, riv_commend_avatar3;

        List<RelativeLayout> rlCommend;
        List<RoundedImageView> rivCommend;
        List<TextView> nameList;
        List<TextView> hospitalList;
        List<TextView> departmentList;
        List<TextView> priceList;

        TextView tv_commend_name1;
        TextView tv_commend_name2;
        TextView tv_commend_name3;
        TextView tv_commend_hospital1;
        TextView tv_commend_hospital2;
        TextView tv_commend_hospital3;
        TextView tv_commend_department1;
        TextView tv_commend_department2;
        TextView tv_commend_department3;
        TextView tv_commend_price1;
        TextView tv_commend_price2;
        TextView tv_commend_price3;


        public PreContentHolder(View itemView) {
            super(itemView);
            circle_bar = ((CirclePercentBar) itemView.findViewById(R.id.circle_bar));
            skin_name = ((TextView) itemView.findViewById(R.id.skin_name));
            tv_pre_des = ((TextView) itemView.findViewById(R.id.tv_pre_des));

            id_skin_number = ((TextView) itemView.findViewById(R.id.id_skin_number));

            rl_to_des = ((RelativeLayout) itemView.findViewById(R.id.rl_to_des));
            ll_disease = ((LinearLayout) itemView.findViewById(R.id.ll_disease));
            tvTuiDepartment = ((TextView) itemView.findViewById(R.id.tv_tui_department));
        }
    }


}
