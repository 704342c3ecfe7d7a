/*
 * A form for adding a medication record for the patient id passed in the intent. Choosing type 1
 * shows a drug-name field, and type 2 shows a picture grid. The user also picks a date and one of
 * three ratings and writes an evaluation. Pictures come from the camera or a multi-select gallery
 * through ISNav; onActivityResult appends their paths to picList, and the grid adapter displays
 * them. A tap one past the last picture opens the add-picture dialog. Submitting checks the
 * fields, posts them with any picture files through Http.OKCallRequestFileList, and closes the
 * screen on success.
 */
package com.dalretia.hospital.people.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.PicManagerGridViewAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.Http;
import com.dalretia.hospital.people.utils.DataSelectUtils;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.view.MyGridView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.squareup.okhttp.Request;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的医生
 */

public class MyDoctorActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.gv_pic)
    MyGridView gvPic;
    /**
     * Built over picList itself; after picList changes, refreshList must be called for the grid to
     * update.
     */
    private PicManagerGridViewAdapter picManagerGridViewAdapter;
    @BindView(R.id.et_pingjia)
    EditText et_pingjia;
    @BindView(R.id.tv_select3)
    TextView tv_select3;
    @BindView(R.id.tv_select4)
    TextView tv_select4;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.tv_select5)
    TextView tv_select5;
    @BindView(R.id.iv_select1)
    ImageView iv_select1;
    @BindView(R.id.iv_select2)
    ImageView iv_select2;
    @BindView(R.id.fl_txt)
    FrameLayout fl_txt;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.et_media_history)
    EditText et_media_history;
    /**
     * Read from the intent in createView; it is 0 when the extra is absent.
     */
    private int patident;//患者id
    /**
     * Set only to 1 (drug name) or 2 (pictures) by the two type rows, and sent as the "type"
     * field.
     */
    private int recordType = 1;
    /**
     * Rating text sent as "evaluate"; it stays "好" unless another rating button is tapped.
     */
    private String pingjia="好";
    /**
     * Rating buttons in index order, used by initSeleck to highlight one of them.
     */
    private TextView[] all;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_doctor;
    }
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("用药记录");
        patident = getIntent().getIntExtra(IntentConfig.Patident_Id, 0);

        // The order here fixes the indexes 0, 1 and 2 passed to initSeleck by the rating clicks.
        all = new TextView[]{tv_select3, tv_select4, tv_select5};
        picManagerGridViewAdapter=new PicManagerGridViewAdapter(this,picList);
        gvPic.setAdapter(picManagerGridViewAdapter);
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the keyboard before the dialog or the preview opens over the form.
                hideSoftKey();
                // Positions 0 to size-1 are pictures; a tap at position size, the cell after the
                // last picture, opens the add-picture dialog.
                if (position==getDataSize()){
                    showUpPicDialog();
                }else{
                    showBigPicPosition(position);
                }

            }
        });
        picManagerGridViewAdapter.setDeleteClick(new PicManagerGridViewAdapter.DeletePicInter() {
            @Override
            public void setDelete(int position) {
                // Removes the path by position, then pushes the changed list to the adapter.
                picList.remove(position);
                showPic(picList);
            }
        });
    }
    @OnClick({R.id.iv_back,R.id.rl_data,R.id.tv_select3,R.id.tv_select4,R.id.tv_select5,R.id.rl_login_out,R.id
            .ll_select1,R.id.ll_select2})
    public void onViewClicked(View view) {
        // One handler covers back, the date row, the three ratings, the submit row and the two
        // record-type rows.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_data:
                // DataSelectUtils opens a time picker that writes the chosen date into tv_data.
                DataSelectUtils.initTimePicker(this,"last",tv_data);
                break;
            case R.id.tv_select3:
                // Each rating sets the text sent as evaluate and highlights the matching button,
                // e.g. tv_select4 sets "不好" and index 1.
                pingjia="好";
                initSeleck(all,0);
                break;
            case R.id.tv_select4:
                pingjia="不好";
                initSeleck(all,1);
                break;
            case R.id.tv_select5:
                pingjia="一般";
                initSeleck(all,2);
                break;
            case R.id.rl_login_out:
                if (recordType!=1&&recordType!=2){
                    ToastUtils.mytoast(this,"请选择用药记录类型");
                    return;
                }
                // The drug name is required only for type 1; a type-2 record sends whatever text
                // is there, possibly empty.
                String media =et_media_history.getText().toString();
                if (recordType==1&&(media==null||media.isEmpty())){
                    ToastUtils.mytoast(this,"请输入药品名称");
                    return;
                }
                String time =tv_data.getText().toString();
                // The "请选择" placeholder text counts as no date chosen.
                if (time==null||time.isEmpty()||time.equals("请选择")){
                    ToastUtils.mytoast(this,"请选择用药时间");
                    return;
                }
                String pingjiatxt=et_pingjia.getText().toString();
                if (pingjiatxt==null||pingjiatxt.isEmpty()){
                    ToastUtils.mytoast(this,"请输入用药记录评价");
                    return;
                }
                // The patient id and type are sent as strings, e.g. patident 0 becomes "0".
                upDataPic(String.valueOf(patident),String.valueOf(recordType),media,time,pingjia,pingjiatxt);
                break;
            case R.id.ll_select1:
                // Type 1 shows the text field and hides the picture row; the picture list is kept
                // but is only uploaded for type 2.
                recordType=1;
                iv_select1.setImageResource(R.drawable.ic_select);
                iv_select2.setImageResource(R.drawable.ic_noselect);
                ll_img.setVisibility(View.GONE);
                fl_txt.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_select2:
                recordType=2;
                iv_select2.setImageResource(R.drawable.ic_select);
                iv_select1.setImageResource(R.drawable.ic_noselect);
                fl_txt.setVisibility(View.GONE);
                ll_img.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Highlights the button at index and resets every other one. For index 1, tv_select4 gets
     * corner_create1 and #FFA846, and tv_select3 and tv_select5 get corner_create3 and #999999. An
     * index outside 0 to 2 resets all three.
     */
    public void initSeleck(TextView[] textViews,int index){
        for (int i = 0; i < textViews.length; i++) {
            if (i==index){
                textViews[i].setBackgroundResource(R.drawable.corner_create1);
                textViews[i].setTextColor(Color.parseColor("#FFA846"));
            }else{
                textViews[i].setBackgroundResource(R.drawable.corner_create3);
                textViews[i].setTextColor(Color.parseColor("#999999"));
            }
        }
    }


    /**
     * Replaced on each showUpPicDialog call; onClick dismisses whichever dialog was created last.
     */
    private Dialog dialog;
    private RelativeLayout add_photo_title;
    private RelativeLayout add_photo_takephoto;
    private RelativeLayout add_photo_selet;
    private TextView add_photo_cancle;

    private int getDataSize() {
        // Returns 0 for a null list, so the grid click check still works.
        return picList == null ? 0 : picList.size();
    }
    /**
     * Builds one preview entry per stored path, each with an empty Rect as its bounds, and opens
     * the previewer at the tapped position.
     */
    private void showBigPicPosition(int postion) {
        ArrayList<ThumbViewInfo> thumbViewInfoList = new ArrayList<>();
        thumbViewInfoList.clear();
        for (int i = 0; i < picList.size(); i++) {
            Rect bounds = new Rect();
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(picList.get(i));
            thumbViewInfo.setBounds(bounds);
            thumbViewInfoList.add(thumbViewInfo);
        }
        GPreviewBuilder.from(this)
                .setData(thumbViewInfoList)
                .setCurrentIndex(postion)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();//启动
    }
    private void showUpPicDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.alert_add_photo, null);
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // A transparent background with bottom gravity makes the dialog appear as a panel at the
        // bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // The content view is set on the window after show().
        window.setContentView(view);
        add_photo_takephoto = (RelativeLayout) view.findViewById(R.id.add_photo_takephoto);
        add_photo_takephoto.setOnClickListener(this);
        add_photo_selet = (RelativeLayout) view.findViewById(R.id.add_photo_selet);
        add_photo_selet.setOnClickListener(this);
        add_photo_cancle = (TextView) view.findViewById(R.id.add_photo_cancle);
        add_photo_cancle.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo_takephoto:
                dialog.dismiss();
                takeCamera();
                break;
            case R.id.add_photo_selet:
                dialog.dismiss();
                openPhoto();
                break;
            case R.id.add_photo_cancle:
                dialog.dismiss();
                break;
        }
    }
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int TAKE_PICTURE = 101;
    private static final int CHOOSE_PICTURE = 102;
    /**
     * 打开相机
     */
    private void takeCamera() {
        // Opens the ISNav camera with cropping on; the single path comes back under request code
        // TAKE_PICTURE.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true) // 裁剪
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, TAKE_PICTURE);

    }
    /**
     * Local file paths of the chosen pictures. Results append to it, the adapter's delete callback
     * removes from it, and upDataPic reads it.
     */
    private ArrayList<String> picList=  new ArrayList<>();

    /**
     * 选择图片
     */
    private void openPhoto() {
        // Sets Glide as ISNav's image loader before each gallery launch.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        // Allows up to 3 cropped pictures per pick, with no camera entry and no memory of earlier
        // selections. Each pick appends to picList, so repeated picks add more pictures.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#4FD9C0"))
                .backResId(R.drawable.ic_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#4FD9C0"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(false)
                .maxNum(3)
                .build();
        ISNav.getInstance().toListActivity(this, config, CHOOSE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    if (data != null) {
                        // The camera returns one path under "result".
                        String imageFile = data.getStringExtra("result");
                        picList.add(imageFile);
                        showPic(picList);
                    }
                    break;
                case CHOOSE_PICTURE:
                    if (data != null) {
                        // The gallery returns a list of paths under "result"; each is appended in
                        // order.
                        ArrayList<String> list = data.getStringArrayListExtra("result");
                        for (String str:list){
                            picList.add(str);
                        }
                        showPic(picList);
                    }
                    break;
            }
        }
    }

    /**
     * 展示图片
     * @param picList
     */
    private void showPic(List<String> picList) {
        // Hands the list to the adapter, which redraws the grid including the add cell.
        picManagerGridViewAdapter.refreshList(picList);
    }


    /**
     * 上传图片和详情
     * @param patientId
     * @param type
     * @param drugName
     * @param usingDate
     * @param evaluate
     * @param evaluateContent
     */
    private void upDataPic(String patientId, String type, String drugName, String usingDate, String evaluate, String evaluateContent) {
        showLoadDialog();
        // All text fields are sent as string form parts; evaluate is the rating and
        // evaluateContent is the typed evaluation.
        HashMap<String,String> map = new HashMap<>();
        map.put("patientId",patientId);
        map.put("type",type);
        map.put("drugName",drugName);
        map.put("usingDate",usingDate);
        map.put("evaluate",evaluate);
        map.put("evaluateContent",evaluateContent);
        // For a picture record (type 2) every stored path becomes a File under the key "imgFiles".
        // With no pictures, or for a typed record, the list is sent empty.
        HashMap<String,List<File>> imgFiles = new HashMap<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; "2".equals(type) && i < picList.size(); i++) {
            File file = new File(picList.get(i));
            files.add(file);
        }
        imgFiles.put("imgFiles",files);
        // A failure or any resultCode other than 0 says the upload failed. A response with
        // resultCode 0 toasts success and closes the screen.
        Http.OKCallRequestFileList(4, map, imgFiles, new Http.OKCallback() {
            @Override
            public void okFailure(Request arg0) {
                dismissLoadDialog();
                ToastUtils.mytoast(MyDoctorActivity.this,"上传失败");
            }
            @Override
            public void okResponseBody(String resultBody, int resultCode) {
                // Both callbacks dismiss the loading dialog before showing their toast.
                dismissLoadDialog();
                if (resultCode != 0) {
                    ToastUtils.mytoast(MyDoctorActivity.this,"上传失败");
                    return;
                }
                ToastUtils.mytoast(MyDoctorActivity.this,"上传成功");
                // Closes the form only after a successful upload; on failure the input stays for
                // another try.
                finish();
            }
        });
    }
}
