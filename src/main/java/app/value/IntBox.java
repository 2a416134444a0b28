/*
 * Immutable box for one int, fixed in the constructor and read through the public field.
 */
package app.value;

public final class IntBox {
   public final int value;

   public IntBox(int value) {
      super();
      this.value = value;
   }
}
