/*
 * Mute feed kind, built with the name "mute" and printed as "Mute". Any two MuteEvent instances
 * are equal, whatever name they carry.
 */
package app.live3;

import app.feed.kind.FeedKind;

public final class MuteEvent extends FeedKind {
   public static final MuteEvent MUTE = new MuteEvent("mute");

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MuteEvent)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A fixed value keeps the hash consistent with class-only equality.
      return 965929133;
   }

   @Override
   public String toString() {
      return "Mute";
   }

   public MuteEvent(String name) {
      super(name);
   }
}
