/*
 * Calls AiChatRepository's endpoints against a backend started for each test, under a plain
 * Application so App and Koin never start. The greeting is checked before and after a birth date
 * is saved.
 */
package com.dormeren.app.astro

import android.os.Looper
import app.network.toJsonRequestBody
import app.repository.AiChatRepository
import com.dormeren.app.pay.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The assistant greets by sun sign and streams its reply as events ending in [END]. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AiChatTest {
    private lateinit var server: backend.BackendServer
    private val repo = AiChatRepository()

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    @Test fun greetingAndStreamedReplyFollowTheBirthDate() = runBlocking {
        assertTrue(repo.api.greet().data!!.contains("birth date"))
        Wallet.post("user/save-userinfo", mapOf("birthday" to "1990-08-01"))
        assertTrue(repo.api.greet().data!!.contains("Leo"))
        val lines = repo.streamApi.requestReply(mapOf("content" to "How is my love life?").toJsonRequestBody())
            .byteStream().bufferedReader().readLines()
        // Only data: lines carry words; substring(5) drops that five-character prefix, and the
        // last piece must be the end marker.
        val words = lines.filter { it.startsWith("data:") }.map { it.substring(5) }
        assertEquals("[END]", words.last())
        // The pieces are joined with no separator, so any spacing in the reply comes from the
        // stream itself.
        val reply = words.dropLast(1).joinToString("")
        assertTrue(reply.startsWith("You asked: \"How is my love life?\""))
        assertTrue(reply.contains("Leo (Fire)") && reply.endsWith("for your love."))
    }
}
