/*
 * Fetches the home timeline through postRepository, returning an untyped result.
 */
package app.elrotro

import app.post.remote.GetHomeTimelineCall

suspend fun loadRemoteCoroutine(repository: PostsViewModel):Any {
    return repository.postRepository.request(GetHomeTimelineCall(repository.postRepository))
}
