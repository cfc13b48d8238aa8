/*
 * Plays a video in a dialog, from a URI string given to setData. Tapping the video toggles between
 * pause and play. The play icon overlay is shown whenever the dialog opens, when playback is
 * paused and when it completes. A MediaController linked to the VideoView provides the standard
 * control panel. setData should come before the first tap, so start has a source.
 */
package com.tg.netprofit.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.tg.netprofit.R;
import com.tg.netprofit.util.fastclick.NoDoubleClickUtils;

public class VideoPlayerView extends Dialog implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private ImageView ivPlay;
    private VideoView videoView;
    private MediaController mediaController;
    private Context context;
    private View rootView;

    public VideoPlayerView(@NonNull Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        rootView = getLayoutInflater().inflate(R.layout.dialog_videoview, null);
        videoView = rootView.findViewById(R.id.videoview_dialog);
        ivPlay = rootView.findViewById(R.id.iv_dialog_play);
        videoView.setOnClickListener(this);
        //设置videoview的四个面板（播放，暂停，快进，快退面板）
        mediaController = new MediaController(context);
        // The link goes both ways: the view shows the controller, and the controller's buttons
        // drive the view.
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);

        setContentView(rootView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public void show() {
        super.show();
        // Set after super.show, so every opening starts with the play icon visible.
        ivPlay.setVisibility(View.VISIBLE);
    }

    public void setData(String path) {
        Uri uri = Uri.parse(path);
        videoView.setVideoURI(uri);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // 过滤快速重复点击
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.videoview_dialog:
                // Pausing shows the icon and playing hides it, so the icon always marks the paused
                // state.
                if (videoView.isPlaying()) {
                    ivPlay.setVisibility(View.VISIBLE);
                    videoView.pause();
                    videoView.requestFocus();
                } else {
                    ivPlay.setVisibility(View.GONE);
                    videoView.start();
                    videoView.requestFocus();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // At the end of playback the icon comes back and the background is cleared, as it is in
        // onPrepared.
        videoView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        ivPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }
}
