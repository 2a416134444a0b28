/*
 * Holds three int view tag identifiers as public static fields.
 */
package androidx.fragment;

public final class R$id {

    /**
     * Private, so no instances are created.
     */
    private R$id() {
    }

    public static int visible_removing_fragment_view_tag = 2131363499;

    public static int fragment_container_view_tag = 2131362417;

    public static int special_effects_controller_view_tag = 2131363191;

}
