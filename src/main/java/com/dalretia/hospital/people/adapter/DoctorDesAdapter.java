/*
 * Shows a doctor's detail page as a fixed two-row list: position 0 is a pay row with an
 * online-consultation button and a face-to-face booking button, and position 1 is a synopsis row
 * with specialty and biography text. getItemViewType maps position 0 to STATE_Pay and every other
 * position to STATE_SYNOPSIS. onCreateViewHolder inflates the synopsis layout for STATE_SYNOPSIS
 * and the pay layout for any other type, and onBindViewHolder then branches on the holder's own
 * type. All row content is read from the one DoctorDesBean given to the constructor, and button
 * taps go to the CallBackDoctorOrder supplied through setDoctorTouch.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.DoctorDesBean;
import com.dalretia.hospital.people.bean.DoctorInfoBean;
import com.dalretia.hospital.people.bean.ScoreBean;
import com.dalretia.hospital.people.interfaces.CallBackDoctorOrder;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

public class DoctorDesAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Single source for every row; only the constructor assigns it, so showing another doctor
     * means building a new adapter.
     */
    private DoctorDesBean result;
    /**
     * Stays null until setDoctorTouch is called, so it must be set before a priced button is
     * tapped.
     */
    private CallBackDoctorOrder callBackDoctorOrder;
    //面诊、在线问诊、填入的描述
    private final int STATE_TOP = 0;
    /**
     * View type returned for position 0, the pay row.
     */
    private final int STATE_Pay = 4;
    /**
     * View type returned for every position other than 0, the synopsis row.
     */
    private final int STATE_SYNOPSIS = 1;
    private final int STATE_ORDER = 2;
    private final int STATE_SCOPE = 3;

    /**
     * The constructor does not touch the bean; it is first read when rows are bound.
     */
    public DoctorDesAdapter(Context context, DoctorDesBean result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // False because RecyclerView attaches item views itself; inflating with true would add the
        // view to the parent and return the parent instead of the row.
        boolean attachToRoot = false;
        if (viewType == STATE_SYNOPSIS) {
            //简介
            return new DoctorSynopisHolder(LayoutInflater.from
                    (parent.getContext()).inflate(R.layout.item_details_synopsis, parent, attachToRoot));
        } else {
            // Every type that is not STATE_SYNOPSIS gets the pay layout and holder.
            return new DoctorPayHolder(LayoutInflater.from
                    (parent.getContext()).inflate(R.layout.item_details_pay, parent, attachToRoot));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's own type rather than the position, so each cast below matches
        // the holder created for that type.
        int itemViewType = holder.getItemViewType();
        if (STATE_Pay == itemViewType) {
            DoctorPayHolder payHolder = (DoctorPayHolder) holder;
            // getDoctorInfo must not return null for the pay row, because the prices are read from
            // it at once; only the synopsis branch checks for null.
            final DoctorInfoBean info = result.getDoctorInfo();
            // Both prices are stored as final locals so the click listeners below can read them,
            // and a price above zero is what enables a button.
            final double unLinePrice = info.getUnLinePrice();
            final double onLinePrice = info.getOnLinePrice();
            // For example, an online price of 50.0 gives a highlighted button with white text
            // reading "在线问诊  ￥50.0元/次", since Java prints a double with its decimal part.
            if (onLinePrice > 0) {
                payHolder.rl_chatting_line.setBackgroundResource(R.drawable.corner_have);
                payHolder.tv_chatting_line.setText("在线问诊" + "  ￥" + onLinePrice + "元/次");
                payHolder.tv_chatting_line.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                payHolder.rl_chatting_line.setBackgroundResource(R.drawable.corner_gray);
                payHolder.tv_chatting_line.setText("在线问诊");
                payHolder.tv_chatting_line.setTextColor(context.getResources().getColor(R.color.textNine));
            }
            if (unLinePrice > 0) {
                payHolder.rl_chatting_face.setBackgroundResource(R.drawable.corner_have);
                payHolder.tv_face.setText("预约面诊" + "  ￥" + unLinePrice + "元/次");
                payHolder.tv_face.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                payHolder.rl_chatting_face.setBackgroundResource(R.drawable.corner_gray);
                payHolder.tv_face.setText("预约面诊");
                payHolder.tv_face.setTextColor(context.getResources().getColor(R.color.textNine));
            }
            // Listeners are set again on each bind, replacing any that a recycled holder still
            // carried.
            payHolder.rl_chatting_line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-reads the doctor id from result at tap time and turns it into a String
                    // with + "", while the booking button below passes the id of the info captured
                    // at bind time unchanged.
                    if (onLinePrice > 0) {
                        //在线问诊
                        callBackDoctorOrder.onChatting(result.getDoctorInfo().getDoctorInfoId() + "", onLinePrice);
                    } else {
                        // An unpriced service shows a toast and makes no callback.
                        ToastUtils.mytoast(context, "暂未开通此服务");
                    }
                }
            });
            payHolder.rl_chatting_face.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same price test as the button styling above, so a gray button never
                    // makes a callback.
                    if (unLinePrice > 0) {
                        //预约面诊按钮
                        callBackDoctorOrder.onOrder(info.getDoctorInfoId());
                    } else {
                        ToastUtils.mytoast(context, "暂未开通此服务");
                    }
                }
            });
        } else if (STATE_SYNOPSIS == itemViewType) {
            DoctorSynopisHolder synopisHolder = (DoctorSynopisHolder) holder;
            DoctorInfoBean doctorInfo = result.getDoctorInfo();
            // A null doctor info leaves both texts unset instead of failing.
            if (doctorInfo != null) {
                synopisHolder.tv_good_des.setText(doctorInfo.getBeGood());
                synopisHolder.tv_resume_des.setText(doctorInfo.getBrief());
            }
        } else if (STATE_SCOPE == itemViewType) {
            //评分
            DoctorScopeHolder scopeHolder = (DoctorScopeHolder) holder;
            List<ScoreBean> scores = result.getScores();
            if (scores != null) {
                for (int i = 0; i < scores.size(); i++) {
                    View scopeItem = View.inflate(context, R.layout.item_scope_des, null);
                    TextView doctor_name = (TextView) scopeItem.findViewById(R.id.doctor_name);
                    TextView common_date = (TextView) scopeItem.findViewById(R.id.common_date);
                    RatingBar rating_scope_doc = (RatingBar) scopeItem.findViewById(R.id.rating_scope_doc);
                    RatingBar rating_scope_server = (RatingBar) scopeItem.findViewById(R.id.rating_scope_server);
                    ScoreBean bean = scores.get(i);
                    if (bean != null) {
                        doctor_name.setText(bean.getCustomerName());
                        common_date.setText(bean.getEvaluateDate());
                        rating_scope_doc.setStar((float) bean.getLeechcraftScore());
                        rating_scope_server.setStar((float) bean.getServiceScore());
                    }
                    scopeHolder.ll_scope_content.addView(scopeItem);
                }
            }
        }
    }

    /**
     * Must be called before a priced button is tapped.
     */
    public void setDoctorTouch(CallBackDoctorOrder callBackDoctorOrder) {
        this.callBackDoctorOrder = callBackDoctorOrder;
    }

    @Override
    public int getItemCount() {
        // Always two rows, whatever the bean holds.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Compares the position with STATE_TOP (0), so position 0 gets the pay type and position 1
        // gets the synopsis type.
        if (position == STATE_TOP) {
            return STATE_Pay;
        }
        return STATE_SYNOPSIS;
    }

    /**
     * Holds the two expandable text views for specialty and biography.
     */
    class DoctorSynopisHolder extends RecyclerView.ViewHolder {
        ExpandableTextView tv_good_des;
        ExpandableTextView tv_resume_des;

        public DoctorSynopisHolder(View itemView) {
            super(itemView);
            tv_good_des = (ExpandableTextView) itemView.findViewById(R.id.tv_good_des);
            tv_resume_des = (ExpandableTextView) itemView.findViewById(R.id.tv_resume_des);
        }
    }

    /**
     * 支付在线、线下
     */
    class DoctorPayHolder extends RecyclerView.ViewHolder {
        /**
         * Each RelativeLayout is the clickable button, and the TextView inside it carries the
         * label and price.
         */
        RelativeLayout rl_chatting_line;
        RelativeLayout rl_chatting_face;
        TextView tv_chatting_line;
        TextView tv_face;

        public DoctorPayHolder(View itemView) {
            super(itemView);
            rl_chatting_line = (RelativeLayout) itemView.findViewById(R.id.rl_chatting_line);
            rl_chatting_face = (RelativeLayout) itemView.findViewById(R.id.rl_chatting_face);
            tv_chatting_line = (TextView) itemView.findViewById(R.id.tv_chatting_line);
            tv_face = (TextView) itemView.findViewById(R.id.tv_face);
        }
    }

    /**
     * 评论
     */
    class DoctorScopeHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_scope_content;

        public DoctorScopeHolder(View itemView) {
            super(itemView);
            ll_scope_content = (LinearLayout) itemView.findViewById(R.id.ll_scope_content);
        }
    }
}
