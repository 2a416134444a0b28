/*
 * Good quality, level 2 with color resource c_green_main, printed as "GOOD". Any two GoodQuality
 * instances compare equal, regardless of level or color.
 */
package app.live3;

import com.dormeren.app.R;

public final class GoodQuality extends QualityBase {
   public static final GoodQuality GOOD = new GoodQuality(2, R.color.c_green_main);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof GoodQuality)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash matches equals, which checks class only.
      return 1388171598;
   }

   @Override
   public String toString() {
      return "GOOD";
   }

   public GoodQuality(int level, int colorRes) {
      super(level, colorRes);
   }
}
