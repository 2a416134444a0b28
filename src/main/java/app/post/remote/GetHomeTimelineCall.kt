/*
 * Takes no parameters; invoking it calls postApi.getStoryFriendList and returns a DataPager of
 * StoryUser.
 */
package app.post.remote

import com.helper.base.network.HttpResult
import com.dormeren.app.entities.DataPager
import com.dormeren.app.ui.post.story.StoryUser

class GetHomeTimelineCall(private val owner: CommentRepository) : suspend () -> HttpResult<DataPager<StoryUser>> {
    override suspend fun invoke() = owner.postApi.getStoryFriendList()
}
