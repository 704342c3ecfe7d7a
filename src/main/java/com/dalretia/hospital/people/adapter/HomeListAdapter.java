package com.dalretia.hospital.people.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.activity.DoctorAllArticleActivity;
import com.dalretia.hospital.people.activity.PatientManagerActivity;
import com.dalretia.hospital.people.bean.NewsListRootBean.ResultBean.DoctorListBean;
import com.dalretia.hospital.people.bean.UnReadConverBean;
import com.dalretia.hospital.people.chatting.utils.ChattingUtils;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.DoctorData;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseAdapter {
    private int selectedPosition = -1;
    private List<DoctorListBean> doctorList;
    private Context context;

    public HomeListAdapter(Context context, List<DoctorListBean> doctorList) {
        this.context = context;
        this.doctorList = doctorList;
    }

    @Override
    public int getCount() {
        return doctorList.size();
    }

    @Override
    public Object getItem(int position) {
        return doctorList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHoder hoder;
        if (convertView == null) {
            hoder = new ViewHoder();
            view = LayoutInflater.from(context).inflate(R.layout.item_pay_doctor, null);
            hoder.riv_find_head = (RoundedImageView) view.findViewById(R.id.riv_find_head);
            hoder.riv_find_name = (TextView) view.findViewById(R.id.riv_find_name);
            hoder.tv_hospital_department = (TextView) view.findViewById(R.id.tv_hospital_department);
            hoder.riv_find_title = (TextView) view.findViewById(R.id.riv_find_title);
            hoder.tv_hospital = (TextView) view.findViewById(R.id.tv_hospital);
            hoder.t1 = (TextView) view.findViewById(R.id.t1);
            hoder.t2 = (TextView) view.findViewById(R.id.t2);
            hoder.check_list = (TextView) view.findViewById(R.id.check_list);
            hoder.unRead = (TextView) view.findViewById(R.id.unRead);
            view.setTag(hoder);
        } else {
            view = convertView;
            hoder = (ViewHoder) view.getTag();
        }

        DoctorListBean doctor = doctorList.get(position);

        if (doctor != null) {
            AppHelper.loadImage(context, hoder.riv_find_head, HttpUtils.PIC_ADRESS + isNull(doctor.getPhotoUrl() + ""), R.drawable.me_head_icon, 90);
            // 姓名
            hoder.riv_find_name.setText(isNull(doctor.getDoctorName() + ""));
            // 科室
            hoder.riv_find_title.setText(isNull(doctor.getSecondDepartment() + ""));
            // 职称
            hoder.tv_hospital_department.setText(isNull(doctor.getTitle() + ""));
            // 医院
            hoder.tv_hospital.setText(isNull(doctor.getHospital() + ""));
            // 未读消息
            int customerId = doctor.getCustomerId();
            String converName = DataCommon.yunXinId + customerId;
            for (int i = 0; i < DoctorData.unReadConverBeanList.size(); i++) {
                UnReadConverBean unReadConverBean = DoctorData.unReadConverBeanList.get(i);
                if (converName.equals(unReadConverBean.getConverName())) {
                    if (unReadConverBean.getUnRead() != 0) {
                        hoder.unRead.setVisibility(View.VISIBLE);
                        hoder.unRead.setText(unReadConverBean.getUnRead() + "");
                    } else {
                        hoder.unRead.setVisibility(View.GONE);
                    }
                }
            }
        }
        hoder.t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String docInfo = doctorList.get(position).getDoctorName() + "-" + doctorList.get(position).getTitle() + "-" + doctorList.get(position).getHospital();
                Intent intent = new Intent(context, DoctorAllArticleActivity.class);
                intent.putExtra(IntentConfig.DoctorId, doctorList.get(position).getDoctorId());
                intent.putExtra("type", "doc_info");
                intent.putExtra("doc_info", docInfo);
                context.startActivity(intent);
            }
        });
        hoder.t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int familyDoctor = doctorList.get(position).getFamilyDoctor();

                DoctorListBean bean = doctorList.get(position);
                List<Integer> switchList = new ArrayList<Integer>();// 装switch的list
                switchList.add(bean.getSwitchSix());
                switchList.add(bean.getSwitchOne());
                switchList.add(bean.getSwitchTow());
                switchList.add(bean.getSwitchThree());
                switchList.add(bean.getSwitchFour());
                switchList.add(bean.getSwitchFive());

                List<Integer> switchList1 = new ArrayList<Integer>();//装switch为0的list
                for (int i = 0; i < switchList.size(); i++) {
                    if (switchList.get(i) == 0) {
                        switchList1.add(switchList.get(i));
                    }
                }
                if (switchList1 != null) {
                    if (switchList1.size() >= 6) {
                        familyDoctor = 0;
                    }
                }

                if (familyDoctor == 1) {
                    Intent intent = new Intent(context, PatientManagerActivity.class);
                    intent.putExtra(IntentConfig.DoctorId, doctorList.get(position).getDoctorId());
                    intent.putExtra("type", "family");
                    context.startActivity(intent);
                    switchList.clear();
                    switchList1.clear();
                } else {
                    ToastUtils.mytoast(context, "该医生未开通家庭医生服务");
                    switchList.clear();
                    switchList1.clear();
                }
            }
        });

        hoder.check_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentConfig.chufang_fuwu = doctorList.get(position).getPrescriptionPrice();
                IntentConfig.jiayi_fuwu = doctorList.get(position).getFamilyDoctor();
                IntentConfig.face_fuwu=doctorList.get(position).getFaceDiagnosis();

                int doctorId = doctorList.get(position).getDoctorId();
                IntentConfig.docID = doctorId;

                int customerId = doctorList.get(position).getCustomerId();
                SPUtil.savePatidentId(customerId);
                ChattingUtils.toChatting(context, DataCommon.yunXinId + doctorList.get(position).getCustomerId());
            }
        });

        return view;
    }

    /**
     * 判断字符串是否为null
     *
     * @param str 字符串
     * @return 是返回"null", 不是返回str
     */
    private String isNull(String str) {
        if (str == null || str.isEmpty()) {
            return "null";
        }
        return String.valueOf(str);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHoder {
        RoundedImageView riv_find_head;
        TextView riv_find_name;
        TextView tv_hospital_department;
        TextView riv_find_title;
        TextView tv_hospital;
        TextView t1;
        TextView t2;
        TextView check_list;
        TextView unRead;
    }
}
