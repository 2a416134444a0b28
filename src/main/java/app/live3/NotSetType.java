/*
 * Placeholder live type with code -1 and the default name "live", printed as "NotSet". Equality
 * depends on class alone.
 */
package app.live3;

public final class NotSetType extends LiveTypeBase {
   public static final NotSetType NOT_SET = new NotSetType(-1);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof NotSetType)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash, consistent with equals.
      return 142292747;
   }

   @Override
   public String toString() {
      return "NotSet";
   }

   public NotSetType(int code) {
      super(code);
   }
}
