/*
 * Creator role, a RoleType with code 1 that prints as "Creator". Any two CreatorRole instances are
 * equal, whatever code they hold.
 */
package app.live3;

public final class CreatorRole extends RoleType {
   public static final CreatorRole CREATOR = new CreatorRole(1);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof CreatorRole)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A fixed value keeps the hash consistent with class-only equality.
      return -1882520378;
   }

   @Override
   public String toString() {
      return "Creator";
   }

   public CreatorRole(int code) {
      super(code);
   }
}
