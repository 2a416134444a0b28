package com.dormeren.app.feat.course

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.callbacks.CreateCourseProductContract
import app.format.JsonUtils
import app.healer.service.HealerViewModel
import app.profile.ui.UserSession
import app.valrozo.ProductFieldUpdate
import backend.BackendServer
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.dormeren.app.feat.course.entity.CreateCourseRequest
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.healer.TypeAndPricingActivity
import com.dormeren.app.ui.healer.productService.entity.ProductServiceItem
import com.dormeren.app.ui.profile.entity.ProfileUser
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf

/** J45: a course product's course, from the course screen's contract to the saved product configuration. */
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

    @Test fun aCourseReturnedByTheCourseScreenIsSavedWithItsProduct() = runBlocking {
        val login = TestBackend.logIn(server, "11987450001")
        UserSession.setCurrentUser(ProfileUser().apply { guid = login["guid"] as String; token = login["token"] as String })
        val pricing = Robolectric.buildActivity(TypeAndPricingActivity::class.java).setup().get()
        val products = (pricing.pricingLazy as Lazy<*>).value as HealerViewModel
        products.loadConfiguration()
        val courseType = products.products.first { it.name == "Course" }
        val product = ProductServiceItem(title = "Tarot basics", productTypeId = courseType.productTypeId,
            productTypeName = courseType.name, costPrice = 300)

        val contract = CreateCourseProductContract(product.course)
        val intent = contract.createIntent(pricing, Unit)
        assertEquals(CreateCourseProductActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(CreateCourseProductActivity::class.java, intent).setup()
        // The screen's form (ScreenContent kind 2) is left out: this is the result it hands back.
        val course = CreateCourseRequest(title = "Tarot basics", description = "Three lessons",
            chapters = listOf(CourseChapterRequest("The major arcana", "https://cdn.example/1.mp4"), CourseChapterRequest("Spreads")))
        val returned = contract.parseResult(Activity.RESULT_OK, Intent().putExtra("kCourse", JsonUtils.toJson(course)))
        ProductFieldUpdate(product, mutableStateOf<Any?>(null), 0)(returned)
        screen.pause().stop().destroy()

        products.enabledProducts.add(product)
        assertTrue(products.saveConfiguration())
        products.loadConfiguration()
        val saved = products.enabledProducts.single().course!!
        assertEquals("Three lessons", saved.description)
        assertEquals(listOf("The major arcana", "Spreads"), saved.chapters.map { it.description })
        assertEquals("https://cdn.example/1.mp4", saved.chapters.first().video)
    }
}
