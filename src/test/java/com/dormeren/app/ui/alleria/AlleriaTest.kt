/*
 * Robolectric tests of the Alleria screens and their actions, run against the local test backend.
 * Most tests sign a user in through TestBackend, seed the server with a partner or orders, and set
 * UserSession's current user to that login. They then drive an activity, or call one of the
 * screens' action objects directly, and read results from view models, Compose texts, dialogs or
 * the server. The backend starts once for the class, and its URL goes into the app.baseUrl system
 * property before any activity starts the app. After each test, stopApp clears the session and
 * stops Koin, so the next test's app can start Koin again.
 */
package com.dormeren.app.ui.alleria

import com.dormeren.app.tap
import android.content.Intent
import android.os.Looper
import android.view.View
import com.dormeren.app.R
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.reports.ReportsActivity2
import com.drake.brv.utils.models
import app.mirelia.AlleriaViewModel
import app.databinding.AlleriaTypeBinding
import androidx.databinding.DataBindingUtil
import app.mirelia.alleriaByIdCoroutine
import app.mirelia.unlockAlleriaCoroutine
import app.profile.ui.UserSession
import backend.BackendServer
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeClick
import com.dormeren.app.pay.composeTexts
import app.format.NumberUtils
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.profile.entity.ProfileUser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.lifecycleScope
import app.alleria.ScreenActions
import com.dormeren.app.ui.alleria.entity.CreatePartnerResponse
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails
import app.alleria.AlleriaCollectLambda
import app.alleria.AlleriaCancelOrderCoroutine
import app.alleria.NavigateToNotificationHintLambda
import app.alleria.ShowBirthdayDialogLambda
import app.format.ToastUtils
import app.media2.DateFormats
import app.ui.dialog.DatePickerDialog
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Alleria (the part that runs): the home banner with link page 4 opens the Alleria screens, whose host loads the
 * partners the user keeps. The reading's screens are decompiled Compose bodies, and buying one has no endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class AlleriaTest {
    /**
     * Holds the one backend shared by every test in the class.
     */
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            // The property is set before any activity is built, because the app reads it while it
            // starts.
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /**
     * The session and its stored data are cleared, and queued main-looper work runs, before
     * stopKoin, so that work still finds the Koin context; otherwise a user signed in by one test
     * would carry over into the next.
     */
    @After fun stopApp() {
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /**
     * Polls done every 20 ms for up to 30 seconds, idling the main looper between checks, and
     * fails with "timed out" if done never becomes true.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test fun bannerOpensAlleriaWithThePartners() {
        val me = TestBackend.logIn(server, "11987000201")
        // The partner is bound on the server before any activity starts, so the host's first
        // partner load must already return it.
        TestBackend.post(server, "partner/bind-partner", mapOf("name" to "Bia", "gender" to "1", "birthday" to "704160000000"), me["token"] as String)
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        // A banner with linkType 2 and linkPage 4 must start AlleriaActivity; the test checks the
        // started intent and then builds that activity from it.
        main.handleBannerClick(BannerCustom(linkType = 2, linkPage = 4))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AlleriaActivity::class.java.name, intent.component!!.className)

        val alleriaController = Robolectric.buildActivity(AlleriaActivity::class.java, intent).setup()
        val viewModel = alleriaController.get().alleriaViewModelLazy.value
        // Partners load asynchronously, so the test waits for a non-empty list instead of a fixed
        // delay.
        idleUntil { !viewModel.partners.value.isNullOrEmpty() }
        assertEquals(listOf("Bia"), viewModel.partners.value!!.map { it.name })
        // signName comes from the birthday sent when the partner was bound, not from anything set
        // on the client.
        assertEquals("Taurus", viewModel.partners.value!!.single().signName)
        alleriaController.pause().stop().destroy()
        mainController.pause().stop().destroy()
    }


    /**
     * The banner's Alleria screen shows the free reading and a reading's price; a partner's row starts a reading with
     * them, whose Unlock spends the free reading and shows it. The next one, with no free reading left, is bought with
     * the credits the user tops up.
     */
    @Test fun bannerScreenStartsAReadingAndUnlocksIt() {
        val me = TestBackend.logIn(server, "11987000202")
        val token = me["token"] as String
        TestBackend.post(server, "user/save-userinfo", mapOf("birthday" to "1990-08-01"), token)
        TestBackend.post(server, "partner/bind-partner", mapOf("name" to "Bia", "gender" to "1", "birthday" to "704160000000"), token)
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; this.token = token })
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        main.handleBannerClick(BannerCustom(linkType = 2, linkPage = 4))
        // The Alleria activity is built from the intent the banner click started, as in the first
        // test.
        val controller = Robolectric.buildActivity(AlleriaActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val screen = controller.get()
        val root = screen.window.decorView
        // The expected price fills the alleria_reading_price format with
        // NumberUtils.formatCompact(9.9), so the expected string uses the same number formatting
        // helper as the app.
        val price = screen.getString(R.string.alleria_reading_price, NumberUtils.formatCompact(9.9))
        // Waits until the partner's name, a count of one free reading and the price are all on
        // screen together.
        idleUntil { composeTexts(root).containsAll(listOf("Bia", screen.getString(R.string.alleria_free_readings, 1), price)) }

        val unlock = screen.getString(R.string.unlock)
        // A reading counts as shown once any text on screen contains the line about Bia's sun in
        // Taurus.
        val reading = { composeTexts(root).any { it.contains("Bia's sun in Taurus") } }
        // composeClick returns whether it found a node with that text to click, so a missing
        // partner row fails here.
        assertTrue(composeClick(root, "Bia"))
        idleUntil { composeTexts(root).contains(unlock) }
        assertTrue(composeClick(root, unlock))
        // The first unlock spends the free reading, and the reading text must appear.
        idleUntil(reading)

        // The credits_10 purchase tops up the account before the second reading, which has no free
        // reading left to spend.
        TestBackend.post(server, "order/googlepay", mapOf("product_id" to "credits_10"), token)
        // Back returns to the list screen, which must now show zero free readings.
        screen.onBackPressedDispatcher.onBackPressed()
        idleUntil { composeTexts(root).contains(screen.getString(R.string.alleria_free_readings, 0)) }
        assertTrue(composeClick(root, "Bia"))
        // Also waits until the first reading's text is gone, so the next idleUntil(reading) can
        // only pass on the newly bought reading.
        idleUntil { composeTexts(root).contains(unlock) && !reading() }
        assertTrue(composeClick(root, unlock))
        idleUntil(reading)
        val credits = (TestBackend.post(server, "user/get-userinfo", emptyMap(), token)["data"] as Map<*, *>)["u_cash"] as Number
        // The balance left after one paid reading is checked to 0.1, with a small tolerance for
        // floating-point rounding.
        assertEquals(0.1, credits.toDouble(), 0.001)
        controller.pause().stop().destroy()
        mainController.pause().stop().destroy()
    }

    /**
     * The user's free reading unlocks one order; a second one costs credits the user lacks and stays locked. The reports
     * list shows the unlocked one, whose row opens AlleriaInfoActivity with its order id, which loads the reading.
     */
    @Test fun reportRowShowsTheUnlockedReading() {
        val me = TestBackend.logIn(server, "11924000201")
        TestBackend.post(server, "user/save-userinfo", mapOf("birthday" to "1990-08-01"), me["token"] as String)
        val bia = TestBackend.post(server, "partner/bind-partner", mapOf("name" to "Bia", "gender" to "1", "birthday" to "704160000000"), me["token"] as String)["data"] as Map<*, *>
        // Each call creates a type-1 reading order with Bia on the server and returns its
        // order_id; it is called twice, for two separate orders.
        val order = { (TestBackend.post(server, "alleria/create-alleria", mapOf("type" to "1", "name" to "Bia"),
            me["token"] as String)["data"] as Map<*, *>)["order_id"] as String }
        val first = order()
        val second = order()
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })

        // The view model comes from Koin's global context, so both unlocks run without any screen
        // open.
        val vm = GlobalContext.get().get<AlleriaViewModel>()
        // The first unlock spends the free reading; the second gets code 402 from the server, and
        // reading that order back gives status 2.
        assertTrue(runBlocking { unlockAlleriaCoroutine(vm, first, "") }.resultOk())
        assertEquals(402, runBlocking { unlockAlleriaCoroutine(vm, second, "") }.code)
        assertEquals(2, runBlocking { alleriaByIdCoroutine(vm, second) }.data!!.status)

        // The reports list is built only after the unlocks, so its first load must contain just
        // the unlocked order.
        val reports = Robolectric.buildActivity(ReportsActivity2::class.java).setup().get()
        val list = reports.binding.recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        // Only the unlocked order is listed, so the models hold the first order's id and nothing
        // else.
        assertEquals(listOf(first), list.models!!.map { (it as Order).orderId })
        // The tap goes to the row's layout_order_report view, and the started intent must carry
        // the first order's id under k_order_id.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_order_report)!!.tap()
        val intent = shadowOf(reports).nextStartedActivity
        assertEquals(first, intent.getStringExtra("k_order_id"))
        reports.finish()
        // AlleriaInfoActivity is built from that same intent, so it loads the reading by the id
        // the row passed.
        val controller = Robolectric.buildActivity(AlleriaInfoActivity::class.java, intent).setup()
        val viewModel = controller.get().viewModel
        idleUntil { viewModel.alleriaResult.value != null }
        // The loaded result must name three categories in this order, and its single result entry
        // must hold the reading for Bia.
        assertEquals(listOf("Love", "Communication", "Values"), viewModel.alleriaCategories.value!!.map { it.name })
        assertTrue(viewModel.resultList.value!!.single().description.contains("Bia's sun in Taurus"))
        // The categories show as a row of titles; a tap picks the category whose report is shown.
        shadowOf(Looper.getMainLooper()).idle()
        // Position 0 of secondList is the first category, Love, so its view holder must exist once
        // the looper has run.
        val love = controller.get().binding.secondList.findViewHolderForAdapterPosition(0)!!.itemView
        val title = DataBindingUtil.getBinding<AlleriaTypeBinding>(love)!!.titleText
        // A height above zero shows the title was laid out, not only bound to its text.
        assertTrue(title.text.toString() == "Love" && title.height > 0)
        love.tap()
        // Tapping the category writes its name into the view model's request.
        assertEquals("Love", viewModel.request.category)
        controller.pause().stop().destroy()
    }

    /**
     * Inviting a partner by link (ScreenActions kind 1, CreatePartnerCoroutine) orders a reading that waits for the
     * partner and shares its invite link; the schedule reminder of type 10 reloads the order list, which shows it pending.
     */
    @Test fun invitedPartnerOrderIsSharedAndListed() {
        val me = TestBackend.logIn(server, "11929000201")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val vm = main.inviteViewModel
        // loading and order are the states the action receives; the test waits for order to be
        // filled and loading to be false.
        val loading = mutableStateOf<Any?>(false)
        val order = mutableStateOf<Any?>(null)
        // Focus and keyboard controllers that do nothing, since no Compose UI is on screen to
        // provide real ones.
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) {}
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        val keyboard = object : SoftwareKeyboardController {
            override fun show() {}
            override fun hide() {}
        }
        // The state holding "Bia" is the partner's name for the invite.
        ScreenActions(main.lifecycleScope, focus, keyboard, vm, main, loading, mutableStateOf<Any?>("Bia"), order).invoke()
        idleUntil { order.value != null && loading.value == false }
        val created = order.value as CreatePartnerResponse
        assertEquals(1, created.orderStatus)
        // The share starts a chooser, whose wrapped intent must carry the invite link as
        // EXTRA_TEXT, and that link must contain the new order's id.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(created.shareLink, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(created.shareLink.contains(created.orderId!!))

        // A type-10 popup queued on the server for this user is what makes fetchSchedule reload
        // the order list.
        server.addPopup(me["guid"] as String, 10, "Bia has not joined yet")
        main.fetchSchedule(false)
        idleUntil { vm.alleriaOrders.isNotEmpty() }
        assertEquals(listOf(created.orderId), vm.alleriaOrders.map { it.orderId })
        // The listed order is the one just created, and its pending field is 1.
        assertEquals(1, vm.alleriaOrders.single().pending)
        // Dismisses any dialog the popup opened before the activity is torn down.
        ShadowDialog.getLatestDialog()?.dismiss()
        controller.pause().stop().destroy()
    }

    /**
     * Each count the order's screen collects (AlleriaCollectLambda) reloads the order (loadDataCoroutine, the loader
     * AlleriaLoadDetailsCoroutine): its details, and its first category's reading kept by category name.
     */
    @Test fun collectedCountReloadsTheOrder() {
        val me = TestBackend.logIn(server, "11932000201")
        val token = me["token"] as String
        TestBackend.post(server, "user/save-userinfo", mapOf("birthday" to "1990-08-01"), token)
        TestBackend.post(server, "partner/bind-partner", mapOf("name" to "Bia", "gender" to "1", "birthday" to "704160000000"), token)
        val orderId = (TestBackend.post(server, "alleria/create-alleria", mapOf("type" to "1", "name" to "Bia"), token)["data"] as Map<*, *>)["order_id"] as String
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; this.token = token })
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val vm = main.inviteViewModel
        // The order is unlocked first, so the reload below works on an unlocked order.
        assertTrue(runBlocking { unlockAlleriaCoroutine(vm, orderId, "") }.resultOk())
        val loading = mutableStateOf<Any?>(false)
        val contents = mutableMapOf<String, Any?>()
        val details = mutableStateOf<Any?>(null)
        // The action is cast to the suspend (Int) -> Unit shape it is invoked with, so the test
        // can pass a count directly.
        @Suppress("UNCHECKED_CAST")
        val collect = AlleriaCollectLambda(main.lifecycleScope, vm, orderId, loading, contents, details, null) as suspend (Int) -> Unit
        // Collecting the count 1 starts the reload; the test then waits for details to be filled
        // and loading to be false.
        runBlocking { collect(1) }
        idleUntil { details.value != null && loading.value == false }
        assertEquals(orderId, (details.value as AlleriaOrderDetails).orderId)
        // contents is keyed by category name, and after one reload it holds only Love, whose list
        // must contain the reading for Bia.
        assertEquals(listOf("Love"), contents.keys.toList())
        assertTrue((contents["Love"] as List<*>).toString().contains("Bia's sun in Taurus"))
        controller.pause().stop().destroy()
    }

    /** A cancel the server refuses (an order it doesn't know) ends the loading; the screen stays where it is. */
    @Test fun refusedCancelEndsTheLoading() {
        val me = TestBackend.logIn(server, "11933000201")
        UserSession.setCurrentUser(ProfileUser().apply { guid = me["guid"] as String; token = me["token"] as String })
        val loading = mutableStateOf(true)
        // The order id "unknown" is not on the server, so the cancel request is refused.
        val details = mutableStateOf<AlleriaOrderDetails?>(AlleriaOrderDetails(orderId = "unknown", status = 1))
        // The view model comes from Koin's global context, and loading starts true so the check
        // below shows the refusal reset it.
        runBlocking { AlleriaCancelOrderCoroutine(GlobalContext.get().get(), null, details, loading)(true) }
        // After the refusal, loading is false and the test makes no other change to check.
        assertFalse(loading.value)
    }

    /** The invitation's allow-notifications step (AllowNotificationClick) tells a user who already allowed them so. */
    @Test fun notificationStepWhenAlreadyAllowed() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The toast is read back from ToastUtils.toastLazy, and its text must be the
        // already-granted message.
        NavigateToNotificationHintLambda(NavController(main), main, mutableStateOf(true)).invoke()
        assertEquals(main.getString(R.string.you_already_granted_notification), ToastUtils.toastLazy.value.toastMessage.text.toString())
        controller.pause().stop().destroy()
    }

    /** The partner form's birthday field opens the date picker at the birthday held; the date picked keeps its time. */
    @Test fun birthdayPickerWritesTheDate() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The held birthday carries a time of 07:30, which the picked date must keep.
        val birthday = mutableStateOf<Any?>(LocalDateTime.of(2000, 1, 2, 7, 30))
        val text = mutableStateOf<Any?>("")
        @Suppress("UNCHECKED_CAST")
        val open = ShowBirthdayDialogLambda(main, birthday, text, null) as suspend CoroutineScope.() -> Unit
        runBlocking { open() }
        val dates = ShadowDialog.getLatestDialog() as DatePickerDialog
        shadowOf(Looper.getMainLooper()).idle()
        // DatePicker months count from 0, so updateDate(1990, 7, 1) picks August 1, 1990, which
        // matches the expected LocalDateTime.
        dates.binding.datePicker.updateDate(1990, 7, 1)
        dates.binding.confirmButton.tap()
        // The birthday state gets the picked date with the held 07:30, and the text state gets
        // that date formatted by DateFormats.getDateFormatter.
        assertEquals(LocalDateTime.of(1990, 8, 1, 7, 30), birthday.value)
        assertEquals(LocalDate.of(1990, 8, 1).format(DateFormats.getDateFormatter()), text.value)
        controller.pause().stop().destroy()
    }
}
