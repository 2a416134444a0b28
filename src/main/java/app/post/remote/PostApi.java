/*
 * Declares the Retrofit feed, comment, tag, favorite, story and banner calls, each a POST to a
 * path relative to the client's base URL. Every method is a Kotlin suspend function seen from
 * Java: the trailing Continuation receives the decoded HttpResult, and the Object return is either
 * that result or the suspend marker. Some calls take typed request objects that the client's
 * converter serializes, others take a ready-made RequestBody the caller builds, and three take no
 * body argument.
 */
package app.post.remote;

import com.dormeren.app.entities.DataPager;
import com.dormeren.app.ui.home.entity.BannerCustom;
import com.dormeren.app.ui.post.entity.AddCommentRequest;
import com.dormeren.app.ui.post.entity.AddCommentResult;
import com.dormeren.app.ui.post.entity.ChildComments;
import com.dormeren.app.ui.post.entity.DeletePostComment;
import com.dormeren.app.ui.post.entity.HashTagPager;
import com.dormeren.app.ui.post.entity.LikePostRequest;
import com.dormeren.app.ui.post.entity.Post;
import com.dormeren.app.ui.post.entity.PostComments;
import com.dormeren.app.ui.post.entity.PostCommentsRequest;
import com.dormeren.app.ui.post.entity.PostPager;
import com.dormeren.app.ui.post.entity.PublishPostRequest;
import com.dormeren.app.ui.post.story.StoryUser;
import com.helper.base.network.HttpResult;

import okhttp3.RequestBody;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostApi {

    /**
     * Publishing and updating share PublishPostRequest and both resolve to the saved Post; only
     * the path differs.
     */
    @POST("feed/publish")
    Object publishPost(
            @Body PublishPostRequest request,
            Continuation<? super HttpResult<Post>> continuation
    );

    @POST("feed/update")
    Object updatePost(
            @Body PublishPostRequest request,
            Continuation<? super HttpResult<Post>> continuation
    );

    /**
     * The peek, search, tag feed, linkage and favorite-list calls all resolve to a PostPager page
     * of posts.
     */
    @POST("feed/peek")
    Object peekFeed(
            @Body RequestBody request,
            Continuation<? super HttpResult<PostPager>> continuation
    );

    @POST("feed/search")
    Object searchFeeds(
            @Body RequestBody query,
            Continuation<? super HttpResult<PostPager>> continuation
    );

    /**
     * Deleting a post yields a String payload, while the view and history records accept any
     * payload type.
     */
    @POST("feed/delete")
    Object deleteFeed(
            @Body RequestBody query,
            Continuation<? super HttpResult<String>> continuation
    );

    @POST("feed/view")
    Object recordFeedView(
            @Body RequestBody request,
            Continuation<? super HttpResult<?>> continuation
    );

    /**
     * Child comments come back as ChildComments, separate from the top-level PostComments list
     * further down.
     */
    @POST("feed/childcommentlist")
    Object getChildComments(
            @Body RequestBody request,
            Continuation<? super HttpResult<ChildComments>> continuation
    );

    @POST("tags/list")
    Object getTagList(
            @Body RequestBody request,
            Continuation<? super HttpResult<HashTagPager>> continuation
    );

    /**
     * The recommended-tags call has no body argument and returns the same HashTagPager type as
     * tags/list.
     */
    @POST("tags/recommend-list")
    Object getRecommendedTags(
            Continuation<? super HttpResult<HashTagPager>> continuation
    );

    @POST("tags/feed-list")
    Object getTagFeedList(
            @Body RequestBody request,
            Continuation<? super HttpResult<PostPager>> continuation
    );

    @POST("feed/linkage-list")
    Object getLinkageFeedList(
            @Body RequestBody request,
            Continuation<? super HttpResult<PostPager>> continuation
    );

    @POST("feedhistory/add")
    Object addFeedHistory(
            @Body RequestBody query,
            Continuation<? super HttpResult<?>> continuation
    );

    /**
     * Like and unlike share LikePostRequest and return an untyped Object payload, as do comment
     * deletion and the favorite add and cancel calls.
     */
    @POST("feed/like")
    Object likePost(
            @Body LikePostRequest request,
            Continuation<? super HttpResult<Object>> continuation
    );

    @POST("feed/unlike")
    Object unlikePost(
            @Body LikePostRequest request,
            Continuation<? super HttpResult<Object>> continuation
    );

    @POST("feed/commentlist")
    Object getCommentList(
            @Body PostCommentsRequest request,
            Continuation<? super HttpResult<PostComments>> continuation
    );

    /**
     * Adding a comment returns an AddCommentResult rather than the full comment list.
     */
    @POST("feed/comment")
    Object addComment(
            @Body AddCommentRequest request,
            Continuation<? super HttpResult<AddCommentResult>> continuation
    );

    @POST("feed/delete-comment")
    Object deleteComment(
            @Body DeletePostComment request,
            Continuation<? super HttpResult<Object>> continuation
    );

    @POST("favorites/add")
    Object addFavorite(
            @Body RequestBody query,
            Continuation<? super HttpResult<Object>> continuation
    );

    @POST("favorites/cancel")
    Object cancelFavorite(
            @Body RequestBody query,
            Continuation<? super HttpResult<Object>> continuation
    );

    @POST("favorites/mylist")
    Object getFavoriteList(
            @Body RequestBody request,
            Continuation<? super HttpResult<PostPager>> continuation
    );

    /**
     * Friend stories come back as a plain list of posts, while the story friend list is wrapped in
     * a DataPager of StoryUser.
     */
    @POST("feed/friend-story")
    Object getFriendStories(
            @Body RequestBody request,
            Continuation<? super HttpResult<List<Post>>> continuation
    );

    @POST("feed/story-friend-list")
    Object getStoryFriendList(
            Continuation<? super HttpResult<DataPager<StoryUser>>> continuation
    );

    @POST("app/community-banner")
    Object fetchCommunityBanners(
            Continuation<? super HttpResult<List<BannerCustom>>> continuation
    );

}
