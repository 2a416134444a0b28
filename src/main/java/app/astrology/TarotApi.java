/*
 * Declares the tarot POST endpoints as Kotlin suspend functions seen from Java, so each takes the
 * caller's Continuation, returns Object and delivers its answer wrapped in HttpResult.
 */
package app.astrology;

import com.dormeren.app.feat.predictions.entity.TarotCard;
import com.dormeren.app.ui.predictions.entity.TarotQuestion;
import com.dormeren.app.ui.predictions.entity.TarotQuestionResult;
import com.helper.base.network.HttpResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for tarot: a card's meaning, suggested questions, a reading of the picked cards, the full deck
 * and the user's card of the day.
 */
public interface TarotApi {
    /**
     * Only this call and askTarot send a caller-built body; the other three post with no body and
     * differ only in the type they return.
     */
    @POST("tarot/get-tarot-meaning")
    Object getTarotCardMeaning(@Body RequestBody requestBody, Continuation<? super HttpResult<TarotCard>> continuation);

    @POST("tarot/suggest-questions")
    Object suggestTarotQuestions(Continuation<? super HttpResult<List<TarotQuestion>>> continuation);

    /**
     * Answers with a single TarotQuestionResult for the posted body, whereas suggestTarotQuestions
     * returns a list of questions.
     */
    @POST("tarot/ask-tarot")
    Object askTarot(@Body RequestBody requestBody, Continuation<? super HttpResult<TarotQuestionResult>> continuation);

    @POST("tarot/tarot-list")
    Object getAllTarotCards(Continuation<? super HttpResult<List<TarotCard>>> continuation);

    @POST("tarot/daily-tarot")
    Object getDailyTarot(Continuation<? super HttpResult<TarotCard>> continuation);
}
