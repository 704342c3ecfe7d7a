/*
 * Plays one audio clip from a URL and shows play state by toggling the selected state of an
 * ImageView. playUrl releases any earlier player, then prepares a new one asynchronously.
 * onPrepared starts playback unless pause was called in the meantime. stop releases the player and
 * resets both flags, so playing again needs a new playUrl call.
 */
package com.dalretia.hospital.people.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.io.IOException;

/**
 * 播放语音消息（网络地址），播放时语音图标置为选中
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private final ImageView imageView;
    private MediaPlayer mediaPlayer;
    /**
     * True only between onPrepared and the next stop; start and stop are called on the player only
     * while it is set.
     */
    private boolean prepared;
    /**
     * Remembers a pause requested before preparation finished, so onPrepared does not start
     * playback.
     */
    private boolean paused;

    public Player(ImageView imageView) {
        this.imageView = imageView;
    }

    public void playUrl(String url) {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // After a bad URL or an illegal state, no player is left behind and the icon is
            // unselected.
            stop();
        }
    }

    public void play() {
        paused = false;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            setPlaying(true);
        }
    }

    public void pause() {
        paused = true;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // The icon is cleared even if nothing was playing.
        setPlaying(false);
    }

    public void stop() {
        if (mediaPlayer != null) {
            if (prepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        paused = false;
        setPlaying(false);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (!paused) {
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player stays prepared after completion, so play can start the clip again.
        setPlaying(false);
    }

    private void setPlaying(boolean playing) {
        if (imageView != null) {
            imageView.setSelected(playing);
        }
    }
}
