/*
 * Close-video feed kind, built with the name "close_video" and printed as "CloseVideo". Any two
 * instances are equal, whatever name they were given.
 */
package app.live3;

import app.feed.kind.FeedKind;

public final class CloseVideoEvent extends FeedKind {
   public static final CloseVideoEvent CLOSE_VIDEO = new CloseVideoEvent("close_video");

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof CloseVideoEvent)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A fixed value, so every instance hashes alike, consistent with equals.
      return 1988925687;
   }

   @Override
   public String toString() {
      return "CloseVideo";
   }

   public CloseVideoEvent(String name) {
      super(name);
   }
}
