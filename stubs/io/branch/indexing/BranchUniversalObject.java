// Stand-in for the Branch SDK (io.branch.sdk.android:library), whose link server can't be had here: only the members this app calls.
package io.branch.indexing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

/**
 * A piece of content to link to. Its link is the long link the SDK builds without its server
 * (https://bnc.lt/a/BRANCH_KEY?source=android&data=BASE64_JSON): the app's Branch key from the manifest, and the
 * content's fields and the link's control parameters as the link's data.
 */
public class BranchUniversalObject {
    public enum CONTENT_INDEX_MODE { PUBLIC, PRIVATE }

    private String canonicalIdentifier;
    private String title;
    private String description;
    private String imageUrl;
    private ContentMetadata metadata = new ContentMetadata();
    private CONTENT_INDEX_MODE indexMode = CONTENT_INDEX_MODE.PUBLIC;
    private CONTENT_INDEX_MODE localIndexMode = CONTENT_INDEX_MODE.PUBLIC;

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) {
        this.indexMode = mode;
        return this;
    }

    public BranchUniversalObject setLocalIndexMode(CONTENT_INDEX_MODE mode) {
        this.localIndexMode = mode;
        return this;
    }

    /**
     * The SDK's getShortUrl asks its server for a short link, blocking, and falls back to the long
     * link only when that fails; here no request is ever made.
     */
    public String getShortUrl(Context context, LinkProperties linkProperties) {
        JSONObject data = new JSONObject();
        try {
            data.put("$canonical_identifier", canonicalIdentifier);
            data.put("$og_title", title);
            data.put("$og_description", description);
            data.put("$og_image_url", imageUrl);
            data.put("$publicly_indexable", indexMode == CONTENT_INDEX_MODE.PUBLIC);
            data.put("$locally_indexable", localIndexMode == CONTENT_INDEX_MODE.PUBLIC);
            for (Map.Entry<String, String> e : metadata.getCustomMetadata().entrySet()) data.put(e.getKey(), e.getValue());
            for (Map.Entry<String, String> e : linkProperties.getControlParams().entrySet()) data.put(e.getKey(), e.getValue());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String encoded = Base64.encodeToString(data.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
        return "https://bnc.lt/a/" + branchKey(context) + "?source=android&data=" + encoded;
    }

    /** The link on the callback, at once (the SDK answers once its server has made it). */
    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
        String url = getShortUrl(context, linkProperties);
        if (callback != null) callback.onLinkCreate(url, null);
    }

    private static String branchKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            String key = meta == null ? null : meta.getString("io.branch.sdk.BranchKey");
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
