/*
 * Shows one of two health reports for the phone number stored in SPUtil, picked by the launching
 * intent's "type" extra. A "slow" report fills a vertical text list of body measurements, and a
 * "chest" report fills labelled text fields plus a two-column image grid. Each path sends one
 * Volley GET through JsRequest, parses the reply into ChestBean, writes the header TextViews, then
 * builds a list of ResultBean rows for a RecyclerView adapter. A non-zero code, a missing result
 * or a network error hides the scroll content and shows the no-data panel. Tapping a grid image
 * opens a full-screen preview of every report image, starting at the tapped one.
 */
package com.dalretia.hospital.people.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.ChestBean;
import com.dalretia.hospital.people.bean.HealthyRoomBean.ResultBean;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.net.JsRequest;
import com.dalretia.hospital.people.utils.Md5Utils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.view.ObNestedScrollView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class HealthyRoomActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * The header views are shared by both reports but carry different labels in each; for example
     * tv_height shows the exam number in the chest report and the height in the slow report.
     */
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight2)
    TextView tv_weight2;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_weight3)
    TextView tv_weight3;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * List used only by the slow report; rlChest below is the image grid used only by the chest
     * report.
     */
    @BindView(R.id.rlSlow)
    RecyclerView rlSlow;
    @BindView(R.id.rlChest)
    RecyclerView rlChest;
    @BindView(R.id.tv_heartrate)
    TextView tv_heartrate;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.llChest)
    LinearLayout llChest;
    @BindView(R.id.date)
    TextView date;
    /**
     * The no-data panel and the scroll view sv are swapped together: on any failure sv is hidden
     * and this panel is shown.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.sv)
    ObNestedScrollView sv;

    /**
     * Layout that holds the views of both report variants; each path makes its own part visible.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_room;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        // Light status bar mode, so the status bar icons are drawn dark.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        String type = getIntent().getStringExtra("type");
        // The intent is expected to carry "slow" or "chest". Any other value starts no request and
        // leaves the title as the layout has it.
        if (type.equals("slow")){
            titleTv.setText("慢病报告");
            initSlowData(SPUtil.getTel());
        }else if (type.equals("chest")){
            titleTv.setText("脑卒中报告");
            initChestData(SPUtil.getTel());
        }
    }

    /**
     * The only click handled is the back icon, which closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
                default:
                    break;
        }
    }

    private void initChestData(String tel) {

        // These views belong only to the chest report and are made visible here. The slow path
        // leaves them as the layout declares them.
        tv_heartrate.setVisibility(View.VISIBLE);
        tv_score.setVisibility(View.VISIBLE);
        llChest.setVisibility(View.VISIBLE);
        rlChest.setVisibility(View.VISIBLE);
        date.setVisibility(View.VISIBLE);
        // Filled inside the response listener once the reply arrives, then handed to ChestAdapter.
        List<ResultBean> list = new ArrayList<>();
        // These fields are looked up here instead of being bound. Being effectively final locals,
        // they can be captured by the anonymous listener below.
        TextView tvChest1 = findViewById(R.id.tvChest1);
        TextView tvChest2 = findViewById(R.id.tvChest2);
        TextView tvChest3 = findViewById(R.id.tvChest3);
        TextView tvChest4 = findViewById(R.id.tvChest4);
        TextView tvChest5 = findViewById(R.id.tvChest5);
        TextView tvChest6 = findViewById(R.id.tvChest6);
        TextView tvChest7 = findViewById(R.id.tvChest7);
        TextView tvChest8 = findViewById(R.id.tvChest8);
        TextView tvChest9 = findViewById(R.id.tvChest9);
        TextView tvChest10 = findViewById(R.id.tvChest10);

        TextView tvChest21 = findViewById(R.id.tvChest21);
        TextView tvChest22 = findViewById(R.id.tvChest22);

        TextView tvChest11 = findViewById(R.id.tvChest11);
        TextView tvChest12 = findViewById(R.id.tvChest12);
        TextView tvChest13 = findViewById(R.id.tvChest13);
        TextView tvChest14 = findViewById(R.id.tvChest14);
        TextView tvChest15 = findViewById(R.id.tvChest15);
        TextView tvChest16 = findViewById(R.id.tvChest16);
        TextView tvChest17 = findViewById(R.id.tvChest17);
        TextView tvChest18 = findViewById(R.id.tvChest18);
        TextView tvChest19 = findViewById(R.id.tvChest19);
        TextView tvChest20 = findViewById(R.id.tvChest20);
        // Both the success and error listeners dismiss this dialog, so it stays up until the
        // request finishes either way.
        showLoadDialog();
        // The request key is the MD5 of the phone number followed by a fixed suffix. The server
        // gets it alongside the plain number in the query string.
        String key = Md5Utils.encode(tel + "YOUR_KEY_SALT");
        String url = HttpUtils.HTTPS_URL + "/getnczreport.ashx/?key=" + key + "&tel=" + tel + "&type=";
        // Volley delivers the parsed ChestBean to the listener on the main thread, so the views
        // can be updated directly inside it.
        JsRequest<ChestBean> jsRequest = new JsRequest<>(Request.Method.GET, url, ChestBean.class, null, new Response.Listener<ChestBean>() {
            @Override
            public void onResponse(ChestBean bean) {
                dismissLoadDialog();
                // A null bean ends the callback after the dialog is gone, leaving the screen
                // unchanged with no no-data panel.
                if (bean != null) {
                    // Success means code 0 and a non-null result; anything else drops to the
                    // no-data branch.
                    if (bean.getCode() == 0 && null != bean.getResult()) {
                        date.setText("报告日期：" + bean.getResult().getReportdate());
                        tv_patient_name.setText("姓名：" + bean.getResult().getName());
                        tv_height.setText("检查号：" + bean.getResult().getJch());
                        tv_weight2.setText("年龄：" + bean.getResult().getAge() + "岁");
                        tv_heartrate.setText("心率：" + bean.getResult().getRate() + "次/分");
                        tv_phone.setText("手机号：" + bean.getResult().getTel());
                        tv_weight.setText("报告抬头：" + bean.getResult().getBgtt());
                        tv_weight3.setText("性别：" + bean.getResult().getSex());
                        tv_score.setText("评分：" + bean.getResult().getScore());

                        // The left-side fields (tvChest1–6) and right-side fields (tvChest11–16)
                        // are filled in matching order. Pressure and narrowing degree get unit
                        // suffixes, for example a reply of 35 gives "左狭窄度：35%".
                        tvChest1.setText("收缩压：" + bean.getResult().getSystolic_pressure() + "mmHg");
                        tvChest2.setText("左管径：" + bean.getResult().getLeft_pipe());
                        tvChest3.setText("左IMT：" + bean.getResult().getLeft_imt());
                        tvChest4.setText("左斑块：" + bean.getResult().getLeft_bankuai());
                        tvChest5.setText("左狭窄度：" + bean.getResult().getLeft_xiazhaidu() + "%");
                        tvChest6.setText("左斑块类型：" + bean.getResult().getLeft_bankuai_type());


                        tvChest7.setText("高血压病史：" + bean.getResult().getHypertension());
                        tvChest8.setText("明显超重：" + bean.getResult().getCorpulent());
                        tvChest9.setText("房颤：" + bean.getResult().getAtrialfibrillation());
                        tvChest10.setText("很少进行体育运动：" + bean.getResult().getSports());

                        tvChest21.setText("诊断结果：" + bean.getResult().getZdjg());
                        tvChest22.setText("诊断建议：" + bean.getResult().getZdjy());

                        tvChest11.setText("舒张压：" + bean.getResult().getDiastolic_pressure() + "mmHg");
                        tvChest12.setText("右管径：" + bean.getResult().getRight_pipe());
                        tvChest13.setText("右IMT：" + bean.getResult().getRight_imt());
                        tvChest14.setText("右斑块：" + bean.getResult().getRight_bankuai());
                        tvChest15.setText("右狭窄度：" + bean.getResult().getRight_xiazhaidu() + "%");
                        tvChest16.setText("右斑块类型：" + bean.getResult().getRight_bankuai_type());

                        tvChest17.setText("血脂异常：" + bean.getResult().getDyslipidemia());
                        tvChest18.setText("吸烟：" + bean.getResult().getSmoking());

                        tvChest19.setText("有脑卒中家族史：" + bean.getResult().getStroke());
                        tvChest20.setText("高糖尿病：" + bean.getResult().getDiabetes());

                        // The image fields go through String.valueOf, so a null value becomes the
                        // text "null". Glide then fails to load it and shows icon_default. The two
                        // report entries are passed through as returned.
                        list.add(new ResultBean("左功率谱图像：", "data", String.valueOf(bean.getResult().getZbglptx())));
                        list.add(new ResultBean("右功率突图像：", "data", String.valueOf(bean.getResult().getYbglptx())));
                        list.add(new ResultBean("左边B超图像：", "data", String.valueOf(bean.getResult().getZbbctx())));
                        list.add(new ResultBean("右边B超图像：", "data", String.valueOf(bean.getResult().getYbbctx())));

                        list.add(new ResultBean("左边血管图像：", "data", String.valueOf(bean.getResult().getZbxgtx())));
                        list.add(new ResultBean("右边血管图像：", "data", String.valueOf(bean.getResult().getYbxgtx())));

                        list.add(new ResultBean("左边压力图像：", "data", String.valueOf(bean.getResult().getZbyltx())));
                        list.add(new ResultBean("右边压力图像：", "data", String.valueOf(bean.getResult().getYbyltx())));

                        list.add(new ResultBean("报告1：", "data", bean.getResult().getReport1()));
                        list.add(new ResultBean("报告2：", "data", bean.getResult().getReport2()));

                        // Two columns over the ten entries added above give five rows of image
                        // tiles.
                        GridLayoutManager manager = new GridLayoutManager(HealthyRoomActivity.this, 2);
                        manager.setOrientation(OrientationHelper.VERTICAL);
                        rlChest.setLayoutManager(manager);
                        ChestAdapter chestAdapter = new ChestAdapter(list);
                        rlChest.setAdapter(chestAdapter);


                    } else {
                        // A non-zero code or missing result hides all report content and shows
                        // only the empty panel.
                        sv.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    }

                }
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError e) {
                dismissLoadDialog();
                String str=e.toString();
                // The check matches the class name that VolleyError.toString includes. Only a
                // NoConnectionError adds the network toast; both branches end with the empty
                // panel.
                if (str != null && str.contains("NoConnectionError")) {
                    ToastUtils.mytoast(HealthyRoomActivity.this, "提示：网络连接失败，请检查网络设置");
                    sv.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }else {
                    sv.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }
        });

        // mQueue comes from BaseActivity. The request runs asynchronously, and nothing after this
        // line waits for it.
        mQueue.add(jsRequest);
    }

    private void initSlowData(String tel) {

        // Only the list is made visible here; the chest-only views keep their layout state.
        rlSlow.setVisibility(View.VISIBLE);
        String key = Md5Utils.encode(tel + "YOUR_KEY_SALT");
        // Same key scheme as the chest request, sent to a different report endpoint.
        String url = HttpUtils.HTTPS_URL + "/getcommonreport.ashx/?key=" + key + "&tel=" + tel + "&type=";

        JsRequest<ChestBean> jsRequest = new JsRequest<>(Request.Method.GET, url, ChestBean.class, null, new Response.Listener<ChestBean>() {
            @Override
            public void onResponse(ChestBean bean) {
                dismissLoadDialog();
                if (bean != null){
                    // Success is again code 0 with a non-null result; other replies show the
                    // no-data panel.
                    if (bean.getCode() == 0&&null != bean.getResult()) {
                        tv_patient_name.setText("姓名：" + bean.getResult().getName());
                        tv_height.setText("身高：" + bean.getResult().getHeight() + "cm");
                        tv_weight2.setText("体重指数：" + bean.getResult().getWeightindex());
                        tv_phone.setText("手机号：" + bean.getResult().getTel());
                        tv_weight.setText("体重：" + bean.getResult().getWeight() + "kg");
                        tv_weight3.setText("理想体重：" + bean.getResult().getWeightbest() + "kg");


                        // The measurements are shown one row per entry in a single vertical
                        // column.
                        rlSlow.setLayoutManager(new LinearLayoutManager(HealthyRoomActivity.this));
                        List<ResultBean> list = new ArrayList<>();

                        // Each row pairs a label with a value string that has its unit appended.
                        // For example, a fat ratio of 23.5 gives the label "脂肪率：" and the value
                        // "23.5%". SlowAdapter displays only the name and data of each row.
                        list.add(new ResultBean("脂肪率：", bean.getResult().getFatratio() + "%", "url"));
                        list.add(new ResultBean("脂肪量：", bean.getResult().getFatamount() + "kg", "url"));
                        list.add(new ResultBean("基础代谢：", bean.getResult().getJcdx() + "Kcal", "url"));
                        list.add(new ResultBean("体水分率：", bean.getResult().getWaterratio() + "%", "url"));
                        // Concatenating with an empty string turns the value into text without a
                        // unit; these entries are scores or indices.
                        list.add(new ResultBean("水分评价：", bean.getResult().getWaterscore() + "", "url"));
                        list.add(new ResultBean("骨骼肌率：", bean.getResult().getGgjl() + "%", "url"));
                        list.add(new ResultBean("内张脂肪指数：", bean.getResult().getNzzfIndex() + "", "url"));
                        list.add(new ResultBean("内张脂肪评价：", bean.getResult().getNzzfscore() + "", "url"));
                        list.add(new ResultBean("骨矿含量：", bean.getResult().getGkhl() + "kg", "url"));
                        list.add(new ResultBean("骨矿含量评价：", bean.getResult().getGkhlscore() + "", "url"));
                        list.add(new ResultBean("细胞外液：", bean.getResult().getXbwy() + "kg", "url"));
                        list.add(new ResultBean("细胞内液：", bean.getResult().getXbny() + "kg", "url"));
                        list.add(new ResultBean("总水分：", bean.getResult().getWaterTotal() + "kg", "url"));
                        list.add(new ResultBean("蛋白质：", bean.getResult().getProtein() + "kg", "url"));
                        list.add(new ResultBean("无机盐：", bean.getResult().getWjy() + "kg", "url"));
                        list.add(new ResultBean("血糖：", bean.getResult().getXuetang() + "mmol/L", "url"));
                        list.add(new ResultBean("腰围：", bean.getResult().getYaowei() + "cm", "url"));

                        SlowAdapter slowAdapter = new SlowAdapter(list);
                        rlSlow.setAdapter(slowAdapter);
                    }else {
                        sv.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                dismissLoadDialog();
                String str=e.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    ToastUtils.mytoast(HealthyRoomActivity.this, "提示：网络连接失败，请检查网络设置");
                    sv.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }else {
                    sv.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }
        });
        mQueue.add(jsRequest);

    }

    /**
     * Binds each ResultBean row to a layout_self_info item, with the label in tv_1 and the value
     * in tv_2.
     */
    class SlowAdapter extends RecyclerView.Adapter<SlowAdapter.SlowHolder> {
        private List<ResultBean> result;

        public SlowAdapter(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * There is only one item layout, so the view type argument is ignored.
         */
        @NonNull
        @Override
        public SlowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new SlowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_self_info, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SlowHolder slowHolder, int i) {
            slowHolder.tv_1.setText(result.get(i).getName());
            slowHolder.tv_2.setText(result.get(i).getData());
        }

        @Override
        public int getItemCount() {
            // Row count equals the list size; an empty list shows no rows.
            return result.size();
        }

        /**
         * Caches the two TextViews of a row so binding does not search the view tree again.
         */
        class SlowHolder extends RecyclerView.ViewHolder {
            TextView tv_1;
            TextView tv_2;

            public SlowHolder(@NonNull View itemView) {
                super(itemView);
                tv_1 = itemView.findViewById(R.id.tv_1);
                tv_2 = itemView.findViewById(R.id.tv_2);
            }
        }
    }

    /**
     * Binds each ResultBean to an item_1 tile with a caption and an image loaded by Glide. Tapping
     * a tile opens the full-screen preview.
     */
    class ChestAdapter extends RecyclerView.Adapter<ChestAdapter.ChestHolder> {
        private List<ResultBean> result;

        public ChestAdapter(List<ResultBean> result) {
            this.result = result;
        }


        /**
         * Holds every row's image URL in list order, so an adapter position is also the index into
         * the preview list.
         */
        private List<String> urls;

        @NonNull
        @Override
        public ChestHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ChestHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_1, viewGroup, false));

        }

        @Override
        public void onBindViewHolder(@NonNull ChestHolder chestHolder, int i) {
            chestHolder.tv_3.setText(result.get(i).getName());
            // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache, so they are
            // fetched again when reloaded. A failed load shows icon_default.
            Glide.with(HealthyRoomActivity.this).load(result.get(i).getImgUrl())
                    .apply(new RequestOptions().error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(chestHolder.iv_1);

            // Rebuilt from the whole list on every bind, so the preview can page through all
            // images, not only the tapped one.
            urls = new ArrayList<>();
            for (int j = 0; j < result.size(); j++) {
                urls.add(result.get(j).getImgUrl());
            }

            // The click captures the bind position i. The list is not modified after the adapter
            // is set, so i matches the image's index in urls.
            chestHolder.iv_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBigPicPosition(urls, i);

                }
            });
        }

        @Override
        public int getItemCount() {
            return result.size();
        }

        /**
         * Caches the caption view (tv_3) and image view (iv_1) of one tile.
         */
        class ChestHolder extends RecyclerView.ViewHolder {
            TextView tv_3;
            ImageView iv_1;

            public ChestHolder(@NonNull View itemView) {
                super(itemView);
                tv_3 = itemView.findViewById(R.id.tv_3);
                iv_1 = itemView.findViewById(R.id.iv_1);
            }
        }


    }

    /**
     * Wraps each URL in a ThumbViewInfo and starts the preview at position. For example, tapping
     * the third tile (position 2) opens on the third of the ten images.
     */
    private void showBigPicPosition(List<String> dataBean, int position) {

        ArrayList<ThumbViewInfo> list = new ArrayList<>();
        list.clear();
        for (int j = 0; j < dataBean.size(); j++) {
            // Each entry gets an empty Rect as its bounds, because the on-screen position of the
            // grid cells is not measured here.
            Rect rect = new Rect();
            ThumbViewInfo info = new ThumbViewInfo(dataBean.get(j));
            info.setBounds(rect);
            list.add(info);
        }

        // The Number indicator shows which image is open as a count rather than dots.
        GPreviewBuilder.from(HealthyRoomActivity.this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)//是否在黑屏区域点击返回
                .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                .start();//启动

    }


}
