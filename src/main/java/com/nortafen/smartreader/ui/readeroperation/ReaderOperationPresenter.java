/*
 * Besides following the event stream, bind registers a release callback in the shared holder.
 * Other code can then stop the video and end the event subscription before DESTROY arrives.
 */
package com.nortafen.smartreader.ui.readeroperation;

import com.nortafen.sdk.support.logging.Unilog;
import com.nortafen.smartreader.ui.lifecycle.LifecycleProvider.LifecycleEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

/**
 * Plays, pauses and releases the reader operation video following the lifecycle events.
 */
public class ReaderOperationPresenter {
  
  private final ReleaseCallbackHolder releaseHolder;
  private final VideoControl playback;
  private final Observable<LifecycleEvent> stateObservable;
  
  public ReaderOperationPresenter(VideoControl playback, ReleaseCallbackHolder releaseHolder,
                                  Observable<LifecycleEvent> stateObservable){
    this.playback = playback;
    this.releaseHolder = releaseHolder;
    this.stateObservable = stateObservable;
  }
  
  public interface VideoControl {
    
    void setup();
    
    void play();
    
    void pause();
    
    void release();
  }
  
  private interface ReleaseCallback {
    void onRelease();
  }
  
  /**
   * Holds the callback that releases the video.
   */
  public static final class ReleaseCallbackHolder {
    /**
     * Null until bind runs, and release does nothing before then; each later bind replaces it.
     */
    private ReleaseCallback callback;
    
    private void setCallback(ReleaseCallback callback){
      this.callback = callback;
    }
    
    public void release(){
      if (callback != null){
        callback.onRelease();
      }
    }
  }
  
  public void bind(){
    playback.setup();
    playback.play();
    // Only RESUME, PAUSE and DESTROY act, and every other event is ignored. Playback already
    // started above without waiting for RESUME.
    final io.reactivex.disposables.Disposable disposable = stateObservable.subscribe(new Consumer<LifecycleEvent>() {
      @Override public void accept(LifecycleEvent event) throws Exception {
        switch (event) {
          case RESUME:
            Unilog.verbose("starting video");
            playback.play();
            break;

          case PAUSE:
            Unilog.verbose("stopping video");
            playback.pause();
            break;
          
          case DESTROY:
            Unilog.verbose("releasing video");
            playback.release();
            break;
        }
      }
    });
    // Both DESTROY and the holder may call release, so VideoControl.release must tolerate a second
    // call; ReaderVideoPlayer does so with its released flag. Unlike DESTROY, this path also
    // disposes the event subscription.
    releaseHolder.setCallback(new ReleaseCallback() {
      @Override
      public void onRelease() {
        Unilog.verbose("releasing video");
        playback.release();
        disposable.dispose();
      }
    });
  }
}
