/*
 * Runs a channel-id request for the given key through the view model's audio live repository.
 */
package app.live.room

import app.chat.request.ChannelIdRequestCoroutine

suspend fun LiveRoomViewModel2.pageLoadCoroutine(key: String?) =
    audioLiveRepository.executeForHttpResult(ChannelIdRequestCoroutine(audioLiveRepository, key))
