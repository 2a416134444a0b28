/*
 * Unmute feed kind, built with the name "unmute" and printed as "Unmute". Any two UnmuteEvent
 * instances are equal, whatever name they carry.
 */
package app.live3;

import app.feed.kind.FeedKind;

public final class UnmuteEvent extends FeedKind {
   public static final UnmuteEvent UNMUTE = new UnmuteEvent("unmute");

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof UnmuteEvent)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash matches equals, which checks class only.
      return 767339974;
   }

   @Override
   public String toString() {
      return "Unmute";
   }

   public UnmuteEvent(String name) {
      super(name);
   }
}
