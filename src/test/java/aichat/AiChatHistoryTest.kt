/*
 * Robolectric tests for the AI chat history. The first fills an in-memory Room database with rows
 * out of time order and checks that a new AiChatViewModel lists them by create_time, with the
 * from_user column turned into fromUser. The second draws one MessageItem in a bare
 * ComponentActivity and looks for the message's send time among the texts composeTexts collects.
 * setUp swaps AiChatHistoryBase.instance for the in-memory database before each test, and tearDown
 * closes and clears it, so every test starts with empty tables.
 */
package aichat

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.aichat.ui.MessageItem
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import com.dormeren.app.pay.composeTexts
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.robolectric.Robolectric
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.repository.AiChatRepository
import com.dormeren.app.feat.db.AiChatHistoryBase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The AI chat screen restores the saved conversation, oldest message first, instead of asking for a greeting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AiChatHistoryTest {
    @Before fun setUp() {
        // allowMainThreadQueries lets the raw inserts and the view model's load run on the test
        // thread, where Room would otherwise refuse a query.
        AiChatHistoryBase.instance = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AiChatHistoryBase::class.java)
            .allowMainThreadQueries().build()
    }

    @After fun tearDown() {
        AiChatHistoryBase.instance.close()
        AiChatHistoryBase.instance = null
        // Idling after the close runs any main-looper work still queued, so it does not spill into
        // the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun savedHistoryIsRestoredInTimeOrder() {
        val db = AiChatHistoryBase.instance.openHelper.writableDatabase
        // Rows go in newest first ("b" at 2000 before "a" at 1000), so a passing order check shows
        // sorting by create_time rather than insertion order; from_user 1 marks the user's
        // question and 0 the reply.
        db.execSQL("INSERT INTO ai_history (id, create_time, content, from_user) VALUES (?, ?, ?, ?)", arrayOf<Any>("b", 2000L, "You are a Leo.", 0))
        db.execSQL("INSERT INTO ai_history (id, create_time, content, from_user) VALUES (?, ?, ?, ?)", arrayOf<Any>("a", 1000L, "What is my sign?", 1))
        val vm = AiChatViewModel(AiChatRepository())
        assertEquals(listOf("What is my sign?", "You are a Leo."), vm.items.map { it.content })
        assertEquals(listOf(true, false), vm.items.map { it.fromUser })
        assertEquals(-2, vm.scrollIndex.intValue)
    }

    /** A stored message shows the time it was sent (HH:mm), not the time it is drawn. */
    @Test fun aMessageShowsItsOwnSendTime() {
        // Three hours back keeps the expected HH:mm apart from the clock at draw time, so a
        // message stamped with the draw time would fail the check.
        val sent = System.currentTimeMillis() - 3 * 3_600_000L
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.get().setContent { MessageItem(AIChatItem(sent, "What is my sign?", true), false) }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = composeTexts(screen.get().window.decorView)
        // The assert message is the whole list of shown texts, so a failure shows what was drawn
        // instead.
        assertTrue(shown.toString(), SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(sent)) in shown)
        screen.destroy()
    }
}
