// Stand-in for the NetEase IM UIKit chat screen base: a title bar with the customization's buttons over a MessageFragment.
package com.netease.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.hospital.people.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.common.activity.ToolBarOptions;

public abstract class BaseMessageActivity extends AppCompatActivity {

    protected String sessionId;

    private SessionCustomization customization;

    private MessageFragment messageFragment;

    private TextView toolbarTitle;

    protected abstract MessageFragment fragment();

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    protected abstract boolean enableSensor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        sessionId = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        initToolBar();
        messageFragment = fragment();
        getSupportFragmentManager().beginTransaction()
                .replace(messageFragment.getContainerId(), messageFragment)
                .commit();
        addOptionsButtons();
    }

    /**
     * Only options.titleString is used here, and the toolbar never becomes the action bar; the
     * UIKit's setToolBar also applies the other options and calls setSupportActionBar.
     */
    public void setToolBar(int toolBarId, ToolBarOptions options) {
        View toolbar = findViewById(toolBarId);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.nim_toolbar_title);
        toolbar.findViewById(R.id.nim_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle(options.titleString);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    protected <T extends View> T findView(int resId) {
        return findViewById(resId);
    }

    private void addOptionsButtons() {
        LinearLayout container = (LinearLayout) findViewById(R.id.nim_toolbar_buttons);
        if (container == null || customization == null || customization.buttons == null) {
            return;
        }
        for (final SessionCustomization.OptionsButton button : customization.buttons) {
            ImageView view = new ImageView(this);
            view.setImageResource(button.iconId);
            view.setPadding(16, 0, 16, 0);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.onClick(BaseMessageActivity.this, v, sessionId);
                }
            });
            container.addView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
        messageFragment.onActivityResult(requestCode, resultCode, data);
    }
}
