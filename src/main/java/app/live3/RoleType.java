/*
 * Base for roles, holding only the integer code that each subclass passes in.
 */
package app.live3;

public abstract class RoleType {
   public final int code;

   public RoleType(int code) {
      this.code = code;
   }
}
