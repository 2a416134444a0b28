/*
 * Base for live types: an integer code plus a name, which is "live" when only the code is given.
 */
package app.live3;

public abstract class LiveTypeBase {
   public final int code;
   public final String name;

   public LiveTypeBase(int code) {
      this(code, "live");
   }

   public LiveTypeBase(int code, String name) {
      this.code = code;
      this.name = name;
   }
}
