package com.dalretia.hospital.people.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.utils.SPUtil;

/**
 * 线下门店：显示保存的当前位置
 */
public class OMOLocationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_omo_location;
    }

    @Override
    public void createView(View v, Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_tv)).setText("线下门店");
        TextView tvLocation = (TextView) findViewById(R.id.tv_omo_location);
        String latitude = SPUtil.getLatitude();
        String longitude = SPUtil.getLongitude();
        if (TextUtils.isEmpty(latitude) || ("0".equals(latitude) && "0".equals(longitude))) {   // SPUtil's default: never located
            tvLocation.setText("当前位置：未获取到定位");
        } else {
            tvLocation.setText("当前位置：纬度 " + latitude + "，经度 " + longitude);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
