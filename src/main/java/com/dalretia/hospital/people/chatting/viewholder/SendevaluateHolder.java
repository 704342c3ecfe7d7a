/*
 * Renders an end-of-consultation rating form: two five-star bars, one for medical skill and one
 * for service, plus a free-text comment and a submit button. bindContentView resets both bars and
 * their scores. It also wires listeners that record the chosen star count and show a matching
 * satisfaction label, and it wires the submit button. toSubmitScope checks that both scores are
 * set, then posts them with the doctor id from the SendEvaluateAttachment to the scoring endpoint
 * through Volley. On success it posts a ScopeEvent on the default EventBus.
 */
package com.dalretia.hospital.people.chatting.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.PeopleApplication;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.chatting.session.extension.SendEvaluateAttachment;
import com.dalretia.hospital.people.event.ScopeEvent;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.hedgehog.ratingbar.RatingBar;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 结束评价消息
 */
public class SendevaluateHolder extends MsgViewHolderBase {

    private static final String TAG = "SendevaluateHolder";

    TextView tv_scope_doctor;
    TextView tv_scope_server;
    RatingBar rating_scope_doc;
    RatingBar rating_scope_skill;
    EditText et_scope_content;
    TextView tv_submit_scope;

    /**
     * Star counts from the two bars: leechcraftScore follows rating_scope_doc and serviceScore
     * follows rating_scope_skill. A value of 0 means not yet rated and blocks submission.
     */
    private int leechcraftScore;
    private int serviceScore;

    public SendevaluateHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        tv_scope_doctor = (TextView) view.findViewById(R.id.tv_scope_doctor);
        tv_scope_server = (TextView) view.findViewById(R.id.tv_scope_server);
        rating_scope_doc = (RatingBar) view.findViewById(R.id.rating_scope_doctor);
        rating_scope_skill = (RatingBar) view.findViewById(R.id.rating_scope_skill);
        et_scope_content = (EditText) view.findViewById(R.id.et_scope_content);
        tv_submit_scope = (TextView) view.findViewById(R.id.tv_submit_scope);
    }

    @Override
    protected void bindContentView() {

        // Bars and scores are reset on every bind because the holder is reused for other messages.
        // Without this reset, a score from an earlier message could be submitted.
        rating_scope_doc.setStar(0);
        leechcraftScore = 0;
        rating_scope_doc.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

            @Override
            public void onRatingChange(float ratingCount) {
                // The float count is truncated, so 3.5 stars is stored as 3. A count outside 1 to
                // 5 still changes the score but leaves the label as it was.
                leechcraftScore = (int) ratingCount;
                switch ((int) ratingCount) {
                    case 1:
                        // Labels run from very dissatisfied at 1 up to very satisfied at 5.
                        tv_scope_doctor.setText("很不满意");
                        break;
                    case 2:
                        tv_scope_doctor.setText("不满意");
                        break;
                    case 3:
                        tv_scope_doctor.setText("一般");
                        break;
                    case 4:
                        tv_scope_doctor.setText("满意");
                        break;
                    case 5:
                        tv_scope_doctor.setText("非常满意");
                        break;
                }
            }
        });
        rating_scope_skill.setStar(0);
        serviceScore = 0;
        rating_scope_skill.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                serviceScore = (int) ratingCount;
                switch ((int) ratingCount) {
                    case 1:
                        tv_scope_server.setText("很不满意");
                        break;
                    case 2:
                        tv_scope_server.setText("不满意");
                        break;
                    case 3:
                        tv_scope_server.setText("一般");
                        break;
                    case 4:
                        tv_scope_server.setText("满意");
                        break;
                    case 5:
                        tv_scope_server.setText("非常满意");
                        break;
                }
            }
        });
        tv_submit_scope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that AppHelper.isFastClick flags is dropped, so rapid repeated taps do
                // not send the rating again.
                if (AppHelper.isFastClick()) {
                    return;
                }
                toSubmitScope();
            }
        });
    }


    //医生评分请求
    private void toSubmitScope() {

        // Skill is checked before service, so when both are unset only the skill prompt is shown.
        if (leechcraftScore == 0) {
            ToastUtils.mytoast(context, "未进行医术评分");
            return;
        }
        if (serviceScore == 0) {
            ToastUtils.mytoast(context, "未进行服务评分");
            return;
        }
        SendEvaluateAttachment attachment = (SendEvaluateAttachment) message.getAttachment();

        String url = HttpUtils.HTTPS_URL + HttpListManager.SumbitScope;
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", SPUtil.getUserId());
        params.put("doctorId", attachment.getDoctorId());
        params.put("leechcraftScore", leechcraftScore);
        params.put("serviceScore", serviceScore);
        // The comment is sent exactly as typed and may be an empty string.
        params.put("comments", et_scope_content.getText().toString());
        GsonRequestForm<RequestRootBean> form =
                new GsonRequestForm<>(url, params, RequestRootBean.class
                        , new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean bean) {
                        // An errcode of 0 counts as success. Any other value shows the server's
                        // errmsg instead.
                        if (bean.getErrcode() == 0) {
                            ToastUtils.mytoast(context, "评价成功");
                            // Subscribers to ScopeEvent on the default bus are told that the
                            // rating succeeded.
                            EventBus.getDefault().post(new ScopeEvent());
                        } else {
                            ToastUtils.mytoast(context, bean.getErrmsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error shows the same generic failure toast.
                        ToastUtils.mytoast(context, "评价失败");
                    }
                });
        // The request joins the application's shared queue, and the callbacks above run later,
        // after this method has returned.
        PeopleApplication.getRequestQueue(context).add(form);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_chatting_score;
    }


    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
