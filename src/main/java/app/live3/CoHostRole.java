/*
 * Co-host role, a RoleType with code 20 that prints as "CoHost". Equality depends on class alone,
 * not on the code.
 */
package app.live3;

public final class CoHostRole extends RoleType {
   public static final CoHostRole CO_HOST = new CoHostRole(20);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof CoHostRole)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash keeps equal instances in the same bucket.
      return -618536870;
   }

   @Override
   public String toString() {
      return "CoHost";
   }

   public CoHostRole(int code) {
      super(code);
   }
}
