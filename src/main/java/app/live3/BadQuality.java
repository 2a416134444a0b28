/*
 * Bad quality, level 4 with color resource c_red_dark, printed as "BAD". Any two BadQuality
 * instances are equal whatever their level or color.
 */
package app.live3;

import com.dormeren.app.R;

public final class BadQuality extends QualityBase {
   public static final BadQuality BAD = new BadQuality(4, R.color.c_red_dark);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BadQuality)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash matches equals, which compares class only.
      return -786509516;
   }

   @Override
   public String toString() {
      return "BAD";
   }

   public BadQuality(int level, int colorRes) {
      super(level, colorRes);
   }
}
