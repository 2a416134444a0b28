/*
 * Holds one static int identifier, coil_request_manager. The private constructor prevents
 * instantiation.
 */
package coil.base;

public final class R$id {
    private R$id() {
    }

    public static int coil_request_manager = 2131362100;
}
