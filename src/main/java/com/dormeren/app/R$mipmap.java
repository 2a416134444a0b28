/*
 * Gives the int IDs of two mipmap resources as static fields.
 */
package com.dormeren.app;

public final class R$mipmap {
    private R$mipmap() {
    }

    public static int ic_launcher=2131755008;
    public static int ic_launcher_round=2131755009;
}
