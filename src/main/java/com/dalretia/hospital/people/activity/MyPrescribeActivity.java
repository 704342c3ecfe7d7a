package com.dalretia.hospital.people.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.PatientBean;
import com.dalretia.hospital.people.bean.PatientRootBean;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 患者的异常指标：列表和添加
 */
public class MyPrescribeActivity extends BaseActivity {
    private int patientId;
    private RecyclerView rlvAnomaly;
    private TextView tvEmpty;
    private EditText etAnomaly;
    private final List<PatientBean.AnomalyIndesBean> anomalyList = new ArrayList<>();
    private AnomalyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_prescribe;
    }

    @Override
    public void createView(View v, Bundle savedInstanceState) {
        patientId = getIntent().getIntExtra(IntentConfig.Patident_Id, 0);
        ((TextView) findViewById(R.id.title_tv)).setText("异常指标");
        rlvAnomaly = (RecyclerView) findViewById(R.id.rlv_anomaly);
        tvEmpty = (TextView) findViewById(R.id.tv_anomaly_empty);
        etAnomaly = (EditText) findViewById(R.id.et_anomaly);
        rlvAnomaly.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnomalyAdapter();
        rlvAnomaly.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.bt_anomaly_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etAnomaly.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.mytoast(MyPrescribeActivity.this, "请输入异常指标");
                    return;
                }
                hideSoftKey();
                addAnomaly(content);
            }
        });
        initData();
    }

    private void initData() {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.PatientUrl + patientId;
        GsonRequest<PatientRootBean> request = new GsonRequest<>(url, PatientRootBean.class,
                new Response.Listener<PatientRootBean>() {
                    @Override
                    public void onResponse(PatientRootBean bean) {
                        dismissLoadDialog();
                        if (bean == null) return;
                        if (bean.getErrcode() == 0) {
                            anomalyList.clear();
                            if (bean.getResult() != null && bean.getResult().getAnomalyIndes() != null) {
                                anomalyList.addAll(bean.getResult().getAnomalyIndes());
                            }
                            adapter.notifyDataSetChanged();
                            tvEmpty.setVisibility(anomalyList.size() == 0 ? View.VISIBLE : View.GONE);
                        } else if (bean.getErrcode() == 20003) {
                            breakLogin();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                ToastUtils.netError(MyPrescribeActivity.this, error);
            }
        });
        mQueue.add(request);
    }

    private void addAnomaly(String content) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.addAnomalyIndexUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("patientId", patientId);
        map.put("content", content);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<>(url, map, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        dismissLoadDialog();
                        if (response == null) return;
                        if (response.getErrcode() == 0) {
                            ToastUtils.mytoast(MyPrescribeActivity.this, "添加成功");
                            etAnomaly.setText("");
                            initData();
                        } else if (response.getErrcode() == 20003) {
                            breakLogin();
                        } else {
                            ToastUtils.mytoast(MyPrescribeActivity.this, response.getErrmsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                ToastUtils.netError(MyPrescribeActivity.this, error);
            }
        });
        mQueue.add(request);
    }

    class AnomalyAdapter extends RecyclerView.Adapter<AnomalyAdapter.AnomalyHolder> {

        @Override
        public AnomalyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AnomalyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anomaly, parent, false));
        }

        @Override
        public void onBindViewHolder(AnomalyHolder holder, int position) {
            PatientBean.AnomalyIndesBean bean = anomalyList.get(position);
            holder.tvContent.setText(bean.getContent());
            String date = bean.getDate();
            if (date != null && date.contains(" ")) {
                date = date.substring(0, date.indexOf(" "));
            }
            holder.tvDate.setText(date);
        }

        @Override
        public int getItemCount() {
            return anomalyList.size();
        }

        class AnomalyHolder extends RecyclerView.ViewHolder {
            TextView tvContent;
            TextView tvDate;

            AnomalyHolder(View itemView) {
                super(itemView);
                tvContent = (TextView) itemView.findViewById(R.id.tv_anomaly_content);
                tvDate = (TextView) itemView.findViewById(R.id.tv_anomaly_date);
            }
        }
    }
}
