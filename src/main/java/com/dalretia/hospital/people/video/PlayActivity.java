/*
 * Full-screen player that streams the video at the "URL" extra with standard media controls,
 * pausing in onPause and releasing playback in onDestroy.
 */
package com.dalretia.hospital.people.video;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.base.BaseActivity;

/**
 * 全屏播放聊天记录里的视频
 */
public class PlayActivity extends BaseActivity {
    private VideoView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public void createView(View v, Bundle savedInstanceState) {
        videoView = (VideoView) findViewById(R.id.video_play);
        // When the "TRANSITION" extra is true the view takes the shared-element name
        // "IMG_TRANSITION", which has to match the name on the launching screen's view for the
        // animation to link them.
        if (getIntent().getBooleanExtra("TRANSITION", false)) {
            ViewCompat.setTransitionName(videoView, "IMG_TRANSITION");
        }
        String url = getIntent().getStringExtra("URL");
        videoView.setMediaController(new MediaController(this));
        // With no URL the screen opens with the controller attached but nothing plays.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
        findViewById(R.id.tv_play_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close control goes through onBackPressed, so it behaves like the back key,
                // including any exit transition.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
