/*
 * Lets the user score a doctor on skill and on service with two star bars, add a comment and
 * submit. Each bar's listener stores its truncated star count and shows a matching satisfaction
 * label. Submission is refused with a toast until both scores are above zero; after that a form
 * request goes to the SumbitScope endpoint. On errcode 0 the screen posts a PayArticleEvent and
 * closes.
 */
package com.dalretia.hospital.people.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.PayArticleEvent;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.hedgehog.ratingbar.RatingBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScopeActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.rating_scope_doctor)
    RatingBar ratingScopeDoctor;
    @BindView(R.id.tv_scope_server)
    TextView tvScopeServer;
    @BindView(R.id.tv_scope_skill)
    TextView tvScopeSkill;
    @BindView(R.id.rating_scope_skill)
    RatingBar ratingScopeSkill;
    @BindView(R.id.et_scope_content)
    EditText etScopeContent;
    @BindView(R.id.tv_submit_scope)
    TextView tvSubmitScope;
    @BindView(R.id.tv_scope_doctor)
    TextView tvScopeDoctor;


    /**
     * Star counts from the two bars, reset to 0 in initView; 0 means not rated and blocks
     * submission.
     */
    private int leechcraftScore;
    private int serviceScore;
    /**
     * From the DoctorId extra, 0 when absent, and sent unchanged.
     */
    private int doctorId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_scope;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("发表评价");
        doctorId = getIntent().getIntExtra(IntentConfig.DoctorId,0);
        initView();
    }

    private void initView() {
        //医术
        ratingScopeDoctor.setStar(0);
        // ratingScopeDoctor feeds leechcraftScore (skill), and its label is tvScopeDoctor.
        leechcraftScore = 0;
        ratingScopeDoctor.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The float is truncated, so 3.5 stars stores 3 and the label shows 一般 (neutral).
                // Values outside 1 to 5, such as going back to 0, leave the last label in place
                // while the score becomes 0.
                leechcraftScore = (int) RatingCount;
                switch (leechcraftScore) {
                    case 1:
                        tvScopeDoctor.setText("很不满意");
                        break;
                    case 2:
                        tvScopeDoctor.setText("不满意");
                        break;
                    case 3:
                        tvScopeDoctor.setText("一般");
                        break;
                    case 4:
                        tvScopeDoctor.setText("满意");
                        break;
                    case 5:
                        tvScopeDoctor.setText("非常满意");
                        break;
                }
            }
        });

        //服务
        ratingScopeSkill.setStar(0);
        serviceScore = 0;
        // ratingScopeSkill feeds serviceScore, and its label is tvScopeServer, not tvScopeSkill.
        ratingScopeSkill.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                serviceScore = (int) RatingCount;
                switch (serviceScore) {
                    case 1:
                        tvScopeServer.setText("很不满意");
                        break;
                    case 2:
                        tvScopeServer.setText("不满意");
                        break;
                    case 3:
                        tvScopeServer.setText("一般");
                        break;
                    case 4:
                        tvScopeServer.setText("满意");
                        break;
                    case 5:
                        tvScopeServer.setText("非常满意");
                        break;
                }
            }
        });

    }

    //完成评价
    private void toSubmitScope() {
        // Skill is checked first, so with neither bar rated only the skill toast appears.
        if (leechcraftScore == 0) {
            ToastUtils.mytoast(ScopeActivity.this,"未进行医术评分");
            return;
        }
        if (serviceScore == 0) {
            ToastUtils.mytoast(ScopeActivity.this,"未进行服务评分");
            return;
        }
        String url = HttpUtils.HTTPS_URL + HttpListManager.SumbitScope;
        Map<String,Object> map = new HashMap<>();
        map.put("customerId",SPUtil.getUserId());
        map.put("doctorId",doctorId);
        map.put("leechcraftScore",leechcraftScore);
        map.put("serviceScore",serviceScore);
        // The comment is sent as typed and may be empty.
        map.put("comments",etScopeContent.getText().toString());
        GsonRequestForm gsonRequestForm = new GsonRequestForm<RequestRootBean>(url, map, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                // A non-zero errcode shows nothing and leaves the screen open with its inputs.
                if (0 == response.getErrcode()) {
                    ToastUtils.mytoast(ScopeActivity.this, "评价成功");
                    // Posted on the default EventBus before finish; subscribers to PayArticleEvent
                    // receive it with an empty string.
                    EventBus.getDefault().post(new PayArticleEvent(""));
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Request failures only show a toast; the scores and comment stay on screen for a
                // retry.
                ToastUtils.mytoast(ScopeActivity.this, "评价失败" );
            }
        });
        // mQueue comes from BaseActivity; the listeners run later, so this method returns before
        // any reply.
        mQueue.add(gsonRequestForm);
    }



    @OnClick({R.id.iv_back, R.id.tv_submit_scope})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit_scope:
                // Only taps that isFastClick does not flag reach toSubmitScope.
                if (!AppHelper.isFastClick()) {
                    toSubmitScope();
                }
                break;
        }
    }
}
