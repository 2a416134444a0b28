/*
 * The test runs the real InvitationRepository over UserApiRepository against HealerTestSupport's
 * local backend. setUp points the app.baseUrl property at that backend's URL and then installs the
 * support, so the repository's requests go there. The test then checks the server's answers
 * through resultOk, message and data.
 */
package invitation

import android.os.Looper
import app.healer.HealerTestSupport
import app.network.api.UserApiRepository
import com.dormeren.app.ui.invitation.entity.AcceptInvitationRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Accepting an invitation (InvitationRepository, user/accept-invitation): the inviter is recorded once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InvitationTest {
    @Before
    fun setUp() {
        System.setProperty("app.baseUrl", HealerTestSupport.backend.url())
        HealerTestSupport.install()
    }

    /** Runs what the test left posted on the main looper, which Robolectric clears between tests. */
    @After fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theFirstInviterIsKeptAndAnotherRefused() = runBlocking {
        // Three users log in in turn. Only the ids of the first two are kept, because only those
        // two are named as inviters below.
        val inviter = HealerTestSupport.logIn("11966660001")
        val other = HealerTestSupport.logIn("11966660002")
        HealerTestSupport.logIn("11966660003")
        val repository = InvitationRepository(UserApiRepository())
        // repository.call runs the suspending submit and gives back the envelope with resultOk,
        // message and data.
        val accepted = repository.call { repository.submitAcceptInvitation(AcceptInvitationRequest(inviteFromGuid = inviter)) }
        // The server's message is passed as the assertion text, so a failed acceptance shows its
        // reason.
        assertTrue(accepted.message, accepted.resultOk())
        assertEquals(inviter, accepted.data?.introducerId)
        // A second acceptance naming a different inviter must be refused. The expected text shows
        // that the first inviter stays recorded.
        val again = repository.call { repository.submitAcceptInvitation(AcceptInvitationRequest(inviteFromGuid = other)) }
        assertFalse(again.resultOk())
        assertEquals("You were already invited", again.message)
    }
}
