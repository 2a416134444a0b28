/*
 * Unknown quality, level 0 with the transparent color resource, printed as "UNKNOWN". Any two
 * UnknownQuality instances are equal, regardless of level or color.
 */
package app.live3;

import com.dormeren.app.R;

public final class UnknownQuality extends QualityBase {
   public static final UnknownQuality UNKNOWN = new UnknownQuality(0, R.color.transparent);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof UnknownQuality)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A fixed value, consistent with class-only equality.
      return -1711814151;
   }

   @Override
   public String toString() {
      return "UNKNOWN";
   }

   public UnknownQuality(int level, int colorRes) {
      super(level, colorRes);
   }
}
