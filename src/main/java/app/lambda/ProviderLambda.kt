/*
 * Acts as a no-argument provider whose kind picks both how the stored target is cast and what is
 * returned: the fragment's host activity, the fragment or target itself, or a view model resolved
 * through Koin against an activity. Each kind expects one target type, and a mismatch fails with a
 * cast exception when invoke runs, not at construction. View model kinds all go through
 * activityViewModel, which ties the instance to the activity's store, so it is shared with
 * anything else there that resolves the same class.
 */
package app.lambda

import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.activity.ComponentActivity
import app.challenge2.ChallengeViewModel
import app.checkin.CheckInViewModel
import app.report.ReportIssuesViewModel
import app.mirelia.AlleriaViewModel
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import com.dormeren.app.feat.challenge.ChallengeActivity
import com.dormeren.app.feat.checkin.CheckInAndTaskActivity
import com.dormeren.app.settings.EditEmailDialogFragment
import com.dormeren.app.settings.EditPhoneInputFragment
import com.dormeren.app.settings.EditPhoneNumberBottomDialog
import com.dormeren.app.settings.EmailCodeInputFragment
import com.dormeren.app.settings.PhoneVerCodeFragment
import com.dormeren.app.ui.helpCenter.ContactUsDialogFragment
import com.dormeren.app.ui.helpCenter.HelpCenterDetailFragment
import com.dormeren.app.ui.helpCenter.HelpCenterFragment
import com.dormeren.app.ui.home.MenuActivity
import com.dormeren.app.ui.live.chat.GroupSessionChatDialogFragment
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.ui.live.edit.EditLiveFragment
import com.dormeren.app.ui.live.groupSessionLive.LiveGroupSessionFragment
import com.dormeren.app.ui.post.story.StoryBrowserFragment
import com.dormeren.app.ui.predictions.horoscope.HoroscopeFragment
import com.dormeren.app.ui.alleria.AlleriaActivity
import com.dormeren.app.ui.alleria.AlleriaInfoActivity
import java.io.File
import kotlin.math.roundToInt

class ProviderLambda(
    val target: Any,
    val kind: Int
) : () -> Any {

    override operator fun invoke(): Any {
        // The result is typed Any, so callers must cast it back to the type their kind produces.
        return when (kind) {
            0 -> {
                val fg = target as GroupSessionChatDialogFragment
                // This return leaves invoke directly with the activity. It yields the same value
                // the other branches produce by falling through the when.
                return fg.requireActivity()
            }
            1 -> {
                val fg = target as LiveChatFragment
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and this holds for every branch that calls it.
                fg.requireActivity()
            }
            2 -> {
                val fg = target as StoryBrowserFragment
                // This kind returns the fragment itself, not its activity, and kind 9 does the
                // same.
                fg
            }
            // Kinds 3 and 4 resolve the same view model class, but each against its own activity's
            // store, so the two activities do not share an instance.
            3 -> activityViewModel(target as AlleriaActivity, AlleriaViewModel::class.java)
            4 -> activityViewModel(target as AlleriaInfoActivity, AlleriaViewModel::class.java)
            // kind 5 (shrunk library class so.a_2, library internal) left out (can't compile; README)
            // kind 6 (SQLite open-helper factory, library internal) left out (can't compile; README)
            7 -> target
            // kind 8 (Compose PopupLayout check, library internal) left out (can't compile; README)
            9 -> {
                val fg = target as ContactUsDialogFragment
                fg
            }
            10 -> {
                val fg = target as HelpCenterDetailFragment
                fg.requireActivity()
            }
            11 -> {
                val fg = target as HelpCenterFragment
                fg.requireActivity()
            }
            12 -> {
                val fg = target as EditLiveFragment
                fg.requireActivity()
            }
            // kind 13 (Compose graphics-context holder, library internal) left out (can't compile; README)
            // kind 14 (vector painter density lookup, library internal) left out (can't compile; README)
            15 -> activityViewModel(target as ChallengeActivity, ChallengeViewModel::class.java)
            // The report view model is scoped to the menu activity, so it lives as long as that
            // activity's store.
            16 -> activityViewModel(target as MenuActivity, ReportIssuesViewModel::class.java)
            // kind 17 (coil GIF decoder, library internal) left out (can't compile; README)
            // kind 18 (coil SVG decoder, library internal) left out (can't compile; README)
            19 -> {
                val fg = target as EditEmailDialogFragment
                fg.requireActivity()
            }
            20 -> {
                val fg = target as EditPhoneInputFragment
                fg.requireActivity()
            }
            21 -> {
                val fg = target as EditPhoneNumberBottomDialog
                fg.requireActivity()
            }
            22 -> {
                val fg = target as EmailCodeInputFragment
                fg.requireActivity()
            }
            23 -> {
                val fg = target as PhoneVerCodeFragment
                fg.requireActivity()
            }
            24 -> {
                val fg = target as LiveGroupSessionFragment
                fg.requireActivity()
            }
            25 -> {
                val fg = target as HoroscopeFragment
                fg.requireActivity()
            }
            else -> activityViewModel(target as CheckInAndTaskActivity, CheckInViewModel::class.java)
        }
    }

    // Resolves a view model of the given class in the activity's store and scope.
    @OptIn(KoinInternalApi::class)
    private fun activityViewModel(activity: ComponentActivity, clazz: Class<*>): Any {
        // The store sets the instance's lifetime: it survives configuration changes and is cleared
        // when the activity finishes.
        val viewModelStore = activity.viewModelStore
        // The default extras of a ComponentActivity carry its intent extras, so a saved-state
        // handle in the view model can read them.
        val defaultCreationExtras = activity.defaultViewModelCreationExtras
        // The cast is unchecked, so it relies on each caller passing a ViewModel subclass, as all
        // four callers here do.
        return resolveViewModel((clazz as Class<ViewModel>).kotlin, viewModelStore, extras = defaultCreationExtras, scope = activity.getKoinScope())
    }
}
