/*
 * Video live type, code 1 with the default name "live", printed as "VideoLive". Any two instances
 * are equal, whatever code they hold.
 */
package app.live3;

public final class VideoLiveType extends LiveTypeBase {
   public static final VideoLiveType VIDEO_LIVE = new VideoLiveType(1);

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof VideoLiveType)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // A fixed value keeps the hash consistent with class-only equality.
      return -27873269;
   }

   @Override
   public String toString() {
      return "VideoLive";
   }

   public VideoLiveType(int code) {
      super(code);
   }
}
