/*
 * A Retrofit interface written in Java in the shape of Kotlin suspend functions: each method takes
 * the Continuation itself and returns Object.
 */
package app.repository;

import com.helper.base.network.HttpResult;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

/**
 * Retrofit endpoints of the astrology assistant: a greeting, and a reply streamed as server-sent events.
 */
public interface AiChatApi {
    @POST("ai-chat/greet")
    Object greet(Continuation<? super HttpResult<String>> continuation);

    @Streaming
    @POST("ai-chat/reply-stream")
    Object requestReply(@Body RequestBody requestBody, Continuation<? super ResponseBody> continuation);
}
