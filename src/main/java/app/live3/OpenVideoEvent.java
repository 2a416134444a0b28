/*
 * Open-video feed kind, built with the name "open_video" and printed as "OpenVideo". Any two
 * instances compare equal, whatever name they were given.
 */
package app.live3;

import app.feed.kind.FeedKind;

public final class OpenVideoEvent extends FeedKind {
   public static final OpenVideoEvent OPEN_VIDEO = new OpenVideoEvent("open_video");

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof OpenVideoEvent)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash keeps equal instances hashing alike.
      return 421708349;
   }

   @Override
   public String toString() {
      return "OpenVideo";
   }

   public OpenVideoEvent(String name) {
      super(name);
   }
}
