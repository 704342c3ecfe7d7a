/*
 * Builds a fixed three-row points page from one MyPointBean given at construction. Row 0 shows the
 * points total and the consecutive sign-in days, row 1 shows a current-month calendar of signed
 * days, and row 2 shows the task list. The calendar row forwards sign-in results to the
 * CallBackSignInter set through setClickSign, so that callback has to be set before a sign-in can
 * complete.
 */
package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.bean.MyPointBean;
import com.dalretia.hospital.people.bean.PointsGetBean;
import com.dalretia.hospital.people.interfaces.CallBackSignInter;
import com.dalretia.hospital.people.interfaces.OnSignedSuccess;
import com.dalretia.hospital.people.utils.DateUtils;
import com.dalretia.hospital.people.view.SignDateView;

import java.util.List;

/**
 * 我的积分适配器
 */
public class MyPointsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The single bean behind all three rows. It must be non-null, because every bind reads it.
     */
    private MyPointBean result;
    /**
     * Row view types. Each equals its position, since getItemViewType maps positions 0, 1 and 2 to
     * them.
     */
    private final int POINT_TOP = 0; // 积分
    private final int POINT_DATE = 1; // 签到
    private final int POINT_WORKS = 2; // 任务
    /**
     * Set through setClickSign and read only when the calendar reports a sign-in.
     */
    private CallBackSignInter callBackSignInter;

    public MyPointsAdapter(Context context, MyPointBean result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type outside the three constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case POINT_TOP:
                holder = new
                        PointsTopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_top, parent, false));

                break;
            case POINT_DATE:
                holder = new
                        PointsDateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_date, parent, false));

                break;
            case POINT_WORKS:
                holder = new PointsWorksHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_point_works, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case POINT_TOP:
                PointsTopHolder pointsTopHolder = (PointsTopHolder) holder;
                // For example, a total of 120 shows 积分 120, and 5 sign times show 连续签到5天.
                pointsTopHolder.tv_points.setText("积分 " + result.getTotal());
                pointsTopHolder.tv_sign.setText("连续签到" + result.getSignTimes() + "天");
                break;
            case POINT_DATE:
                final PointsDateHolder pointsDateHolder = (PointsDateHolder) holder;
                // The month heading comes from DateUtils, and the calendar receives the bean's
                // list of signed days.
                pointsDateHolder.tv_points_date.setText(DateUtils.getCurrentMonth());
                pointsDateHolder.signDateView.setSignDays(result.getList());
                // A new listener is made on each bind so it refers to this holder's calendar. It
                // passes the signed-today flag and that calendar view on to callBackSignInter.
                pointsDateHolder.signDateView.setOnSignedSuccess(new OnSignedSuccess() {
                    @Override
                    public void OnSignedSuccess(boolean signedToday) {
                        // 签到回调   【状态切换】
                        callBackSignInter.onClickSign(signedToday, pointsDateHolder.signDateView);
                    }
                });
                break;
            case POINT_WORKS:
                List<PointsGetBean> taskList = result.getTaskList();
                PointsWorksHolder pointsWorksHolder = (PointsWorksHolder) holder;
                // Clears earlier task rows first. Without this, each rebind would append the tasks
                // again: two binds of three tasks would show six rows.
                pointsWorksHolder.ll_day_works.removeAllViews();
                // 逐个添加任务条目
                for (int i = 0; i < taskList.size(); i++) {
                    // Each task gets its own inflated row, which is filled and added in list
                    // order.
                    View viewWorks = View.inflate(context, R.layout.item_day_works, null);
                    TextView tv_work_name = (TextView) viewWorks.findViewById(R.id.tv_work_name);
                    TextView tv_work_number = (TextView) viewWorks.findViewById(R.id.tv_work_number);
                    // bean类
                    PointsGetBean pointsGetBean = taskList.get(i);
                    tv_work_name.setText(pointsGetBean.getSourceName());
                    // For example, an integral change of 10 shows +10积分.
                    tv_work_number.setText("+" + pointsGetBean.getIntegralChange() + "积分");
                    pointsWorksHolder.ll_day_works.addView(viewWorks);
                }
                break;
        }
    }

    /**
     * @param callBackSignInter 回调  【签到】
     */
    public void setClickSign(CallBackSignInter callBackSignInter) {
        this.callBackSignInter = callBackSignInter;
    }

    @Override
    public int getItemCount() {
        // Always three rows, whatever the bean holds.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Positions above 1 fall through to POINT_WORKS, although only position 2 exists.
        if (position == 0) {
            viewType = POINT_TOP;
        } else if (position == 1) {
            viewType = POINT_DATE;
        } else {
            viewType = POINT_WORKS;
        }
        return viewType;
    }

    // 顶部积分信息
    class PointsTopHolder extends RecyclerView.ViewHolder {
        TextView tv_points, tv_sign;

        public PointsTopHolder(View itemView) {
            super(itemView);
            tv_points = (TextView) itemView.findViewById(R.id.tv_points);
            tv_sign = (TextView) itemView.findViewById(R.id.tv_sign);
        }
    }

    // 积分签到布局
    class PointsDateHolder extends RecyclerView.ViewHolder {
        TextView tv_points_date;
        SignDateView signDateView;

        public PointsDateHolder(View itemView) {
            super(itemView);
            tv_points_date = (TextView) itemView.findViewById(R.id.tv_points_date);
            signDateView = (SignDateView) itemView.findViewById(R.id.sign_date);
        }
    }

    /**
     * Container into which each bind inserts one row per task.
     */
    class PointsWorksHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_day_works;

        public PointsWorksHolder(View itemView) {
            super(itemView);
            ll_day_works = (LinearLayout) itemView.findViewById(R.id.ll_day_works);
        }
    }
}
