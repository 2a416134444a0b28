/*
 * Base for quality levels, pairing a numeric level with a color resource id.
 */
package app.live3;

public abstract class QualityBase {
   public final int colorRes;
   public final int level;

   public QualityBase(int level, int colorRes) {
      this.level = level;
      this.colorRes = colorRes;
   }
}
