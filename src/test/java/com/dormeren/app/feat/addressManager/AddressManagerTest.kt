/*
 * Runs the address manager activity against the local backend, seeding one address over HTTP
 * before the screen opens and reading the server's list back after a delete. frames steps the main
 * looper a frame at a time until a condition holds, while shown and click find and act on Compose
 * semantics nodes. The steps depend on each other's server state in order. The add builds on the
 * seeded address, the delete removes the seeded one, and the picker must then find only the added
 * address.
 */
package com.dormeren.app.feat.addressManager

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeNodes
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The address manager lists the user's addresses; Add address opens the edit form, whose save lists the new
 * address; Delete takes one off (user/del-address); opened to pick ("keyPick"), a tapped address goes back to the
 * caller. No code opens the manager (README), so the test builds the activity itself.
 */
@RunWith(RobolectricTestRunner::class)
class AddressManagerTest {
    /**
     * One server serves every test in the class and is stopped after the last one.
     */
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * Stops Koin so the next activity's app start can start it again, clears the session user and
     * its storage, and runs pending main-looper work.
     */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the node's click lambda directly. The config lookup throws if the node has no click
     * action, and the !! fails if the action carries no lambda.
     */
    private fun click(node: SemanticsNode) { node.config[SemanticsActions.OnClick].action!!.invoke() }

    /**
     * Waits up to 30 s of real time, one 16 ms looper frame and a 5 ms sleep per pass. It then
     * checks the condition once more, so a timeout fails here with "timed out" rather than at a
     * later step.
     */
    private fun frames(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
        assertTrue("timed out", until())
    }

    /**
     * Matches a text node by its whole string, not a substring, across every composed node.
     */
    private fun shown(view: View, text: String) = composeNodes(view).any { text in it.texts() }

    @Test fun addressesAreAddedDeletedAndPicked() {
        val me = TestBackend.logIn(server, "11999996501")
        val token = me["token"] as String
        // The first address is saved straight through the API with the user's token, so the list
        // holds one entry when the screen first loads.
        TestBackend.post(server, "user/save-address", mapOf("name" to "Ana", "phone_number" to "11999996501", "address" to "Rua A, 1",
            "extra_note" to "", "city" to "Sao Paulo", "district" to "SP", "cep" to "01000-000"), token)
        // Username and phone are set on the session because the add form fills name and phone from
        // it.
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; this.token = token; username = "Ana"; cellphoneNumber = "11999996501" })

        val screen = Robolectric.buildActivity(AddressManagerActivity::class.java).setup().visible()
        val view = screen.get().window.decorView
        frames { shown(view, "Rua A, 1") }

        // Add address: the edit form (name and phone come from the session), then Save.
        click(composeNodes(view).first { screen.get().getString(R.string.add_address) in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null })
        // Text fields are the nodes with a SetText action. They are looked up afresh on each call
        // because the tree changes after every frame.
        val fields = { composeNodes(view).filter { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // Waiting for all eight fields keeps the indexes below stable.
        frames { fields().size == 8 }
        // The form's fields in order: name, CPF, phone, street, complement, city, state, CEP.
        listOf(3 to "Rua B, 2", 5 to "Campinas", 6 to "SP", 7 to "13000-000").forEach { (i, text) ->
            fields()[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val save = screen.get().getString(R.string.save)
        click(composeNodes(view).first { save in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null })
        // After saving, the list must show both the seeded and the added address.
        frames { shown(view, "Rua B, 2") && shown(view, "Rua A, 1") }

        // Delete on the first address's card.
        val delete = screen.get().getString(R.string.delete)
        // The Delete button is chosen by its parent's texts. That way the one on the card showing
        // "Rua A, 1" is clicked, not the one on the new address's card.
        click(composeNodes(view).first { delete in it.texts() && it.parent?.texts()?.contains("Rua A, 1") == true })
        frames { !shown(view, "Rua A, 1") }
        // The server's list is read back as well as the screen, and only the added address may
        // remain.
        val left = (TestBackend.post(server, "user/address-list", emptyMap(), token)["data"] as Map<*, *>)["list"] as List<*>
        assertEquals(listOf("Rua B, 2"), left.map { (it as Map<*, *>)["address"] })
        screen.pause().stop().destroy()

        // Opened to pick: the tapped address is handed back and the manager closes.
        val intent = Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity::class.java).putExtra("keyPick", true)
        val picker = Robolectric.buildActivity(AddressManagerActivity::class.java, intent).setup().visible()
        val pickerView = picker.get().window.decorView
        frames { shown(pickerView, "Rua B, 2") }
        click(composeNodes(pickerView).first { "Rua B, 2" in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null })
        // Finishing, the result code and the result intent are checked straight after the click
        // with no looper idle, so the pick must set its result inside the click itself.
        assertTrue(picker.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).resultCode)
        // The result carries an EditAddressRequest under keyAddress, and its street is the tapped
        // address.
        assertEquals("Rua B, 2", shadowOf(picker.get()).resultIntent.getParcelableExtra<EditAddressRequest>("keyAddress")!!.street)
        picker.pause().stop().destroy()
    }
}
