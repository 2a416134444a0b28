/*
 * Asks the repository for one channel's info and returns it untyped.
 */
package app.live2

import app.live.network.LiveRoomRepository

suspend fun fetchBroadcastEnd(repo: LiveRoomRepository, channelId: String): Any {
    return repo.fetchChannelInfo(channelId)
}
