/*
 * Radio live type, code 23 with the default name "live", printed as "RadioLive". Any two instances
 * are equal, whatever code they carry.
 */
package app.live3;

public final class RadioLiveType extends LiveTypeBase {
   public static final RadioLiveType RADIO_LIVE = new RadioLiveType(23);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RadioLiveType)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A fixed value keeps the hash consistent with equals.
      return 1963913099;
   }

   @Override
   public String toString() {
      return "RadioLive";
   }

   public RadioLiveType(int code) {
      super(code);
   }
}
