/*
 * Saves a profile edit through ProfileRepository against the local backend, then fetches the
 * profile back to confirm that the edited fields persisted.
 */
package app.profile.remote

import android.os.Looper
import com.dormeren.app.pay.TestBackend
import com.dormeren.app.ui.profile.entity.EditProfileRequest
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileRepositoryTest {
    private lateinit var server: backend.BackendServer

    @Before fun setUp() { server = TestBackend.start() }
    @After fun tearDown() { shadowOf(Looper.getMainLooper()).idle(); server.stop() }

    // An edit is saved on the server and the next profile fetch returns it.
    @Test fun editedProfileIsFetchedBack() = runBlocking {
        val repo = ProfileRepository()
        val saved = repo.updateProfile(EditProfileRequest(firstName = "Ana", intro = "Tarot fan"))
        assertTrue(saved.resultOk())
        // A new FetchProfileUserCoroutine reads the profile, and both edited fields must come back
        // unchanged.
        val fetched = repo.executeRemote(FetchProfileUserCoroutine(repo))
        assertEquals("Ana", fetched.data!!.firstName)
        assertEquals("Tarot fan", fetched.data!!.intro)
    }
}
