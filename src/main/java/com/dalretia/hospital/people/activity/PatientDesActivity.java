/*
 * Shows one patient's record, fetched by the numeric id passed in the launching intent, and lets
 * the user add photos to it. createView reads the id and calls initData, which sends a Volley
 * request; a successful reply goes to managerData, which fills the text fields and hands each
 * non-empty list to one of three adapters. Tapping the photos row opens a multi-select image
 * picker, onActivityResult queues the chosen paths in picList, and upDataPic uploads them and then
 * calls initData again. Tapping a drug-record photo or an other-photo opens showBigPicPosition,
 * which shows the whole list in a full-screen pager.
 */
package com.dalretia.hospital.people.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.PatientBean;
import com.dalretia.hospital.people.bean.PatientRootBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.interfaces.CallSelectAgeInter;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.Http;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.view.MyGridView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.squareup.okhttp.Request;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户档案界面
 */
public class PatientDesActivity extends BaseActivity {

    @BindView(R.id.title_media_history)
    TextView titleMediaHistory;
    @BindView(R.id.title_ops_history)
    TextView titleOpsHistory;
    @BindView(R.id.title_drink_history)
    TextView titleDrinkHistory;
    @BindView(R.id.title_smoke_history)
    TextView titleSmokeHistory;
    @BindView(R.id.title_family_history)
    TextView titleFamilyHistory;
    @BindView(R.id.rl_abnormal_history)
    RecyclerView rl_abnormal_history;
    @BindView(R.id.ll_other_history)
    RecyclerView ll_other_history;
    @BindView(R.id.ll_yao_history)
    RecyclerView ll_yao_history;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;//用户名
    @BindView(R.id.tv_patient_sex)
    TextView tv_patient_sex;//性别
    @BindView(R.id.tv_patient_ship)
    TextView tvPatientShip;//关系
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;//手机号
    @BindView(R.id.tv_patient_card)
    TextView tv_patient_card;//身份证号
    @BindView(R.id.tv_patient_birth)
    TextView tv_patient_birth;//出生日期
    @BindView(R.id.tv_media_history)
    TextView tvMediaHistory;//过敏史
    @BindView(R.id.tv_ops_history)
    TextView tvOpsHistory;//既往史
    @BindView(R.id.tv_family_history)
    TextView tvFamilyHistory;//家族史
    @BindView(R.id.tv_smoke_history)
    TextView tvSmokeHistory;//抽烟史
    @BindView(R.id.tv_drink_history)
    TextView tvDrinkHistory;//喝酒史

    /**
     * Used only by the rl_yao branch of onViewClicked; the rl_zhibiao branch declares its own
     * local of the same name.
     */
    private Intent intent;
    /**
     * Patient id from the launching intent, or 0 when the extra is absent; the same value drives
     * the fetch, the upload and the extra passed to the next screens.
     */
    private int patident;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_des;
    }

    /**
     * Runs once with the bound views ready, so the fetch starts as soon as the screen is built.
     */
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this); //更改状态栏颜色
        // Left blank until managerData replaces it with the patient's name followed by "的档案".
        titleTv.setText("");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setText(getResources().getString(R.string.save));
        titleTvRight.setTextColor(getResources().getColor(R.color.color_base));

        //接收上个界面传来的 Patientid值
        patident = getIntent().getIntExtra(IntentConfig.Patident_Id, 0);

        //直接调用数据
        initData(patident);
    }

    /**
     * Does nothing beyond the superclass, so returning to this screen does not fetch the record
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 加载后台数据
     * 根据id取得后台用户信息
     */
    private void initData(int id) {
        // Each path through the two listeners below dismisses this dialog, including an error code
        // or a null body.
        showLoadDialog();
        // The id becomes the last path segment, so an id of 0 still sends a request, to
        // ".../patient/0".
        String url = HttpUtils.HTTPS_URL + "/api/customer/patient/" + id;
        GsonRequest<PatientRootBean> gsonRequest = new GsonRequest<>(url, PatientRootBean.class, new Response.Listener<PatientRootBean>() {
            @Override
            public void onResponse(PatientRootBean bean) {
                dismissLoadDialog();
                if (bean != null) {
                    // Only errcode 0 fills the screen; any other code closes the dialog and leaves
                    // the fields as they were.
                    if (bean.getErrcode() == 0) {
                        PatientBean patientBean = bean.getResult();
                        managerData(patientBean);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // The Volley error type name appears in toString(), so the check picks the
                // no-connection message for that type and the server-error message for every other
                // failure.
                String msg = error.toString();
                if (msg != null && msg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PatientDesActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PatientDesActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * 显示数据
     */
    private void managerData(PatientBean patientBean) {
        // A null result leaves every field untouched.
        if (patientBean != null) {
            titleTv.setText(patientBean.getPatientName() + "的档案");
            tvPatientName.setText(patientBean.getPatientName());
            tv_patient_sex.setText(patientBean.getSex());
            tvPatientShip.setText(patientBean.getRelationship());
            tvPatientAge.setText(patientBean.getPhoneNumber());
            tv_patient_birth.setText(patientBean.getBirthDay());
            tv_patient_card.setText(patientBean.getIdCard());
            // The same rule is used for each history field: a flag of 0 shows "无", and any other
            // value shows the matching free-text field from the record.
            if (patientBean.getAllergic() == 0) {
                tvMediaHistory.setText("无");
            } else {
                tvMediaHistory.setText(patientBean.getAnaphylaxis());
            }
            if (patientBean.getAnamnesic() == 0) {
                tvOpsHistory.setText("无");
            } else {
                tvOpsHistory.setText(patientBean.getAnamnesis());
            }
            if (patientBean.getFamilc() == 0) {
                tvFamilyHistory.setText("无");
            } else {
                tvFamilyHistory.setText(patientBean.getFamilyHistory());
            }
            //抽烟
            if (patientBean.getSmoked() == 0) {
                tvSmokeHistory.setText("无");
            } else {
                tvSmokeHistory.setText(patientBean.getSmoking());
            }
            //喝酒
            if (patientBean.getDrinked() == 0) {
                tvDrinkHistory.setText("无");
            } else {
                tvDrinkHistory.setText(patientBean.getDrinking());
            }
            //服药记录
            if (patientBean.getDrugRecords() != null && patientBean.getDrugRecords().size() > 0) {
                // Each list is shown only when it is non-null and non-empty; otherwise its
                // RecyclerView is set to GONE and keeps any old adapter.
                ll_yao_history.setVisibility(View.VISIBLE);
                showDrugRecords(patientBean.getDrugRecords());
            } else {
                ll_yao_history.setVisibility(View.GONE);
            }
            //其他图片列表
            if (patientBean.getOtherPhotos() != null && patientBean.getOtherPhotos().size() > 0) {
                ll_other_history.setVisibility(View.VISIBLE);
                showOtherPhotos(patientBean.getOtherPhotos());
            } else {
                ll_other_history.setVisibility(View.GONE);
            }
            //异常指标
            if (patientBean.getAnomalyIndes() != null && patientBean.getAnomalyIndes().size() > 0) {
                rl_abnormal_history.setVisibility(View.VISIBLE);
                showAnomalies(patientBean.getAnomalyIndes());
            } else {
                rl_abnormal_history.setVisibility(View.GONE);
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.rl_yao, R.id.rl_zhibiao, R.id.rl_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Sets the shared IntentConfig.Refresh flag to 1 and closes the screen; nothing is
            // sent to the server from this branch.
            case R.id.tv_right:
                ToastUtils.mytoast(this, "保存成功");
                IntentConfig.Refresh = 1;
                finish();
                break;
            case R.id.rl_yao://服药记录
                // The drug-record row and the anomaly row open different screens but pass on the
                // same patient id.
                intent = new Intent(PatientDesActivity.this, MyDoctorActivity.class);
                intent.putExtra(IntentConfig.Patident_Id, patident);
                startActivity(intent);
                break;
            case R.id.rl_zhibiao://异常指标
                Intent intent = new Intent(PatientDesActivity.this, MyPrescribeActivity.class);
                intent.putExtra(IntentConfig.Patident_Id, patident);
                startActivity(intent);
                break;
            case R.id.rl_other://其他图片
                openPhoto();
                break;
        }
    }

    //特征码
    private static final int TAKE_PICTURE = 101;//调用相机

    /**
     * Paths waiting to be uploaded; upDataPic empties it as soon as it has built the file list.
     */
    private ArrayList<String> picList = new ArrayList<>();

    private static final int CHOOSE_PICTURE = 102;//选择相片

    /**
     * 图片选择返回后
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns a result other than RESULT_OK, so nothing is queued or
        // uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    if (data != null) {
                        // The TAKE_PICTURE result carries a single path under "result", while
                        // CHOOSE_PICTURE carries a list under the same key.
                        String res = data.getStringExtra("result");
                        picList.add(res);
                        upDataPic(String.valueOf(patident));
                    }
                    break;
                case CHOOSE_PICTURE:
                    if (data != null) {
                        // All picked paths are appended before one upload, so choosing 4 images
                        // sends one request with 4 files.
                        ArrayList<String> pics = data.getStringArrayListExtra("result");
                        for (String p : pics) {
                            picList.add(p);
                        }
                        upDataPic(String.valueOf(patident));
                    }
                    break;

            }
        }

    }

    /**
     * 打开图片选择器
     */
    private void openPhoto() {
        // The picker's image loader is set again on every open; it loads each local path with
        // Glide.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // Glide示例
                Glide.with(context).load(path).into(imageView);
            }
        });

        // Multi-select with up to 9 images, no camera cell, and a 1:1 crop at 200×200; the result
        // comes back to onActivityResult under CHOOSE_PICTURE.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”和“取消”按钮的背景色
                .btnBgColor(Color.GRAY)
                // “确定”和“取消”按钮的文字颜色
                .btnTextColor(Color.BLUE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#2DD1B2"))
                // 返回图标ResId
                .backResId(R.drawable.ic_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#2DD1B2"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                // 第一个是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(9)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, CHOOSE_PICTURE);
    }

    /**
     * 上传病人的其他图片
     */
    private void upDataPic(String patient) {
        // The dialog stays up until one of the two callbacks below runs.
        showLoadDialog();
        HashMap<String, String> paramsMap = new HashMap<>();//普通参数
        paramsMap.put("patientId", patient);
        HashMap<String, List<File>> fileMap = new HashMap<>();//文件参数
        List<File> files = new ArrayList<>();
        // Each queued path becomes a File under the single "imgFiles" key, next to the "patientId"
        // text field.
        for (int i = 0; i < picList.size(); i++) {
            files.add(new File(picList.get(i)));
        }
        // Clearing here, before the request goes out, means a failed upload is not retried with
        // the same paths on the next pick.
        picList.clear();
        fileMap.put("imgFiles", files);

        // On failure, the dialog is dismissed and a toast tells the user the upload did not go
        // through. On success, the record is fetched again so the photo grid picks up the new uploads.
        Http.OKCallRequestFileList(5, paramsMap, fileMap, new Http.OKCallback() {
            @Override
            public void okFailure(Request request) {
                dismissLoadDialog();
                ToastUtils.mytoast(PatientDesActivity.this, "上传失败");
            }

            @Override
            public void okResponseBody(String data, int resultCode) {
                dismissLoadDialog();
                ToastUtils.mytoast(PatientDesActivity.this, "上传成功");
                initData(patident);
            }
        });
    }


    /**
     * Drug records are listed in a vertical list, one item_patientdes3 row per record.
     */
    private void showDrugRecords(List<PatientBean.DrugRecordsBean> result) {
        if (result == null) {
            return;
        }
        ll_yao_history.setLayoutManager(new LinearLayoutManager(this));
        DrugRecordAdapter adpter = new DrugRecordAdapter(this, result);
        ll_yao_history.setAdapter(adpter);
    }


    private void showOtherPhotos(List<PatientBean.OtherPhotosBean> result) {
        if (result == null) {
            return;
        }
        // Three columns, filled row by row, so 7 photos take three rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);//GridLayoutManager类似于网格的布局
        layoutManager.setOrientation(OrientationHelper.VERTICAL);//设置滚动的方向为垂直滚动
        ll_other_history.setLayoutManager(layoutManager);
        OtherPhotoAdapter adpter = new OtherPhotoAdapter(this, result);
        ll_other_history.setAdapter(adpter);
    }

    private void showAnomalies(List<PatientBean.AnomalyIndesBean> result) {
        if (result == null) {
            return;
        }
        rl_abnormal_history.setLayoutManager(new LinearLayoutManager(this));
        AnomalyAdapter adpter = new AnomalyAdapter(this, result);
        rl_abnormal_history.setAdapter(adpter);
    }

    /**
     * 显示大图(用户档案图片)
     */
    private void showBigPicPosition(List<String> thumbList, int currentP) {
        // Each thumbnail path is prefixed with HttpUtils.PIC_ADRESS to make the full URL that the
        // preview loads.
        ArrayList<ThumbViewInfo> thumData = new ArrayList<>();//缩略图数据
        // 清除数据
        thumData.clear();
        for (int i = 0; i < thumbList.size(); i++) {
            //new个Rect来设置图片的显示位置
            Rect b = new Rect();
            // 使用Rect,保存缩略图的坐标信息
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(HttpUtils.PIC_ADRESS
                    + thumbList.get(i));
            // Each bounds rectangle is empty, so the preview gets no on-screen thumbnail position
            // to start from.
            thumbViewInfo.setBounds(b);
            thumData.add(thumbViewInfo);
        }
        // Opens on currentP with a numeric page indicator; with 3 paths and currentP 1 it starts
        // on the second image and shows it as 2 of 3.
        GPreviewBuilder.from(PatientDesActivity.this)
                .setData(thumData)
                .setCurrentIndex(currentP)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    /**
     * 用药记录
     */
    class DrugRecordAdapter extends RecyclerView.Adapter<DrugRecordAdapter.DrugRecordHolder> {
        /**
         * Held by reference, so the list managerData passed in is the one the adapter reads.
         */
        private List<PatientBean.DrugRecordsBean> result;
        private Context context;
        private CallSelectAgeInter callBackSendRelease;

        public DrugRecordAdapter(Context context, List<PatientBean.DrugRecordsBean> result) {
            this.context = context;
            this.result = result;

        }

        @Override
        public DrugRecordAdapter.DrugRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DrugRecordAdapter.DrugRecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patientdes3, parent, false));
        }

        @Override
        public void onBindViewHolder(DrugRecordHolder holder, final int position) {
            // imageList is read only when the record's type is 2.
            PatientBean.DrugRecordsBean bean = result.get(position);
            List<PatientBean.DrugRecordsBean.DrugRecordPhotosBean> imageList = bean.getDrugRecordPhotos();

            // Keeps only the part before the first space, so a value like "day time" shows "day";
            // a value with no space is shown whole.
            if (bean.getUsingDate().contains(" ")) {
                String date = bean.getUsingDate().substring(0, bean.getUsingDate().indexOf(" "));
                holder.tv_drugData.setText(date);
            } else {
                holder.tv_drugData.setText(bean.getUsingDate());
            }
            holder.tv_pingjia.setText(bean.getEvaluate());
            holder.tv_pingjiaContent.setText(bean.getEvaluateContent());

            // Type 2 shows the record's photos in the inner grid and hides the drug name; type 1
            // does the opposite.
            if (bean.getType() == 2) {//没有药物记录,显示用药照片
                holder.gv.setVisibility(View.VISIBLE);
                holder.tv_drug.setVisibility(View.GONE);
                GVAdpter gvAdpter = new GVAdpter(imageList, context);
                holder.gv.setAdapter(gvAdpter);
            } else if (bean.getType() == 1) {//有药物记录,显示药物名称
                holder.gv.setVisibility(View.GONE);
                holder.tv_drug.setVisibility(View.VISIBLE);
                holder.tv_drug.setText(bean.getDrugName());
            }

        }

        @Override
        public int getItemCount() {
            return result.size();
        }

        public void setOnItemClick(CallSelectAgeInter callBackSendRelease) {
            this.callBackSendRelease = callBackSendRelease;
        }

        class DrugRecordHolder extends RecyclerView.ViewHolder {
            TextView tv_drugData;
            TextView tv_pingjia;
            TextView tv_pingjiaContent;
            MyGridView gv;
            TextView tv_drug;

            public DrugRecordHolder(View itemView) {
                super(itemView);
                tv_drugData = (TextView) itemView.findViewById(R.id.tv_drugData);
                tv_pingjia = (TextView) itemView.findViewById(R.id.tv_pingjia);
                tv_pingjiaContent = (TextView) itemView.findViewById(R.id.tv_pingjiaContent);
                gv = (MyGridView) itemView.findViewById(R.id.gv);
                tv_drug = (TextView) itemView.findViewById(R.id.tv_drug);
            }
        }
    }

    /**
     * 用药记录
     */
    class GVAdpter extends BaseAdapter {
        private List<PatientBean.DrugRecordsBean.DrugRecordPhotosBean> imageList;
        private Context context;
        /**
         * Rebuilt from the full photo list on every getView call, so each click handler opens the
         * whole set with its own position as the start page.
         */
        private List<String> urls;

        public GVAdpter(List<PatientBean.DrugRecordsBean.DrugRecordPhotosBean> imageList, Context context) {
            this.imageList = imageList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, and the passed-in convertView is not used.
            View view = LayoutInflater.from(context).inflate(R.layout.item_patientdes1, null);
            ImageView pic = (ImageView) view.findViewById(R.id.iv_patientdes1);

            // Disk caching is turned off for these thumbnails, and the default icon is shown both
            // while loading and on failure.
            Glide.with(PatientDesActivity.this)
                    .load(HttpUtils.PIC_ADRESS + imageList.get(position).getPhoto())
                    .apply(new RequestOptions().placeholder(R.drawable.icon_default)
                            .error(R.drawable.icon_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(pic);
            //图片路径存入list中
            urls = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                urls.add(imageList.get(i).getPhoto());
            }

            // With 3 photos, tapping the second calls showBigPicPosition with all 3 paths and
            // position 1.
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigPicPosition(urls, position);
                }
            });

            return view;
        }
    }

    /**
     * 其他图片Adpter
     */
    class OtherPhotoAdapter extends RecyclerView.Adapter<OtherPhotoAdapter.OtherPhotoHolder> {
        /**
         * Rows are bound with the photoUrl of each entry; the same field feeds the preview list.
         */
        private List<PatientBean.OtherPhotosBean> result;
        private Context context;
        private CallSelectAgeInter callBackSendRelease;
        /**
         * Rebuilt on each bind with every photo URL in result, so any tapped cell can page through
         * the whole list.
         */
        private List<String> urls;

        public OtherPhotoAdapter(Context context, List<PatientBean.OtherPhotosBean> result) {
            this.context = context;
            this.result = result;
        }

        @Override
        public OtherPhotoAdapter.OtherPhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OtherPhotoAdapter.OtherPhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patientdes1, parent, false));
        }

        @Override
        public void onBindViewHolder(OtherPhotoHolder holder, final int position) {
            PatientBean.OtherPhotosBean bean = result.get(position);
            // Same loading options as the drug-record grid: no disk cache, and the default icon as
            // placeholder and error image.
            Glide.with(PatientDesActivity.this)
                    .load(HttpUtils.PIC_ADRESS + bean.getPhotoUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.icon_default)
                            .error(R.drawable.icon_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.ivPhoto);
            //图片路径存入list中
            urls = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                urls.add(result.get(i).getPhotoUrl());
            }

            // position is final and captured when the row is bound, and it becomes the preview's
            // start index.
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigPicPosition(urls, position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return result.size();
        }

        public void setOnItemClick(CallSelectAgeInter callBackSendRelease) {
            this.callBackSendRelease = callBackSendRelease;
        }

        class OtherPhotoHolder extends RecyclerView.ViewHolder {
            ImageView ivPhoto;

            public OtherPhotoHolder(View itemView) {
                super(itemView);
                ivPhoto = (ImageView) itemView.findViewById(R.id.iv_patientdes1);
            }
        }
    }

    /**
     * 异常指标Adpter
     */
    class AnomalyAdapter extends RecyclerView.Adapter<AnomalyAdapter.AnomalyHolder> {
        private List<PatientBean.AnomalyIndesBean> result;
        private Context context;
        private CallSelectAgeInter callBackSendRelease;
        private List<String> urls;

        public AnomalyAdapter(Context context, List<PatientBean.AnomalyIndesBean> result) {
            this.context = context;
            this.result = result;
        }

        @Override
        public AnomalyAdapter.AnomalyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AnomalyAdapter.AnomalyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patientdes2, parent, false));
        }

        @Override
        public void onBindViewHolder(AnomalyHolder holder, int position) {
            // Each row shows the record's content text and its date cut at the first space, as the
            // drug-record rows do.
            PatientBean.AnomalyIndesBean bean = result.get(position);
            holder.t1.setText(bean.getContent());
            if (bean.getDate().contains(" ")) {
                String date = bean.getDate().substring(0, bean.getDate().indexOf(" "));
                holder.t2.setText(date);
            } else {
                holder.t2.setText(bean.getDate());
            }
        }

        @Override
        public int getItemCount() {
            return result.size();
        }

        public void setOnItemClick(CallSelectAgeInter callBackSendRelease) {
            this.callBackSendRelease = callBackSendRelease;
        }

        class AnomalyHolder extends RecyclerView.ViewHolder {

            TextView t1;
            TextView t2;

            public AnomalyHolder(View itemView) {
                super(itemView);
                t1 = (TextView) itemView.findViewById(R.id.t1);
                // This holder field is bound to the view with id t3, and it is the field that
                // receives the date.
                t2 = (TextView) itemView.findViewById(R.id.t3);
            }
        }
    }
}
