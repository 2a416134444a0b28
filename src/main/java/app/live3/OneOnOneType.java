/*
 * One-on-one live type, code 22 with the default name "live", printed as "OneOnOne". Any two
 * instances are equal, whatever code they hold.
 */
package app.live3;

public final class OneOnOneType extends LiveTypeBase {
   public static final OneOnOneType ONE_ON_ONE = new OneOnOneType(22);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof OneOnOneType)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A fixed value matches class-only equality.
      return -273212227;
   }

   @Override
   public String toString() {
      return "OneOnOne";
   }

   public OneOnOneType(int code) {
      super(code);
   }
}
