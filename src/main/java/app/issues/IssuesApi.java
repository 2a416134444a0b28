/*
 * Retrofit interface for the issue-report endpoints. Each method is a POST to a relative path and
 * is called as a Kotlin suspend function, with the trailing Continuation receiving the HttpResult.
 */
package app.issues;

import com.dormeren.app.feat.reportIssues.entity.AddIssuesReplayRequest;
import com.dormeren.app.feat.reportIssues.entity.GetIssuesReplaysRequest;
import com.dormeren.app.feat.reportIssues.entity.Issues;
import com.dormeren.app.feat.reportIssues.entity.IssuesDetails;
import com.dormeren.app.feat.reportIssues.entity.ReportIssuesRequest;
import com.dormeren.app.feat.reportIssues.entity.UnreadIssuesReplay;
import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IssuesApi {

    /**
     * The request object is sent as the body, and the response payload type is left open as a
     * wildcard.
     */
    @POST("report/problem")
    Object reportIssue(
        @Body ReportIssuesRequest request,
        Continuation<? super HttpResult<?>> continuation
    );

    @POST("report/problem-replay")
    Object addReplay(
        @Body AddIssuesReplayRequest request,
        Continuation<? super HttpResult<?>> continuation
    );

    /**
     * Sends no request body; the result wraps the list of issues.
     */
    @POST("report/problem-list")
    Object listIssues(Continuation<? super HttpResult<List<Issues>>> continuation
    );

    /**
     * list Issues replays
     */
    @POST("report/problem-replay-list")
    Object listReplays(
        @Body GetIssuesReplaysRequest request,
        Continuation<? super HttpResult<IssuesDetails>> continuation
    );

    /**
     * issues reply status
     */
    @POST("report/unread-problem-replay")
    Object getUnreadReplay(Continuation<? super HttpResult<UnreadIssuesReplay>> continuation
    );
}
