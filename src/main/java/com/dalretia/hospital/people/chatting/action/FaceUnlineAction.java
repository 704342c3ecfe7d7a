/*
 * Adds a chat input-panel action that lets the user book an offline face-to-face visit for one of
 * their patients. A click checks the doctor's service flag and then shows a patient picker. The
 * patient list is fetched from the server only while the cached name and id lists are empty.
 * Picking a patient opens DoctorOrderActivity for a result, and a successful result posts a text
 * message into the current session. The picker's add button either opens NewPatientActivity
 * directly or first asks, in a second dialog, whether the patient is the user, depending on the
 * hasSelf value saved from the last load.
 */
package com.dalretia.hospital.people.chatting.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.DoctorOrderActivity;
import com.dalretia.hospital.people.activity.NewPatientActivity;
import com.dalretia.hospital.people.adapter.AlertListAdapter;
import com.dalretia.hospital.people.base.PeopleApplication;
import com.dalretia.hospital.people.bean.PatientBean;
import com.dalretia.hospital.people.bean.PatientSelectRootBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class FaceUnlineAction extends BaseAction {
    public FaceUnlineAction() {
        super(R.drawable.message_face_unline_selector, R.string.input_panel_test);
    }
    /**
     * Parallel lists filled by loadPatients: the label at index i and the id at index i belong to
     * the same patient. They persist across clicks and act as a cache.
     */
    ArrayList<String> sNames = new ArrayList<>();
    ArrayList<Integer> sPatientIds = new ArrayList<>();
    /**
     * Server-sent string; only the exact value "true" counts as the user's own record already
     * existing. It stays null until the first successful response and is forced to "false" on a
     * non-zero error code.
     */
    private String hasSelf;

    @Override
    public void onClick() {
        // Only a flag value of 1 lets the flow continue. sNames is initialised at declaration, so
        // this is really an emptiness check. The first click fetches and later clicks reuse the
        // cache, but an empty result or a failed load leaves the lists empty, so the next click
        // fetches again.
        if (IntentConfig.face_fuwu == 1) {
            if (sNames == null || sNames.size() <= 0) {
                loadPatients(PeopleApplication.getRequestQueue(getActivity()), getActivity());
            } else {
                showPatientPicker(sPatientIds, sNames);
            }

        } else {
            ToastUtils.mytoast(getActivity(),"该医生未开通线下面诊");
        }
    }

    private void orderFace(int patientId) {
        // The result of the booking screen comes back through onActivityResult below.
        DoctorOrderActivity.startActivityForResult(getActivity(), IntentConfig.docID, patientId, makeRequestCode(DataCommon.DrugSuggest));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sent only when the booking was made, not when it was cancelled.
        if (requestCode == DataCommon.DrugSuggest && resultCode == Activity.RESULT_OK) {
            IMMessage message = MessageBuilder.createTextMessage(
                    getAccount(), // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                    getSessionType(), // 聊天类型：单聊或群组
                    "已预约线下面诊"); // 文本内容
            CustomMessageConfig config = new CustomMessageConfig();
            config.enablePush = true; // 是否需要推送
            message.setConfig(config);
            sendMessage(message);
        }

    }


    //获取当前家庭下所有已签约患者信息
    public void loadPatients(RequestQueue mRequestQueue, final Context mContext) {
        // A GET with no request body, typed to PatientSelectRootBean.
        final String furl = HttpUtils.HTTPS_URL + HttpListManager.PatientSelectListUrl;
        GsonRequest<PatientSelectRootBean> request = new GsonRequest<PatientSelectRootBean>(Request.Method.GET, furl, PatientSelectRootBean.class, null, new Response.Listener<PatientSelectRootBean>() {
            @Override
            public void onResponse(PatientSelectRootBean response) {
                // A null response does nothing: no dialog opens, and the cached lists and hasSelf
                // keep their previous values.
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        hasSelf = response.getResult().getHasSelf();
                        List<PatientBean> patientBeanList = response.getResult().getList();
                        // The lists are cleared before refilling so a reload never appends to an
                        // earlier list. An empty or missing list still opens the picker, which
                        // then shows its no-patient text.
                        sNames.clear();
                        sPatientIds.clear();
                        if (patientBeanList == null || patientBeanList.size() == 0) {
                            showPatientPicker(null, null);
                            return;
                        }
                        for (int i = 0; i < patientBeanList.size(); i++) {
                            // The label is the name followed by the relationship in brackets, e.g.
                            // name Wang with relationship Son gives "Wang(Son)".
                            sNames.add(patientBeanList.get(i).getPatientName() + "(" + patientBeanList.get(i).getRelationship() + ")");
                            sPatientIds.add(patientBeanList.get(i).getPatientId());
                        }
                        showPatientPicker(sPatientIds, sNames);
                    } else {
                        hasSelf = "false";
                        showPatientPicker(null, null);
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Throwable.toString starts with the class name, so Volley's NoConnectionError is
                // recognised by its text. Every other error gets the server-error message, and no
                // picker is shown.
                String exctption = error.toString();
                if (exctption != null && exctption.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mContext, "提示", mContext.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mContext, "提示", mContext.getString(R.string.server_error));
                }

            }
        });
        mRequestQueue.add(request);
    }


    /**
     * Null or empty lists switch the dialog to its empty state; non-empty lists must match in size
     * and order.
     */
    private void showPatientPicker(final ArrayList<Integer> patientIds, final ArrayList<String> names) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_nim, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // show() comes before setContentView because the dialog installs its own layout when first
        // shown, which would replace a view set earlier. The uncoloured ColorDrawable leaves the
        // window background transparent.
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        TextView txt = (TextView) view.findViewById(R.id.txt);
        TextView btn1 = (TextView) view.findViewById(R.id.btn1);
        TextView btn2 = (TextView) view.findViewById(R.id.btn2);
        ListView lv = (ListView) view.findViewById(R.id.listview);
        TextView txt_no = (TextView) view.findViewById(R.id.txt_no);
        txt.setText("选择开方患者");
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks for which AppHelper.isFastClick() returns true are ignored. With hasSelf
                // "true" the new-patient screen opens directly; otherwise, including while hasSelf
                // is still null, affirmSelf asks first.
                if (!AppHelper.isFastClick()) {
                    if ("true".equals(hasSelf)) {
                        Intent intent = new Intent(getActivity(), NewPatientActivity.class);
                        getActivity().startActivity(intent);
                        alertDialog.dismiss();
                    } else {
                        affirmSelf();
                        alertDialog.dismiss();

                    }
                }
            }
        });

        if (names == null || names.size() == 0) {
            txt_no.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);

        } else {
            txt_no.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            final AlertListAdapter adapter = new AlertListAdapter(getActivity(), names);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes both names and patientIds, so the picked label and the
                    // booked id match.
                    adapter.setOnItemClick(position);
                    orderFace(patientIds.get(position));
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Both answers open NewPatientActivity; only the yes answer adds the State extra set to
     * DataCommon.SelfType.
     */
    private void affirmSelf() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_update, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout loadInfoLayout = (RelativeLayout) view.findViewById(R.id.update_dialog_cancel);
        RelativeLayout updtaeLayout = (RelativeLayout) view.findViewById(R.id.update_dialog_ok);
        TextView code = (TextView) view.findViewById(R.id.update_diglog_data);
        TextView loadInfo = (TextView) view.findViewById(R.id.tv_cancle_alert);
        TextView update = (TextView) view.findViewById(R.id.tv_updata);
        TextView info = (TextView) view.findViewById(R.id.update_dialog_info);
        code.setText("温馨提示");
        loadInfo.setText("是");
        update.setText("不是");
        info.setText("就诊者是否为用户本人？");
        // The layout ids say cancel and ok, but the texts set above make this the yes button and
        // updtaeLayout the no button.
        loadInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                Intent intent = new Intent(getActivity(), NewPatientActivity.class);
                intent.putExtra(IntentConfig.State, DataCommon.SelfType);
                getActivity().startActivity(intent);
            }
        });
        updtaeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(getActivity(), NewPatientActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }
}
