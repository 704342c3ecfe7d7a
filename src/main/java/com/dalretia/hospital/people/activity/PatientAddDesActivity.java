package com.dalretia.hospital.people.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.PicManagerGridViewAdapter;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.net.Http;
import com.dalretia.hospital.people.utils.ToastUtils;
import com.dalretia.hospital.people.view.MyGridView;
import com.squareup.okhttp.Request;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单的病情描述：文字加最多 9 张图片，提交后关闭
 */
public class PatientAddDesActivity extends BaseActivity {
    private static final int CHOOSE_PICTURE = 102;
    private EditText etDes;
    private PicManagerGridViewAdapter picAdapter;
    private ArrayList<String> picList = new ArrayList<>();
    private String orderNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_add_des;
    }

    @Override
    public void createView(View v, Bundle savedInstanceState) {
        orderNumber = getIntent().getStringExtra(IntentConfig.OrdeNumber);
        ((TextView) findViewById(R.id.title_tv)).setText("病情描述");
        etDes = (EditText) findViewById(R.id.et_des_content);
        MyGridView gvPic = (MyGridView) findViewById(R.id.gv_des_pic);
        picAdapter = new PicManagerGridViewAdapter(this, picList);
        gvPic.setAdapter(picAdapter);
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == picList.size()) {
                    hideSoftKey();
                    openPhoto();
                }
            }
        });
        picAdapter.setDeleteClick(new PicManagerGridViewAdapter.DeletePicInter() {
            @Override
            public void setDelete(int position) {
                picList.remove(position);
                picAdapter.refreshList(picList);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.bt_des_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etDes.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.mytoast(PatientAddDesActivity.this, "请描述您的病情");
                    return;
                }
                hideSoftKey();
                upData(content);
            }
        });
    }

    private void openPhoto() {
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .title("图片")
                .needCamera(false)
                .maxNum(9 - picList.size())
                .build();
        ISNav.getInstance().toListActivity(this, config, CHOOSE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_PICTURE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pics = data.getStringArrayListExtra("result");
            if (pics != null) {
                picList.addAll(pics);
                picAdapter.refreshList(picList);
            }
        }
    }

    private void upData(String content) {
        showLoadDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNumber);
        params.put("descriptions", content);
        HashMap<String, List<File>> fileMap = new HashMap<>();
        List<File> files = new ArrayList<>();
        for (String path : picList) {
            files.add(new File(path));
        }
        fileMap.put("imgFiles", files);
        Http.OKCallRequestFileList(3, params, fileMap, new Http.OKCallback() {
            @Override
            public void okFailure(Request request) {
                dismissLoadDialog();
                ToastUtils.mytoast(PatientAddDesActivity.this, "提示：服务器连接失败");
            }

            @Override
            public void okResponseBody(String response, int code) {
                dismissLoadDialog();
                if (code != 0) {
                    ToastUtils.mytoast(PatientAddDesActivity.this, "提交失败");
                    return;
                }
                ToastUtils.mytoast(PatientAddDesActivity.this, "提交成功");
                finish();
            }
        });
    }
}
