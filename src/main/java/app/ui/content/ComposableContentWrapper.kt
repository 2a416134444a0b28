/*
 * Wraps one of eleven composable item renderers in one function object: the constructor stores an
 * untyped subject, an extra value, a boolean flag and a variant. invoke casts subject and extra to
 * the types the chosen renderer expects and calls it. Both secondary constructors only reorder
 * their arguments into the primary one, so callers pick the renderer by the variant they pass.
 */
package app.ui.content

import androidx.compose.runtime.Composable
import app.aichat.ui.MessageRow
import app.billing.ui.ActionDispatcher
import app.billing.ui.ProductCard
import app.booking.ServicePriceOption
import app.challenge2.MediaPlayerViewModel
import app.giftcard.ui.CallbackDispatcher
import app.healer.handlers.AddServiceAction
import app.healer.handlers.ServiceChip
import app.healer.handlers.SessionTypeSection
import app.healer.report.HealingPriceViewModel
import app.register.flow.ExpertServiceCard
import app.alleria.genderOption
import app.ui.challenge.showChallengeDayCard
import chips.SynastryCategoryChip
import com.dormeren.app.feat.aiChat.entity.AIChatItem
import com.dormeren.app.feat.billing.entity.VipProduct
import com.dormeren.app.feat.challenge.entity.ChallengeDayItem
import com.dormeren.app.feat.mediaPreviewer.RemoteMediaSource
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.healer.entity.HealerExpertServiceItem
import com.dormeren.app.ui.healer.entity.ServiceConfig
import com.dormeren.app.ui.healer.entity.ServicePriceItem
import com.dormeren.app.ui.profile.entity.BaseUserInfo
import com.dormeren.app.ui.alleria.entity.AlleriaCategory
import app.healer.HealerQuery
import contacts.ContactRow
import mediapreview.MediaPreviewPlayer

/** Một lambda dùng cho recomposition của các composable item, chọn theo variant. */
class ComposableContentWrapper(
    @JvmField val subject: Any?,
    @JvmField val flag: Boolean,
    @JvmField val extra: Any?,
    @JvmField val _flags: Int,
    @JvmField val variant: Int,
): @Composable () -> Unit {

    /**
     * Takes its arguments in a different order: function becomes subject and changed becomes
     * _flags, so function must match the subject type of the variant given.
     */
    constructor(function: Function<*>, extra: Any?, flag: Boolean, changed: Int, variant: Int) :
        this(function, flag, extra, changed, variant)

    /**
     * Fixes variant to 2, with healingVM as subject and sessionType as extra, which are the casts
     * branch 2 makes; for example, flag true yields SessionTypeSection(true, healingVM,
     * sessionType).
     */
    constructor(flag: Boolean, healingVM: HealingPriceViewModel, sessionType: HealerQuery, changed: Int) :
        this(healingVM, flag, sessionType, changed, 2)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // Every branch casts unchecked, so a subject or extra of the wrong type throws
        // ClassCastException during composition. Variants 3 and 5 and the fallback expect a
        // callback as subject and the item as extra, and the others the reverse. Any variant
        // outside 0 to 9 renders ContactRow.
        when (variant) {
            0 -> (subject as RemoteMediaSource).MediaPreviewPlayer(flag, extra as MediaPlayerViewModel)
            1 -> ServiceChip(subject as ServiceConfig, flag, extra as AddServiceAction)
            2 -> SessionTypeSection(flag, subject as HealingPriceViewModel, extra as HealerQuery)
            3 -> ServicePriceOption(subject as (ServicePriceItem) -> Unit, extra as ServicePriceItem, flag)
            4 -> ProductCard(subject as VipProduct, flag, extra as (VipProduct) -> Unit)
            5 -> MessageRow(subject as () -> Unit, extra as AIChatItem, flag)
            6 -> genderOption(subject as Gender, flag, extra as (Gender) -> Unit)
            7 -> SynastryCategoryChip(subject as AlleriaCategory, flag, extra as (AlleriaCategory) -> Unit)
            8 -> ExpertServiceCard(subject as HealerExpertServiceItem, flag, extra as CallbackDispatcher)
            9 -> showChallengeDayCard(subject as ChallengeDayItem, flag, extra as ActionDispatcher)
            else -> ContactRow(subject as (BaseUserInfo) -> Unit, extra as BaseUserInfo, flag)
        }
    }

}
