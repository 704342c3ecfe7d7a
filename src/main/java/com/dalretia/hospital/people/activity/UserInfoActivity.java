/*
 * Shows and edits the profile of the customer whose id SPUtil holds. initData chooses plain mode
 * or, when a non-empty "type" extra arrives, a trimmed "complete info" mode, then getNetData loads
 * the profile and managerData fills the rows. Sex, birthday and area are picked in wheel or date
 * pickers, and each choice is posted at once through toChangeInfo. Nickname and phone are edited
 * in ChangeInfoActivity and return through onActivityResult, as do avatar pictures, which
 * uploadImage sends. The photoPicking flag and upData's broadcasts tie these paths together, and
 * in add mode the title button calls addMyDoc.
 */
package com.dalretia.hospital.people.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.AreaRootBean;
import com.dalretia.hospital.people.bean.CityBean;
import com.dalretia.hospital.people.bean.CountyBean;
import com.dalretia.hospital.people.bean.GetBean;
import com.dalretia.hospital.people.bean.ProviceBean;
import com.dalretia.hospital.people.bean.RequestRootBean;
import com.dalretia.hospital.people.bean.UserInfoBean;
import com.dalretia.hospital.people.bean.UserInfoRootBean;
import com.dalretia.hospital.people.common.DataCommon;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.interfaces.CallBackSelectInterface;
import com.dalretia.hospital.people.interfaces.CallSelectAgeInter;
import com.dalretia.hospital.people.interfaces.CallSelectAreaInter;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.GsonRequestForm;
import com.dalretia.hospital.people.net.Http;
import com.dalretia.hospital.people.net.HttpListManager;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.AppHelper;
import com.dalretia.hospital.people.utils.DataSelectUtils;
import com.dalretia.hospital.people.utils.SPUtil;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.utils.WheelSelectUtiles;
import com.dalretia.hospital.people.view.PhoneCameraUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.utils.PicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 */

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.user_info_head_icon)
    RoundedImageView userInfoHeadIcon;
    @BindView(R.id.user_info_nick_rl)
    RelativeLayout userInfoNickRl;
    @BindView(R.id.user_area)
    TextView userArea;
    @BindView(R.id.user_area_rl)
    RelativeLayout userAreaRl;
    @BindView(R.id.user_tel)
    TextView userTel;
    @BindView(R.id.user_tel_rl)
    RelativeLayout userTelRl;
    @BindView(R.id.user_sex)
    TextView userSex;
    @BindView(R.id.user_sex_rl)
    RelativeLayout userSexRl;
    @BindView(R.id.user_birthday)
    TextView userBirthday;
    @BindView(R.id.user_birthday_rl)
    RelativeLayout userBirthdayRl;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.user_hospital_rl)
    RelativeLayout useVerify;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.user_nifo_nick)
    TextView userNifoNick;

    @BindView(R.id.user_info_head_tv)
    TextView userInfoHeadTv;

    @BindView(R.id.head_icon_rl)
    RelativeLayout headIconRl;
    @BindView(R.id.id_hint)
    TextView id_hint;
    /**
     * Holds the "type" extra; any non-empty value switches the screen into add mode and changes
     * what the title button does.
     */
    private String type;
    private Intent intent;
    /**
     * Both ids come from extras only in add mode and default to 0 when absent; addMyDoc sends them
     * as doctorId and docCustomerId.
     */
    private int doctorId;
    private int yunxinId;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    private Dialog dialog;

    private RelativeLayout add_photo_takephoto;
    private RelativeLayout add_photo_selet;
    private TextView add_photo_cancle;

    /**
     * Request codes for the two picture sources; cameraDialogShow uses them to choose between the
     * camera permission path and the album path.
     */
    private static final int TAKE_PICTURE = 101;
    private static final int CHOOSE_PICTURE = 102;
    /**
     * 1 while a camera or album pick is in progress, 0 after any row that starts an editor or
     * picker resets it.
     */
    private int photoPicking = 0;
    private PhoneCameraUtil cameraUtil;
    private String avatar;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText(getResources().getString(R.string.userinfo));
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setText("保存");
        titleTvRight.setTextColor(getResources().getColor(R.color.color_base));
        // A non-empty type hides the avatar, phone, area and verification rows and relabels the
        // button, so the screen only collects sex and birthday.
        type = getIntent().getStringExtra("type");
        if (type != null && !type.isEmpty()) {
            doctorId = getIntent().getIntExtra("doctorId", 0);
            yunxinId =getIntent().getIntExtra("yunxinId",0);
            title_tv.setText("完善信息");
            titleTvRight.setVisibility(View.VISIBLE);
            titleTvRight.setText("保存并添加");
            titleTvRight.setTextColor(getResources().getColor(R.color.color_base));
            headIconRl.setVisibility(View.GONE);
            userTelRl.setVisibility(View.GONE);
            userAreaRl.setVisibility(View.GONE);
            useVerify.setVisibility(View.GONE);
            id_hint.setVisibility(View.VISIBLE);
        }

        // The profile is fetched in both modes, so add mode still shows any sex and birthday
        // already on record.
        getNetData();
    }

    private void getNetData() {
        showLoadDialog();
        // GET of the single customer record addressed by the locally stored user id.
        String url = HttpUtils.HTTPS_URL + "/api/customers/" + SPUtil.getUserId();
        GsonRequest request = new GsonRequest<>(url, UserInfoRootBean.class, new Response.Listener<UserInfoRootBean>() {
            @Override
            public void onResponse(UserInfoRootBean response) {
                dismissLoadDialog();
                // Only errcode 0 fills the screen; any other code just closes the loading dialog
                // without a message.
                if (response != null && response.getErrcode() == 0) {
                    managerData(response.getResult());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorInfo = error.toString();
                // VolleyError.toString starts with the class name, so a NoConnectionError is told
                // apart from every other failure by text alone.
                if(errorInfo!=null&&errorInfo.contains("NoConnectionError")){
                    ToastUtils.mytoast(UserInfoActivity.this,"提示：网络连接失败，请检查网络设置");

                }else {
                    ToastUtils.mytoast(UserInfoActivity.this,"提示：服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }


    /**
     * Verification state from the last profile load; 0 unverified, 1 verified, 2 rejected, and the
     * verification row reads it when tapped.
     */
    private int anthentication;

    private void managerData(UserInfoBean result) {
        if (result != null) {
            // The server returns a relative photo path, so it is prefixed with the picture host
            // before Glide loads it.
            String pic = HttpUtils.PIC_ADRESS + result.getPhotoUrl();
            Glide.with(this).load(pic).into(userInfoHeadIcon);
            userNifoNick.setText(result.getLoginName());
            userSex.setText(result.getSex());
            userTel.setText(result.getPhoneNumber());
            userArea.setText(result.getLocal());
            userBirthday.setText(result.getBirthDay());
            anthentication = result.getAnthentication();
            // Codes 0 and 2 show red status text; 1 only makes the label visible, and any other
            // value leaves it untouched.
            if (anthentication == 0) {
                tvIdentity.setText("未认证");
                tvIdentity.setTextColor(getResources().getColor(R.color.red));
            } else if (1 == anthentication) {
                tvIdentity.setVisibility(View.VISIBLE);
            } else if (2 == anthentication) {
                tvIdentity.setText("未通过");
                tvIdentity.setTextColor(getResources().getColor(R.color.red));
            }
        }
    }

    @OnClick({R.id.head_icon_rl, R.id.iv_back, R.id.user_info_nick_rl, R.id.user_area_rl,
            R.id.user_tel_rl, R.id.user_sex_rl, R.id.user_birthday_rl, R.id.user_hospital_rl, R.id.tv_right})


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_icon_rl:
                //个人信息-上传头像;
                showUpPicDialog();


                break;
            case R.id.user_info_nick_rl:
                //个人信息-修改昵称;
                if (!AppHelper.isFastClick()) {

                    photoPicking = 0;

                    intent = new Intent(UserInfoActivity.this, ChangeInfoActivity.class);
                    intent.putExtra("tag", "name");
                    intent.putExtra("info", userNifoNick.getText().toString());
                    // Request code 0 marks a nickname edit; onActivityResult sets the label and
                    // broadcasts it under DataCommon.Name.
                    startActivityForResult(intent, 0);

                }
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.user_tel_rl:
                if (!AppHelper.isFastClick()) {
                    photoPicking = 0;
                    intent = new Intent(UserInfoActivity.this, ChangeInfoActivity.class);
                    intent.putExtra("tag", "tel");
                    intent.putExtra("info", userTel.getText().toString());
                    // Request code 2 marks a phone edit; the result only updates the label, with
                    // no broadcast.
                    startActivityForResult(intent, 2);
                }
                break;

            case R.id.user_area_rl:
                //个人信息-修改地区;
                if (!AppHelper.isFastClick()) {
                    MobclickAgent.onEvent(this, "Infoarea");
                    getArea();
                    photoPicking = 0;
                }
                break;
            case R.id.user_sex_rl:
                if (!AppHelper.isFastClick()) {
                    MobclickAgent.onEvent(this, "Infosex");
                    // methodList is kept in a field so the callback can map the wheel position
                    // back to its label, e.g. position 1 posts the second entry of R.array.sex.
                    methodList = Arrays.asList(getResources().getStringArray(R.array.sex));
                    WheelSelectUtiles.initFollowupMethodCallBack(this, methodList, userSex, 0, new CallSelectAgeInter() {
                        @Override
                        public void setSelectAge(int position) {

                            String s = methodList.get(position);
                            toChangeInfo("sex", s);
                        }
                    });
                    photoPicking = 0;

                }
                break;
            case R.id.user_birthday_rl:
                //个人信息-修改生日;
                if (!AppHelper.isFastClick()) {
                    MobclickAgent.onEvent(this, "Infobirth");

                    // The date picker hands back the chosen date as a string, which is posted
                    // unchanged under the "birthDay" field.
                    DataSelectUtils.initTimePickerCallback(this, null, userBirthday, new CallBackSelectInterface() {
                        @Override
                        public void selectValues(String s) {

                            toChangeInfo("birthDay", s);

                        }
                    });
                    photoPicking = 0;

                }
                break;
            case R.id.user_hospital_rl:
                //个人信息-实名认证;
                if (1 == anthentication) {
                    ToastUtils.mytoast(this, "已实名认证");
                } else {
                    photoPicking = 0;
                    MobclickAgent.onEvent(this, "InfoIdcard");
                    intent = new Intent(UserInfoActivity.this, CertificationActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_right:
                // In add mode sex and birthday must both be non-empty before addMyDoc runs; an
                // empty one returns early with a toast and leaves Refresh unchanged.
                if (type != null && !type.isEmpty()) {
                    String sex = userSex.getText().toString();
                    if (sex == null || sex.isEmpty()) {
                        ToastUtils.mytoast(this, "请输入性别");
                        return;
                    }
                    String birthday = userBirthday.getText().toString();
                    if (birthday == null || birthday.isEmpty()) {
                        ToastUtils.mytoast(this, "请输入出生日期");
                        return;
                    }
                    addMyDoc(doctorId, SPUtil.getUserId(),yunxinId);
                } else {
                    // Sex, birthday and area are already posted when picked, so this branch sends
                    // no request and only confirms.
                    ToastUtils.mytoast(this, "保存成功");
                }
                // Set as soon as the add request is queued, before its response arrives.
                IntentConfig.Refresh = 1;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent sData) {
        // Every result goes through cameraUtil first once it exists; only tag 1 with a non-empty
        // path starts an upload.
        if (cameraUtil != null) {

            cameraUtil.onActivityResult(requestCode, resultCode, sData, new PhoneCameraUtil.PhonePicListener() {
                @Override
                public void onPicked(int tag, String path) {
                    if (tag == 1) {
                        if (!TextUtils.isEmpty(path)) {
                            uploadImage(path);

                        }
                    }
                }
            });
        }
        // The photoPicking flag tells picture returns apart from editor returns. cameraDialogShow
        // sets it to 1 and every other row resets it to 0, so a camera or album result is never
        // read as an "info" extra.
        if (resultCode == RESULT_OK && photoPicking != 1) {

            // Reads the edited text that ChangeInfoActivity returns under "info".
            String s = sData.getStringExtra("info");

            switch (requestCode) {
                case 0:
                    userNifoNick.setText(s);
                    upData(DataCommon.Name, s);
                    break;
                case 2:
                    userTel.setText(s);
                    break;
            }
        }
    }


    private void uploadImage(String path) {
        showLoadDialog();
        // The picked image is saved through PicUtils and that saved path, not the original, is
        // both uploaded and shown.
        String filePath = PicUtils.saveBitmap(this, path);
        File file = new File(filePath);

        Map<String, File> fileMap = new HashMap<String, File>();
        fileMap.put("imagePath", file);

        Http.OKCallRequestFile(2, null, "0", fileMap, new Http.OKCallback() {
            @Override
            public void okResponseBody(String data, int resultCode) {
                // A non-zero result code counts as failure and returns before the avatar or
                // broadcast change.
                if (resultCode != 0) {
                    dismissLoadDialog();
                    ToastUtils.mytoast(UserInfoActivity.this, "修改失败");
                    return;
                }
                if (file != null) {
                    userInfoHeadIcon.setImageURI(Uri.fromFile(file));
                }
                // The broadcast carries the local file path of the new avatar, not a server
                // address.
                upData(DataCommon.Avatar, filePath);
                dismissLoadDialog();

            }

            @Override
            public void okFailure(Request request) {
                dismissLoadDialog();
                ToastUtils.mytoast(UserInfoActivity.this, "修改失败");
            }
        });
    }

    private void showUpPicDialog() {
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.alert_add_photo, null);
        //创建对话框
        dialog = new Dialog(this);
        Window dialogWindow = dialog.getWindow();
        // An all-zero ColorDrawable is fully transparent, so only the inflated layout is visible
        // at the bottom of the screen.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Window features must be requested before content is set, which is why this comes ahead
        // of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        //将布局设置给Dialog
        dialogWindow.setContentView(inflate);

        // The dialog's three rows all route to this activity's onClick, which dismisses the dialog
        // before acting.
        add_photo_takephoto = (RelativeLayout) inflate.findViewById(R.id.add_photo_takephoto);
        add_photo_takephoto.setOnClickListener(this);

        add_photo_selet = (RelativeLayout) inflate.findViewById(R.id.add_photo_selet);
        add_photo_selet.setOnClickListener(this);
        add_photo_cancle = (TextView) inflate.findViewById(R.id.add_photo_cancle);
        add_photo_cancle.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo_takephoto:
                dialog.dismiss();
                // Dismissing first keeps the sheet from staying open over the camera or album
                // screen.
                cameraDialogShow(avatar, TAKE_PICTURE);
                break;

            case R.id.add_photo_selet:
                dialog.dismiss();
                cameraDialogShow(avatar, CHOOSE_PICTURE);

                break;
            case R.id.add_photo_cancle:
                dialog.dismiss();
                break;

        }
    }

    private void takeCamera() {
        // Square crop with a 200 by 200 output.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, TAKE_PICTURE);
    }

    private void openPhoto() {
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        // multiSelect is on, but maxNum(1) still limits the pick to one image.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.GRAY)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#2DD1B2"))
                // 返回图标ResId
                .backResId(R.drawable.ic_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#2DD1B2"))
                .cropSize(1, 1, 200, 200)
                .needCrop(false)
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, CHOOSE_PICTURE);
    }

    //修改信息
    private void toChangeInfo(final String field, final String value) {
        // Posts a one-field map, e.g. toChangeInfo("sex", "男") sends only sex, so fields are saved
        // one at a time.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/customers";
        Map<String, String> map = new HashMap<String, String>();

        map.put(field, value);
        GsonRequest request = new GsonRequest<>(com.android.volley.Request.Method.POST, url, RequestRootBean.class, map, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(final RequestRootBean response) {
                dismissLoadDialog();
                if (response != null && response.getErrcode() == 0) {
                    // Refresh is raised on every successful save, but only an area change is
                    // broadcast; sex and birthday saves send nothing.
                    IntentConfig.Refresh = 1;
                    if ("local".equals(field)) {
                        upData(DataCommon.Local, value);
                    }
                    ToastUtils.mytoast(UserInfoActivity.this, "修改成功");
                } else {
                    ToastUtils.mytoast(UserInfoActivity.this, "修改失败");

                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorInfo = error.toString();
                if(errorInfo!=null&&errorInfo.contains("NoConnectionError")){
                    ToastUtils.mytoast(UserInfoActivity.this,"提示：网络连接失败，请检查网络设置");

                }else {
                    ToastUtils.mytoast(UserInfoActivity.this,"提示：服务器连接失败");
                }

            }
        });

        mQueue.add(request);
    }


    /**
     * Loaded from R.array.sex each time the sex row is tapped and read back by the wheel callback.
     */
    private List<String> methodList;

    /**
     * Fetches the full province, city and county tree on each tap of the area row, then builds the
     * picker from it.
     */
    private void getArea() {

        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.GetArea;
        GsonRequest request = new GsonRequest<>(com.android.volley.Request.Method.GET, url, AreaRootBean.class, null, new Response.Listener<AreaRootBean>() {
            @Override
            public void onResponse(AreaRootBean response) {
                dismissLoadDialog();
                if (response != null && response.getErrcode() == 0) {
                    managerAreaData(response);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorInfo = error.toString();
                if(errorInfo!=null&&errorInfo.contains("NoConnectionError")){
                    ToastUtils.mytoast(UserInfoActivity.this, "提示：网络连接失败，请检查网络设置");

                }else {
                    ToastUtils.mytoast(UserInfoActivity.this,"提示：服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Cleared before each refill, so tapping the area row again does not duplicate provinces.
     */
    private List<ProviceBean> proviceBeanList = new ArrayList<>();

    private void managerAreaData(AreaRootBean response) {
        List<ProviceBean> result = response.getResult();
        if (result == null) {
            return;
        }
        // Replacing rather than appending keeps the province list equal to the latest server
        // result.
        proviceBeanList.clear();
        proviceBeanList.addAll(result);
        //省
        List<String> provideNameList = new ArrayList<>();
        //市
        List<List<String>> cityNameLists = new ArrayList<>();
        //区
        List<List<List<CountyBean>>> countyLists = new ArrayList<>();
        //解析以后遍历
        for (int i = 0; i < proviceBeanList.size(); i++) {
            ProviceBean proviceBean = proviceBeanList.get(i);
            provideNameList.add(proviceBean.getLabel());
            List<String> cityNameList = new ArrayList<>();
            //区县
            List<List<CountyBean>> countyList = new ArrayList<>();

            List<CityBean> children = proviceBean.getChildren();
            for (int j = 0; j < children.size(); j++) {
                CityBean cityBean = children.get(j);
                cityNameList.add(cityBean.getLabel());
                countyList.add(cityBean.getChildren());
            }
            cityNameLists.add(cityNameList);
            countyLists.add(countyList);

        }
        WheelSelectUtiles.initFollowupThreeMethod(this, provideNameList, cityNameLists, countyLists, userArea, 0, new CallSelectAreaInter() {
            @Override
            public void setAreaName(String provinceName, String cityName, String county) {
                // The three names are joined with no separator, e.g. "A", "B" and "C" become
                // "ABC"; the label changes before the server confirms the save.
                userArea.setText(provinceName + cityName + county);
                toChangeInfo("local", provinceName + cityName + county);

            }

            @Override
            public void setAreaCode(String areaCode) {

            }

        });

    }

    /**
     * Sends a broadcast with action DataCommon.BrocastUnReadConver carrying the changed field's
     * tag and new value, and logs the "Infoimage" event on every call whatever the tag.
     */
    private void upData(String tag, String s) {
        MobclickAgent.onEvent(this, "Infoimage");
        Intent intent = new Intent();
        intent.putExtra(IntentConfig.Type, tag);
        intent.putExtra(IntentConfig.Info, s);
        intent.setAction(DataCommon.BrocastUnReadConver);
        sendBroadcast(intent);
    }

    private void cameraDialogShow(String avatar, int requestCode) {
        this.avatar = avatar;
        // Set before the picker opens so its result bypasses the "info" branch of
        // onActivityResult.
        photoPicking = 1;

        // Created once and then reused, so onActivityResult can hand results to the same instance.
        if (cameraUtil == null) {
            cameraUtil = new PhoneCameraUtil(this, this);
        }
        // Codes other than TAKE_PICTURE and CHOOSE_PICTURE open nothing, though the flag is still
        // set.
        if (requestCode == TAKE_PICTURE) {
            cameraUtil.getImageCameraPermission();

        } else if (requestCode == CHOOSE_PICTURE) {
            cameraUtil.getImagePicture();
        }

    }

    private void addMyDoc(int doctorId, int customerId,int docCustomerId) {
        showLoadDialog();
        // Form post that links the current customer to the doctor whose ids came in through the
        // intent extras.
        String url = HttpUtils.HTTPS_URL + "/api/v3/patient/sharegisterByPatientApp";
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("doctorId", doctorId);
        map.put("customerId", customerId);
        map.put("docCustomerId",docCustomerId);
        GsonRequestForm request = new GsonRequestForm<>(url, map, GetBean.class, new Response.Listener<GetBean>() {
            @Override
            public void onResponse(GetBean response) {
                dismissLoadDialog();
                // On errcode 0 the screen closes and DataCommon.isUpdate is raised; any other code
                // only closes the loading dialog and stays on the screen.
                if (response != null && response.getErrcode() == 0) {
                    ToastUtils.mytoast(UserInfoActivity.this, "添加成功");
                    DataCommon.isUpdate = 1;
                    finish();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorInfo = error.toString();
                if(errorInfo!=null&&errorInfo.contains("NoConnectionError")){
                    ToastUtils.mytoast(UserInfoActivity.this, "提示：网络连接失败，请检查网络设置");

                }else {
                    ToastUtils.mytoast(UserInfoActivity.this,"提示：服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userInfoHeadIcon != null) {
            // Clears through the application context, which does not depend on this activity's
            // lifecycle, to cancel any pending avatar load, then drops the reference to the view.
            Glide.with(getApplicationContext()).clear(userInfoHeadIcon);
            userInfoHeadIcon = null;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }
}
