/*
 * Speaker role, a RoleType with code 30 that prints as "Speaker". Equality depends on class alone,
 * so the code is not compared.
 */
package app.live3;

public final class SpeakerRole extends RoleType {
   public static final SpeakerRole SPEAKER = new SpeakerRole(30);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SpeakerRole)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash keeps equal instances hashing alike.
      return -624630631;
   }

   @Override
   public String toString() {
      return "Speaker";
   }

   public SpeakerRole(int code) {
      super(code);
   }
}
