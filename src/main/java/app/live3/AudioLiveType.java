/*
 * Audio live type, a LiveTypeBase with code 19 and the default name "live", printed as
 * "AudioLive". Equality depends on class alone.
 */
package app.live3;

public final class AudioLiveType extends LiveTypeBase {
   public static final AudioLiveType AUDIO_LIVE = new AudioLiveType(19);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AudioLiveType)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A fixed value, so all instances hash alike, as equals requires.
      return -1172631066;
   }

   @Override
   public String toString() {
      return "AudioLive";
   }

   public AudioLiveType(int code) {
      super(code);
   }
}
