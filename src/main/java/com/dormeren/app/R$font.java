/*
 * Gives the int IDs of two font resources as static fields.
 */
package com.dormeren.app;

public final class R$font {
    private R$font() {
    }

    public static int berkshire_swash=2131296256;
    public static int ysabeau_office=2131296258;
}
