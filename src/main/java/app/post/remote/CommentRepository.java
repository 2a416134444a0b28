/*
 * Builds feed search parameters and sends them through the inherited request helper; the class
 * also holds a PostApi service created through ApiClient. searchFeed$default applies defaults
 * chosen by mask, turns nulls into empty strings, and returns whatever request returns.
 */
package app.post.remote;

import app.network.ApiClient;
import app.network.ApiRequests;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

import java.util.LinkedHashMap;

import kotlin.Pair;

public final class CommentRepository extends ApiRequests {

    public static final int ZERO;

    public final PostApi postApi = (PostApi) ApiClient.Companion.createService(PostApi.class);

    static {
        ZERO = 0;
    }

    // Bits 2 and 8 of mask mark the query id and the square as left at their defaults.
    public static Object searchFeed$default(
            CommentRepository repository, String queryId, String sinceId, String square, Continuation continuation, int mask
    ) {
        // Example: mask 10 sets both bits, so the passed query id and square become empty strings
        // while sinceId is kept; no other bit is read.
        if ((mask & 2) != 0) {
            queryId = "";
        }

        if ((mask & 8) != 0) {
            square = "";
        }

        Pair keywordPair = new Pair("keyword", "");
        Pair queryPair = new Pair("query_id", queryId == null ? "" : queryId);
        Pair sincePair = new Pair("since_id", sinceId == null ? "" : sinceId);
        // linkedMapOf keeps insertion order, so keyword, query_id, since_id and square are always
        // present in that order, and keyword is always empty.
        LinkedHashMap params = MapsKt.linkedMapOf(keywordPair, queryPair, sincePair, new Pair("square", square == null ? "" : square));
        if ("".length() == 0) {
            UpdateFieldsCall updateCall = new UpdateFieldsCall(repository, params);
            return repository.request(updateCall, continuation);
        } else {
            CreateRecordCall createCall = new CreateRecordCall(repository, params);
            return repository.request(createCall, continuation);
        }
    }
}
