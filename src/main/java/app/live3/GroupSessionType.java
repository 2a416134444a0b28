/*
 * Group session type, code 21, the only live type shown here that passes its own name,
 * "group_session", instead of the default "live". It prints as "GroupSession".
 */
package app.live3;

public final class GroupSessionType extends LiveTypeBase {
   public static final GroupSessionType GROUP_SESSION = new GroupSessionType(21, "group_session");

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof GroupSessionType)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A fixed value, consistent with class-only equality.
      return 154651795;
   }

   @Override
   public String toString() {
      return "GroupSession";
   }

   public GroupSessionType(int code, String name) {
      super(code, name);
   }
}
