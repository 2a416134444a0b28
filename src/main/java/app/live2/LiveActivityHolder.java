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

   /** ClearScreenLayout's drag listener: the live header follows how much of the dragged layer is shown. */
   public void dispatchDragOffset(android.view.View draggedView, float dragOffset) {
      activity.getHeaderAlpha().setValue(dragOffset);
   }
}
