/*
 * Lets a patient in a chat session request a prescription. A click loads the account's patient
 * list over Volley and shows it in a picker dialog; picking a patient opens KaifangActivity for a
 * result. The picker's confirm button leads instead to adding a patient, and when hasSelf is not
 * "true" it first asks whether the patient is the user. When KaifangActivity returns RESULT_OK, a
 * text message is sent into the session. The two list fields and hasSelf are shared state: the
 * network callback writes them and the dialogs read them.
 */
package com.dalretia.hospital.people.chatting.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.KaifangActivity;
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

public class DrugSuggestAction extends BaseAction {
    /**
     * These are parallel lists, so index i in sNames and in sPatientIds describes the same
     * patient. Both lists are cleared and refilled on each successful load.
     */
    ArrayList<String> sNames = new ArrayList<>();
    ArrayList<Integer> sPatientIds = new ArrayList<>();
    /**
     * Holds the server's string, which is compared with "true". It is null before the first reply,
     * and the confirm button treats null the same as "false".
     */
    private String hasSelf;

    public DrugSuggestAction() {
        super(R.drawable.message_plus_chufang, R.string.chatting_chufang);
    }


    @Override
    public void onClick() {
        // Only a positive value lets the patient list load; zero or below shows a toast and
        // nothing else happens.
        if (IntentConfig.chufang_fuwu > 0.00) {
            loadPatients(PeopleApplication.getRequestQueue(getActivity()), getActivity());
        } else {
            ToastUtils.mytoast(getActivity(), "该医生未开通开方服务");
        }


    }

    /**
     * makeRequestCode tags the code for this action, so the result comes back through
     * onActivityResult, where it is checked against the plain DataCommon.DrugSuggest.
     */
    private void drugSuggest(int sPatientId, String sName) {
        KaifangActivity.startActivityForResult(getActivity(), IntentConfig.docID, sPatientId, sName, makeRequestCode(DataCommon.DrugSuggest));

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sent only when the request was handed on to payment, not when it was cancelled.
        if (requestCode == DataCommon.DrugSuggest && resultCode == Activity.RESULT_OK) {
            IMMessage textMessage = MessageBuilder.createTextMessage(getAccount(), getSessionType(), "已申请开具处方");

            // Push is switched on for this message; the other CustomMessageConfig options keep
            // their defaults.
            CustomMessageConfig config = new CustomMessageConfig();
            config.enablePush = true;
            textMessage.setConfig(config);


            sendMessage(textMessage);

        }
    }


    /**
     * The reply is handled in Volley's callbacks. context is used only by the error dialogs, while
     * the picker uses getActivity().
     */
    public void loadPatients(RequestQueue mQueue, final Context context) {

        String url = HttpUtils.HTTPS_URL + HttpListManager.PatientSelectListUrl;

        mQueue.add(new GsonRequest<PatientSelectRootBean>(Request.Method.GET, url, PatientSelectRootBean.class, null, new Response.Listener<PatientSelectRootBean>() {
            @Override
            public void onResponse(PatientSelectRootBean bean) {
                // A null bean ends here, with no dialog or message shown.
                if (bean != null) {
                    if (bean.getErrcode() == 0) {
                        hasSelf = bean.getResult().getHasSelf();
                        List<PatientBean> sInfo = bean.getResult().getList();
                        sNames.clear();
                        sPatientIds.clear();

                        // Each label is the patient name followed by the relationship in
                        // parentheses, so a patient named A with relationship B shows as "A(B)".
                        if (sInfo != null && sInfo.size() != 0) {
                            for (int i = 0; i < sInfo.size(); i++) {
                                sNames.add(sInfo.get(i).getPatientName() + "(" + sInfo.get(i).getRelationship() + ")");
                                sPatientIds.add(sInfo.get(i).getPatientId());

                            }
                            showPatientPicker(sPatientIds, sNames);

                        } else {
                            // With no patients the picker still opens and shows the empty text, so
                            // the user can go on to add a patient.
                            showPatientPicker(null, null);

                        }

                    } else {
                        // A non-zero errcode sets hasSelf to "false", so the confirm button will
                        // ask whether the patient is the user.
                        hasSelf = "false";
                        showPatientPicker(null, null);

                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley's error toString begins with the class name. So a NoConnectionError gets
                // the no-connection text, and every other error, a timeout included, gets the
                // server-error text.
                String error = volleyError.toString();
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(context, "提示", context.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(context, "提示", context.getString(R.string.server_error));
                }
            }
        }));

    }

    /**
     * The parameters shadow the fields of the same names; each call passes either those fields or
     * two nulls.
     */
    private void showPatientPicker(final ArrayList<Integer> sPatientIds, final ArrayList<String> sNames) {
        View v1 = LayoutInflater.from(getActivity()).inflate(R.layout.alert_nim, null);
        final AlertDialog dialog1 = new AlertDialog.Builder(getActivity())
                .create();
        dialog1.show();
        // The content is set after show() because AlertDialog installs its own layout when it is
        // first shown, and that layout would replace a view set earlier.
        dialog1.getWindow().setContentView(v1);
        dialog1.setCanceledOnTouchOutside(false);

        Window window = dialog1.getWindow();
        // A ColorDrawable made with no color is transparent, so only the inflated layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable());
        TextView title = (TextView) v1.findViewById(R.id.txt);
        TextView tv_cancle = (TextView) v1.findViewById(R.id.btn1);
        TextView tv_sure = (TextView) v1.findViewById(R.id.btn2);
        ListView listView = (ListView) v1.findViewById(R.id.listview);
        TextView mTxtNo = (TextView) v1.findViewById(R.id.txt_no);

        title.setText("选择开方患者");

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();


            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppHelper.isFastClick()) {
                    // When hasSelf is "true", NewPatientActivity opens with no extra; any other
                    // value, null included, goes through affirmSelf.
                    if ("true".equals(hasSelf)) {
                        Intent iNewPatient = new Intent(getActivity(), NewPatientActivity.class);

                        getActivity().startActivity(iNewPatient);
                        dialog1.dismiss();

                    } else {
                        affirmSelf();
                        dialog1.dismiss();
                    }


                }


            }
        });


        // Null lists and empty lists take the same branch: the list is hidden and the empty text
        // is shown.
        if (sNames != null && sNames.size() != 0) {
            mTxtNo.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            final AlertListAdapter adapter = new AlertListAdapter(getActivity(), sNames);

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes both lists, which were filled in the same loop, so the id
                    // and the label passed on belong to the same patient.
                    adapter.setOnItemClick(position);


                    // 处方接口
                    drugSuggest(sPatientIds.get(position), sNames.get(position));
                    dialog1.dismiss();
                }
            });


        } else {
            mTxtNo.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }


    }

    /**
     * Asks whether the patient is the user and opens NewPatientActivity for either answer; only
     * the answer decides whether the self extra is passed.
     */
    private void affirmSelf() {
        final View v1 = LayoutInflater.from(getActivity()).inflate(R.layout.alert_update, null);
        final AlertDialog dialog1 = new AlertDialog.Builder(getActivity())
                .create();
        dialog1.show();
        dialog1.getWindow().setContentView(v1);
        dialog1.setCanceledOnTouchOutside(false);

        Window window = dialog1.getWindow();
        window.setBackgroundDrawable(new ColorDrawable());
        RelativeLayout cancle = (RelativeLayout) v1.findViewById(R.id.update_dialog_cancel);
        RelativeLayout okLayout = (RelativeLayout) v1.findViewById(R.id.update_dialog_ok);
        TextView data = (TextView) v1.findViewById(R.id.update_diglog_data);
        TextView cancle1 = (TextView) v1.findViewById(R.id.tv_cancle_alert);
        TextView ok = (TextView) v1.findViewById(R.id.tv_updata);
        TextView info = (TextView) v1.findViewById(R.id.update_dialog_info);


        data.setText("温馨提示");
        // The layout named cancel carries the yes label and the layout named ok carries the no
        // label, so the listeners below follow the labels, not the ids.
        cancle1.setText("是");
        ok.setText("不是");
        info.setText("就诊者是否为用户本人？");

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();

                Intent iNewPatient = new Intent(getActivity(), NewPatientActivity.class);
                // The yes answer marks the new patient as the user by setting State to
                // DataCommon.SelfType; the no branch below passes no extra.
                iNewPatient.putExtra(IntentConfig.State, DataCommon.SelfType);
                getActivity().startActivity(iNewPatient);


            }
        });
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();

                Intent iNewPatient = new Intent(getActivity(), NewPatientActivity.class);

                getActivity().startActivity(iNewPatient);

            }
        });


    }

}
