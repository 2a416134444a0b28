/*
 * Poor quality, level 3 with color resource c_orange, printed as "POOR". Any two PoorQuality
 * instances compare equal, regardless of level or color.
 */
package app.live3;

import com.dormeren.app.R;

public final class PoorQuality extends QualityBase {
   public static final PoorQuality POOR = new PoorQuality(3, R.color.c_orange);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof PoorQuality)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A fixed value matches equals, which compares class only.
      return 1388439731;
   }

   @Override
   public String toString() {
      return "POOR";
   }

   public PoorQuality(int level, int colorRes) {
      super(level, colorRes);
   }
}
