/*
 * Packs the arguments for one of three screen coroutines into a single click callback that the UI
 * can hold. Each public constructor fixes kind and stores its arguments into the same untyped
 * fields. invoke then casts those fields back to the types the chosen coroutine expects and
 * launches it in the stored scope. Because the fields are reused across kinds, a field's name says
 * little about what it holds for a given kind.
 */
package app.alleria

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.mirelia.AlleriaViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chart.coroutines.ChartSaveCoroutine
import app.message.collective.CollectiveMessageViewModel
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.alleria.entity.UserLocation
import java.time.LocalDateTime
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.dormeren.app.ui.alleria.entity.CreatePartnerResponse

/**
 * Click handler that launches one of three coroutines in its scope, chosen by the constructor used.
 */
class ScreenActions private constructor(
    private val kind: Int,
) : () -> Any? {
    /**
     * These fields are untyped slots. For kind 1, navController holds the focus manager and
     * partnerList2 the Context. For kind 2, viewModel holds the context argument and partners the
     * loadingShareLink state.
     */
    private var viewModel: Any? = null
    private var partners: Any? = null
    private var navController: Any? = null
    private var coroutineScope: CoroutineScope? = null
    private var isTextFocused1: MutableState<Any?>? = null
    private var selectedTab2: MutableState<Any?>? = null
    private var progress3: MutableState<Any?>? = null
    private var partnerList2: Any? = null

    /**
     * Launches [AlleriaCreatePartnerCoroutine].
     */
    constructor(
        coroutineScope: CoroutineScope,
        viewModel: AlleriaViewModel,
        navController: NavController,
        isTextFocused1: MutableState<Any?>,
        selectedTab2: MutableState<Any?>,
        progress3: MutableState<Any?>,
        partnerName: MutableState<Any?>,
        orderDetailState: MutableState<Any?>,
    ) : this(0) {
        // For kind 0, partnerName goes into partners and orderDetailState into partnerList2.
        // invoke passes them on as the sixth and seventh coroutine arguments.
        this.coroutineScope = coroutineScope
        this.viewModel = viewModel
        this.navController = navController
        this.isTextFocused1 = isTextFocused1
        this.selectedTab2 = selectedTab2
        this.progress3 = progress3
        this.partners = partnerName
        this.partnerList2 = orderDetailState
    }

    /**
     * Launches [CreatePartnerCoroutine].
     */
    constructor(
        coroutineScope: CoroutineScope,
        focusManager: Any,
        focusRequester: Any,
        viewModel: AlleriaViewModel,
        context: Context,
        isTextFocused1: MutableState<Any?>,
        selectedTab2: MutableState<Any?>,
        progress3: MutableState<Any?>,
    ) : this(1) {
        this.coroutineScope = coroutineScope
        this.navController = focusManager
        // The focusRequester argument is later cast to SoftwareKeyboardController?, so a non-null
        // value of any other type makes that cast throw when the coroutine starts.
        this.partners = focusRequester
        this.viewModel = viewModel
        this.partnerList2 = context
        this.isTextFocused1 = isTextFocused1
        this.selectedTab2 = selectedTab2
        this.progress3 = progress3
    }

    /**
     * Launches [ChartSaveCoroutine].
     */
    constructor(
        coroutineScope: CoroutineScope,
        context: Any,
        conversationInfo: Any,
        navController: NavController,
        isTextFocused1: MutableState<Any?>,
        selectedTab2: MutableState<Any?>,
        progress3: MutableState<Any?>,
        loadingShareLink: MutableState<Any?>,
    ) : this(2) {
        this.coroutineScope = coroutineScope
        this.viewModel = context
        this.partnerList2 = conversationInfo
        this.navController = navController
        this.isTextFocused1 = isTextFocused1
        this.selectedTab2 = selectedTab2
        this.progress3 = progress3
        this.partners = loadingShareLink
    }

    /**
     * Kinds 0 and 1 return Unit, and kind 2 returns the launched Job. In every case the work runs
     * asynchronously after invoke returns.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Every constructor sets coroutineScope, so this !! holds for any instance.
                coroutineScope!!.launch {
                    // The casts to generic MutableState types are unchecked. A state holding
                    // another value type only fails later, where that value is read as the
                    // expected type.
                    AlleriaCreatePartnerCoroutine(
                        viewModel as AlleriaViewModel,
                        navController as NavController,
                        isTextFocused1!! as MutableState<Boolean>,
                        selectedTab2!! as MutableState<String?>,
                        progress3!! as MutableState<Gender?>,
                        partners as MutableState<UserLocation?>,
                        partnerList2 as MutableState<LocalDateTime>,
                    )()
                }
                return Unit
            }
            1 -> {
                coroutineScope!!.launch {
                    CreatePartnerCoroutine(
                        navController as FocusManager,
                        partners as SoftwareKeyboardController?,
                        viewModel as AlleriaViewModel,
                        partnerList2 as Context,
                        isTextFocused1!! as MutableState<Boolean>,
                        selectedTab2!! as MutableState<String>,
                        progress3!! as MutableState<CreatePartnerResponse?>,
                    )
                }
                return Unit
            }
            else -> {
                // Kind 2 passes its first three MutableStates through without casting their value
                // type, unlike kinds 0 and 1.
                return coroutineScope!!.launch {
                    ChartSaveCoroutine(
                        viewModel as CollectiveMessageViewModel,
                        partnerList2 as SnapshotStateList<BaseUser>,
                        navController as NavController,
                        isTextFocused1!!,
                        selectedTab2!!,
                        progress3!!,
                        partners as MutableState<Any?>,
                    )()
                }
            }
        }
    }
}
