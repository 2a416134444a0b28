/*
 * Follows a course product from the pricing screen's model to the saved configuration and back.
 * The course screen is opened through CreateCourseProductContract, and its result is parsed by the
 * same contract. That result is applied to the product with ProductFieldUpdate, saved with
 * HealerViewModel.saveConfiguration and read again by CourseDataLoader. One test builds the course
 * result by hand, one fills the screen's form through Compose semantics actions, and one picks a
 * chapter video through the PictureSelector gallery and waits for its upload. Each test logs in
 * against the local backend first, because product types and the saved configuration come from it.
 */
package com.dormeren.app.feat.course

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.ui.compose.CourseDataLoader
import com.dormeren.app.ui.order.BookedSession.Companion.idleUntil
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import app.upload.ServiceHolder
import app.callbacks.CreateCourseProductContract
import app.format.JsonUtils
import app.healer.service.HealerViewModel
import app.profile.ui.UserSession
import app.valrozo.ProductFieldUpdate
import backend.BackendServer
import com.dormeren.app.R
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.pay.composeRoot
import com.dormeren.app.pay.texts
import com.dormeren.app.ui.healer.TypeAndPricingActivity
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.profile.entity.ProfileUser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** A course product's course, from the course screen's contract to the saved product configuration. */
@RunWith(RobolectricTestRunner::class)
class CreateCourseProductTest {
    companion object {
        lateinit var server: BackendServer

        /** Before App starts: App.onCreate reads app.baseUrl when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.baseUrl", server.url())
        }

        @AfterClass @JvmStatic fun stopBackend() = server.stop()
    }

    /** App.onCreate's startKoin runs once per process, and the session outlives the test. */
    @After fun stopApp() {
        stopKoin()
        UserSession.setCurrentUser(null)
        UserSession.getStorage().clearAll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * runBlocking lets the view model's suspend loads and saves run in line on the test thread.
     */
    @Test fun aCourseReturnedByTheCourseScreenIsSavedWithItsProduct() = runBlocking {
        val login = TestBackend.logIn(server, "11987450001")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        // TypeAndPricingActivity supplies the HealerViewModel through pricingLazy and serves as
        // the context for the contract's intent.
        val pricing = Robolectric.buildActivity(TypeAndPricingActivity::class.java).setup().get()
        val products = (pricing.pricingLazy as Lazy<*>).value as HealerViewModel
        // Loading the configuration fills products with the server's product types. The course
        // type is found by the name "Course", and its id and name are copied onto the new product.
        products.loadConfiguration()
        val courseType = products.products.first { it.name == "Course" }
        val product = ProductServiceItem(title = "Tarot basics", productTypeId = courseType.productTypeId,
            productTypeName = courseType.name, costPrice = 300)

        val contract = CreateCourseProductContract(product.course)
        val intent = contract.createIntent(pricing, Unit)
        assertEquals(CreateCourseProductActivity::class.java.name, intent.component!!.className)
        // The screen is built from the contract's intent and is destroyed once the result has been
        // applied.
        val screen = Robolectric.buildActivity(CreateCourseProductActivity::class.java, intent).setup()
        // A result as the screen's form hands it back (the form itself: aChapterAddedInTheFormIsSavedAndLoadsBack).
        val course = CreateCourseRequest(title = "Tarot basics", description = "Three lessons",
            chapters = listOf(CourseChapterRequest("The major arcana", "https://cdn.example/1.mp4"), CourseChapterRequest("Spreads")))
        // The result intent carries the course as JSON under kCourse. parseResult with RESULT_OK
        // turns it back into the value ProductFieldUpdate applies.
        val returned = contract.parseResult(Activity.RESULT_OK, Intent().putExtra("kCourse", JsonUtils.toJson(course)))
        // ProductFieldUpdate gets a fresh state holder and is invoked with the parsed result,
        // which sets the product's course.
        ProductFieldUpdate(product, mutableStateOf<Any?>(null), 0)(returned)
        screen.pause().stop().destroy()

        // The product is added to the enabled list before saving, and saveConfiguration must
        // return true. The reload then replaces the list with what the server stored, and single()
        // checks exactly one product came back.
        products.enabledProducts.add(product)
        assertTrue(products.saveConfiguration())
        products.loadConfiguration()
        val saved = products.enabledProducts.single().course!!
        assertEquals("Three lessons", saved.description)
        assertEquals(listOf("The major arcana", "Spreads"), saved.chapters.map { it.description })
        // The first chapter keeps its video URL; the second was built without one.
        assertEquals("https://cdn.example/1.mp4", saved.chapters.first().video)

        // The course's chapter list loads them back from the saved product (CourseDataLoader).
        val chapters = SnapshotStateList<Any>()
        val loading = mutableStateOf(true)
        CourseDataLoader(ServiceHolder(), chapters, loading).run()
        assertEquals(listOf("The major arcana", "Spreads"), chapters.map { (it as CourseChapterRequest).description })
        // loading starts true and must be false once run returns.
        assertFalse(loading.value)
    }

    /** The course screen's form: a chapter added and described, then saved, goes back as the product's course. */
    @Config(qualifiers = "w360dp-h1000dp") // tall enough for the form to compose the save button
    @Test fun aChapterAddedInTheFormIsSavedAndLoadsBack() = runBlocking {
        val login = TestBackend.logIn(server, "11984000001")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val pricing = Robolectric.buildActivity(TypeAndPricingActivity::class.java).setup().get()
        val products = (pricing.pricingLazy as Lazy<*>).value as HealerViewModel
        products.loadConfiguration()
        val courseType = products.products.first { it.name == "Course" }
        val product = ProductServiceItem(title = "The houses", productTypeId = courseType.productTypeId,
            productTypeName = courseType.name, costPrice = 200)
        val contract = CreateCourseProductContract(product.course)
        val screen = Robolectric.buildActivity(CreateCourseProductActivity::class.java, contract.createIntent(pricing, Unit)).setup()
        val activity = screen.get()
        // Reads the merged semantics tree afresh on each call, so every lookup sees the latest
        // composition.
        val nodes = { composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true) }
        // Each call advances the main looper by 100 ms.
        val frames = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // field(i) is the i-th node that accepts text, counted afresh on each call, so indexes
        // shift as chapters add fields.
        val field = { i: Int -> nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }[i].config[SemanticsActions.SetText] }
        val click = { text: String -> nodes().first { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke() }
        frames()

        // The first text field gets the course title.
        field(0).action!!.invoke(AnnotatedString("The houses"))
        click(activity.getString(R.string.add_chapter))
        frames()
        // After a chapter is added and a frame has passed, field 2 is written. The saved chapter
        // list must then hold exactly that text as its one description.
        field(2).action!!.invoke(AnnotatedString("The first house"))
        frames()
        click(activity.getString(R.string.save_course))
        frames()

        assertTrue(activity.isFinishing)
        // The result is parsed from the shadow's result code and intent just as the contract would
        // receive them, then applied to the product.
        ProductFieldUpdate(product, mutableStateOf<Any?>(null), 0)(contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
        screen.pause().stop().destroy()
        products.enabledProducts.add(product)
        assertTrue(products.saveConfiguration())
        val chapters = SnapshotStateList<Any>()
        CourseDataLoader(ServiceHolder(), chapters, mutableStateOf(true)).run()
        // Only the description is checked, since this form sets no video.
        assertEquals(listOf("The first house"), chapters.map { (it as CourseChapterRequest).description })
    }

    /** The course form's chapter video: a chapter's media row opens the gallery for one video (MultiCallback 5); the
     * picked video is uploaded and becomes the chapter's video. */
    @Config(qualifiers = "w360dp-h1000dp")
    @Test fun aChaptersVideoPickedInTheGalleryIsUploaded() {
        val login = TestBackend.logIn(server, "11984000101")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val screen = Robolectric.buildActivity(CreateCourseProductActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            CreateCourseProductActivity::class.java).putExtra("kCourse", JsonUtils.toJson(CreateCourseRequest()))).setup()
        val activity = screen.get()
        val nodes = { composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true) }
        val clickable = { node: SemanticsNode -> node.config.getOrNull(SemanticsActions.OnClick) != null }
        // Lets the form compose before the Add chapter button is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        nodes().first { activity.getString(R.string.add_chapter) in it.texts() && clickable(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        // The picker ignores a tap within 0.6 s of its last one (a static) or of the device's start.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The new chapter's media row: its text is the chapter's video, none yet.
        nodes().first { it.texts() == listOf("") && clickable(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        // The media row must start the PictureSelector activity, and the selector's shared config
        // must be set to videos only.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // SelectorProviders holds the config the selector was opened with. The test reads the mode
        // and the result listener from it instead of driving the gallery's screens.
        val gallery = SelectorProviders.getInstance().selectorConfig
        assertEquals(SelectMimeType.ofVideo(), gallery.chooseMode)
        // A 64-byte file is written to the cache so the upload has a real file to read. It is
        // handed to the listener as the picked media with its path and name.
        val video = File(activity.cacheDir, "lesson.mp4").apply { writeBytes(ByteArray(64)) }
        gallery.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = video.path; fileName = video.name }))
        // The upload counts as done once some node shows a URL under the local server's files/
        // path as the chapter's video.
        idleUntil { nodes().any { node -> node.texts().any { it.startsWith(server.url() + "files/") } } }
        screen.pause().stop().destroy()
    }
}
