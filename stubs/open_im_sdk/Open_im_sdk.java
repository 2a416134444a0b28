// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package open_im_sdk;

public abstract class Open_im_sdk {
    public static String getSdkVersion() {
        // A fixed string here; the SDK's native core reports its own version.
        return "in-memory";
    }
}
