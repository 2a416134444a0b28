package app.live2;

import com.dormeren.app.ui.live.BaseLiveActivity;

/**
 * Keeps a reference to the live activity, so the holder must not outlive it.
 */
public final class LiveActivityHolder {
   public final BaseLiveActivity activity;

   public LiveActivityHolder(BaseLiveActivity baseLiveActivity) {
      this.activity = baseLiveActivity;
   }
}
