// Stand-in for the Branch SDK (io.branch.sdk.android:library), whose link server can't be had here: only the members this app calls.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Sessions and links without Branch's server: a session opens as one no link was clicked for, and a link is the
 * long link Branch builds itself (see BranchUniversalObject).
 */
public class Branch {
    private static Branch instance;

    public static Branch getAutoInstance(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static Branch getInstance() {
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            // The Uri is ignored here, whereas the SDK reads the opened link from it to learn what
            // was clicked.
            return this;
        }

        /** Answers on the main thread, as the SDK does once its server has: the app was opened without a clicked link. */
        public void init() {
            BranchReferralInitListener listener = callback;
            if (listener == null) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                JSONObject params = new JSONObject();
                try {
                    params.put("+clicked_branch_link", false);
                    params.put("+is_first_session", false);
                } catch (org.json.JSONException ignored) {
                }
                listener.onInitFinished(params, null);
            });
        }

        public void reInit() {
            init();
        }
    }
}
