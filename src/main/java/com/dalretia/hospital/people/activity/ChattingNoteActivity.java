/*
 * Shows the consultation history for the id passed under IntentConfig.PrescriptId, loading page 1
 * once into a list with pull-refresh and load-more turned off. Each message row can start video or
 * voice playback through the adapter's touch callbacks. A video tap opens PlayActivity with the
 * message body as its URL. Voice taps share touchPosition, touchPause and player, so one row plays
 * at a time and tapping the same row again toggles pause. Audio is stopped both by the back icon
 * and in onDestroy.
 */
package com.dalretia.hospital.people.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.people.R;
import com.dalretia.hospital.people.adapter.ChattingNoteAdapter;
import com.dalretia.hospital.people.audio.Player;
import com.dalretia.hospital.people.base.BaseActivity;
import com.dalretia.hospital.people.bean.ChattingBean;
import com.dalretia.hospital.people.bean.ChattingRootBean;
import com.dalretia.hospital.people.bean.CommounicationBean;
import com.dalretia.hospital.people.common.IntentConfig;
import com.dalretia.hospital.people.interfaces.CallVideoTouchListener;
import com.dalretia.hospital.people.net.GsonRequest;
import com.dalretia.hospital.people.net.HttpUtils;
import com.dalretia.hospital.people.utils.DialogUtil;
import com.dalretia.hospital.people.video.PlayActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

//咨询记录、聊天记录
public class ChattingNoteActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Stays at 1, because both refresh directions are disabled and initData makes the only
     * request.
     */
    private int pager=1;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;

    /**
     * -1 means no voice row has been tapped yet, so the first tap always takes the new-player
     * branch in setOnVoice.
     */
    private int touchPosition=-1;
    private Player player;
    /**
     * True while the current row's player is paused, so the next tap on that row resumes it.
     */
    private boolean touchPause=false;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_pull;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initData();
    }

    public boolean flag = true;
    public int count = 0;


    private void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("咨询记录");
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setLinearLayout();
        // A missing extra gives id 0, which is still requested as /api/communication/0.
        int id=getIntent().getIntExtra(IntentConfig.PrescriptId,0);
        pager=1;
        getChattingData(id,pager);
    }

    private void getChattingData(int id,int pager) {
        // For example, id 42 and page 1 give HTTPS_URL + "/api/communication/42?page=1".
        String url=HttpUtils.HTTPS_URL+"/api/communication/"+id+"?page="+pager;
        GsonRequest<ChattingRootBean> gsonRequest=new GsonRequest<ChattingRootBean>(url, ChattingRootBean.class,
                new Response.Listener<ChattingRootBean>() {
                    @Override
                    public void onResponse(ChattingRootBean response) {
                        // A reply with a non-zero errcode is dropped without a message, which
                        // leaves the list empty.
                        if(response!=null&&response.getErrcode()==0){
                            managerData(response.getResult());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorStr = error.toString();
                if (errorStr != null&&errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(ChattingNoteActivity.this,"提示",getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(ChattingNoteActivity.this,"提示",getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    private void managerData(ChattingBean data) {
        if(data==null){
            return;
        }
        final List<CommounicationBean> list=data.getList();
        // A null or empty list sets no adapter, so the screen shows only its title.
        if(list!=null&&list.size()>0){
            ChattingNoteAdapter adapter=new ChattingNoteAdapter(ChattingNoteActivity.this,list);
            rlvContent.setAdapter(adapter);
            adapter.setOnVideoTouch(new CallVideoTouchListener() {
                @Override
                public void setOnTouch(View view, int position) {
                    // For video rows the message body is used as the URL passed to the player
                    // screen.
                    toBreakView(view,list.get(position).getBody());
                }

                @Override
                public void setOnVoice(ImageView view, int position) {
                    // Trace: the first tap on row 3 goes to the else branch (touchPosition -1) and
                    // starts a new Player. A second tap on row 3 pauses it and sets touchPause to
                    // true, and a third tap plays it again. A tap on row 5 then stops row 3's
                    // player and starts a new one for row 5.
                    if (touchPosition==position){
                        if(player!=null){
                            if(touchPause){
                                player.play();
                            }else {
                                player.pause();
                            }
                            touchPause=!touchPause;
                        }
                    }else{
                        // Resetting touchPause means the next tap on this new row pauses it,
                        // because its player starts out playing.
                        touchPause=false;
                        touchPosition=position;
                        if(player!=null){
                            player.stop();
                        }
                        player = new Player(view);
                        player.playUrl(list.get(position).getBody());
                    }
                }
            });
        }
    }

    /**
     * Used by the back icon and by onDestroy; it does nothing when no voice row has been tapped,
     * because player is then null.
     */
    public void stopAudio(){
        if(player!=null){
            flag = true;
            count = 0;
            player.stop();
        }
    }
    private void toBreakView(View view, String videoPath) {
        Intent intent = new Intent(ChattingNoteActivity.this, PlayActivity.class);
        intent.putExtra("TRANSITION",true);
        intent.putExtra("URL",videoPath);
        // On API 21 and above the tapped view is shared with PlayActivity under the name
        // "IMG_TRANSITION"; older versions fall back to a plain start with a fade.
        if(android.os.Build.VERSION.SDK_INT>=21){
            ActivityOptionsCompat options= ActivityOptionsCompat.makeSceneTransitionAnimation(this,new Pair<View, String>(view,"IMG_TRANSITION"));
            ActivityCompat.startActivity(this,intent,options.toBundle());
        }else {
            startActivity(intent);
            overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        stopAudio();
        finish();
    }

    @Override
    protected void onDestroy() {
        // System back closes the screen without the iv_back click, so audio is stopped here too.
        stopAudio();
        super.onDestroy();
    }
}
