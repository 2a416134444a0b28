/*
 * Audience role, a RoleType with code 40 that prints as "Audience". Equality depends on class
 * alone, so the code is not compared.
 */
package app.live3;

public final class AudienceRole extends RoleType {
   public static final AudienceRole AUDIENCE = new AudienceRole(40);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AudienceRole)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A fixed value keeps the hash consistent with class-only equality.
      return 926611626;
   }

   @Override
   public String toString() {
      return "Audience";
   }

   public AudienceRole(int code) {
      super(code);
   }
}
