/*
 * Host role, a RoleType with code 10 that prints as "Host". Equality depends on class alone, not
 * on the code.
 */
package app.live3;

public final class HostRole extends RoleType {
   public static final HostRole HOST = new HostRole(10);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof HostRole)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash keeps equal instances hashing alike.
      return -416135346;
   }

   @Override
   public String toString() {
      return "Host";
   }

   public HostRole(int code) {
      super(code);
   }
}
