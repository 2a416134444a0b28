/*
 * Gives the int IDs of four raw resources, each openable with Resources.openRawResource(id).
 */
package com.dormeren.app;

public final class R$raw {
    private R$raw() {
    }

    public static int im_call_out=2131886085;
    public static int im_incoming_call=2131886086;
    public static int lottie_call=2131886087;
    public static int lottie_loading=2131886088;
}
