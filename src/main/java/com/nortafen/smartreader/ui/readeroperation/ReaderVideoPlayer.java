/*
 * Plays a packaged video resource in a VideoView on a loop. It provides the setup, start, pause
 * and one-time release steps that ReaderOperationPresenter calls.
 */
package com.nortafen.smartreader.ui.readeroperation;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * Displays video animation for reader operation window
 */
public class ReaderVideoPlayer implements ReaderOperationPresenter.VideoControl {
  
  private final VideoView videoView;
  private final int videoResId;
  
  private boolean released = false;
  
  public ReaderVideoPlayer(VideoView videoView, int videoResId){
    this.videoView = videoView;
    this.videoResId = videoResId;
  }

  @Override
  public void setup() {
    videoView.setZOrderOnTop(true);
    videoView.setVideoURI(buildVideoUri(videoView.getContext()));
    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override public void onPrepared(final MediaPlayer mp) {
        // Looping is set here because the MediaPlayer is only handed out once the video is
        // prepared.
        mp.setLooping(true);
      }
    });
  }

  @Override
  public void play(){
    videoView.start();
  }

  @Override
  public void pause(){
    videoView.pause();
  }

  @Override
  public void release() {
    // The flag makes release idempotent: a repeat call leaves alone the view, which the first call
    // already detached from its parent.
    if (!released){
      released = true;
      videoView.stopPlayback();
      ((ViewGroup)videoView.getParent()).removeView(videoView);
      videoView.setOnPreparedListener(null);
    }
  }
  
  private Uri buildVideoUri(final Context context) {
    return new Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(context.getPackageName())
            .appendPath(String.valueOf(videoResId))
            .build();
  }
}
