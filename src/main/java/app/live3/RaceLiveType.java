/*
 * Race live type, code 20 with the default name "live", printed as "RaceLive". Equality depends on
 * class alone, not on the code.
 */
package app.live3;

public final class RaceLiveType extends LiveTypeBase {
   public static final RaceLiveType RACE_LIVE = new RaceLiveType(20);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RaceLiveType)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash, consistent with class-only equality.
      return 1969677017;
   }

   @Override
   public String toString() {
      return "RaceLive";
   }

   public RaceLiveType(int code) {
      super(code);
   }
}
