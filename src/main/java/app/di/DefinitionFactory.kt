/*
 * Builds one of many app objects on demand from a numeric index, so that a single Function2 class
 * can back many separate dependency definitions. Each instance fixes its index at construction,
 * and invoke switches on it to choose what to create. Classes with no-argument constructors are
 * created directly. Others first call b on the Koin Scope passed as the first argument, once per
 * constructor parameter, and cast each result to that parameter's type.
 */
package app.di

import address.data.AddressRepository
import aichat.AiChatViewModel
import app.repository.AiChatRepository
import app.address.viewmodel.AddressManageViewModel
import app.address.viewmodel.EditAddressViewModel
import app.astrology.PredictionsServiceHolder
import app.astrology.AlleriaServiceHolder
import app.astrology.TarotApiRepository
import app.billing2.BillingViewModel
import app.billing3.BillingServiceHolder2
import app.billing3.RechargeServiceHolder
import app.cache.keyload.CouponRepository
import app.cache.keysync.TurntableApiHolder
import app.challenge.ChallengeRepository
import app.challenge2.ChallengeViewModel
import app.challenge2.ProfileService
import app.checkin.CheckInViewModel
import app.checkin.repository.CheckInRepository
import app.conversation.ConversationListViewModel
import app.coupon.CouponViewModel
import app.follow.FollowViewModel
import app.gift.GiftViewModel
import app.giftcard.GiftCardModule
import app.giftcard2.GiftCardViewModel
import app.goods.GoodsServiceHolder
import app.healer.BecomeHealerFormHolder
import app.history.HistoryRepository
import app.image.ImageAction
import app.live.load.SyriTorLazyHolder
import app.luckywheel.LuckyWheelViewModel
import app.message.NotificationServiceHolder
import app.message.collective.CollectiveMessageViewModel
import app.network.api.UserApiRepository
import app.payment.PayMethodRepository
import app.prediction.garderen.GardeRenRepository
import app.profile.remote.ProfileRepository
import search.SearchRepository
import healersession.HealerSession
import app.upload.ServiceHolder
import app.upload.UploadRepository
import syritor.viewmodel.SyriTorViewModel

import ui.ChatViewModel

/**
 * Dependency definition shared by several module entries; [index] selects which
 * instance is created, resolving constructor dependencies from the given scope.
 */
class DefinitionFactory(@JvmField val index: Int) : Function2 {

    /**
     * Both parameters are Any? because Function2 is untyped. The first cast fails unless the
     * caller passes a Koin Scope, so callers must supply the scope first and the c30.a_2 value
     * second.
     */
    override fun invoke(factory: Any?, it: Any?): Any? {
        val scope = factory as org.koin.core.scope.Scope
        it as c30.a_2
        // Every call runs a constructor, so this class never hands back an earlier instance. For
        // example, an instance built with index 14 produces a new AddressManageViewModel each time
        // it is invoked.
        return when (index) {
            0 -> NotificationServiceHolder()
            1 -> BecomeHealerFormHolder()
            2 -> PayMethodRepository()
            3 -> ImageAction()
            4 -> ChatViewModel(scope.b(null, null, UserApiRepository::class) as UserApiRepository)
            5 -> GardeRenRepository()
            6 -> PredictionsServiceHolder()
            7 -> AlleriaServiceHolder()
            8 -> RechargeServiceHolder()
            9 -> TarotApiRepository()
            10 -> ProfileRepository()
            11 -> SearchRepository()
            12 -> HistoryRepository()
            13 -> SyriTorLazyHolder()
            14 -> AddressManageViewModel(scope.b(null, null, AddressRepository::class) as AddressRepository)
            // The two lookups run in the order the constructor takes its parameters:
            // FollowViewModel, then UploadRepository. A failure in either lookup stops the
            // construction.
            15 -> CollectiveMessageViewModel(scope.b(null, null, FollowViewModel::class) as FollowViewModel, scope.b(null, null, UploadRepository::class) as UploadRepository)
            16 -> EditAddressViewModel(scope.b(null, null, AddressRepository::class) as AddressRepository)
            17 -> AiChatViewModel(scope.b(null, null, AiChatRepository::class) as AiChatRepository)
            // The BillingServiceHolder2 requested here is the type that index 20 builds. In the
            // same way, index 24 requests SyriTorLazyHolder, which index 13 builds. Each
            // dependency must be available from the scope under its class before these indices can
            // be invoked.
            18 -> BillingViewModel(scope.b(null, null, BillingServiceHolder2::class) as BillingServiceHolder2)
            19 -> ChallengeViewModel(scope.b(null, null, ChallengeRepository::class) as ChallengeRepository)
            20 -> BillingServiceHolder2()
            21 -> ProfileService()
            22 -> CheckInViewModel(scope.b(null, null, CheckInRepository::class) as CheckInRepository)
            23 -> CouponViewModel(scope.b(null, null, CouponRepository::class) as CouponRepository)
            24 -> SyriTorViewModel(scope.b(null, null, SyriTorLazyHolder::class) as SyriTorLazyHolder)
            25 -> GiftViewModel(scope.b(null, null, ServiceHolder::class) as ServiceHolder)
            26 -> ConversationListViewModel()
            27 -> GiftCardViewModel(scope.b(null, null, GiftCardModule::class) as GiftCardModule)
            // Any index outside 0 to 28, such as 29 or -1, skips every case above and falls
            // through to the LuckyWheelViewModel branch.
            28 -> HealerSession(scope.b(null, null, GoodsServiceHolder::class) as GoodsServiceHolder)
            else -> LuckyWheelViewModel(scope.b(null, null, TurntableApiHolder::class) as TurntableApiHolder)
        }
    }
}
