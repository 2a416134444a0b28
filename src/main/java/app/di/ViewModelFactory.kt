/*
 * Creates view-model and store instances from an integer type code fixed when the factory is
 * constructed. Each invoke call runs the branch for that code and builds a new instance. Its
 * constructor dependencies are fetched from the scope by class and cast to the expected type.
 * Codes 0 to 28 map to specific classes, and any other value, including negatives, falls through
 * to the coupon branch. Within a branch the lookups run in the order written, which mostly matches
 * the constructor's parameter order.
 */
package app.di

import app.account.AccountRepository
import app.account.WalletRepository
import app.api.ApiRepository
import app.apply.ApplyRepository
import app.ui.player.HealerAudioViewModel
import app.cache.CacheStore
import app.chatdata.ChatRepository
import app.chatlist.ChatListViewModel
import app.config.ConfigRepository
import app.coupon.CouponViewModel
import app.elrotro.HealerExpertViewModel
import app.home.prediction.PredictionCategoryViewModel
import app.feedback2.FeedbackViewModel
import app.live.groupsession.GroupSessionViewModel
import app.healer.network.HealerRepository
import app.healer.report.AvailabilityViewModel
import app.healing.BecomeHealerViewModel
import app.healer.report.HealingPriceViewModel
import app.booking2.HealingViewModel
import app.healing.LoginHealViewModel
import app.injection.ViewModelParameters
import live.feed.LiveViewModel
import uh.LiveChatViewModel
import app.livedata.LiveRepository
import app.elrotro.LiveHomeViewModel
import app.elrotro.LiveListViewModel
import app.live.session.LiveSessionViewModel
import app.login.LoginRepository
import app.order.api.OrderRepository
import app.orders.HealerViewModel
import app.elrotro.HoroscopeViewModel
import app.notification.NotificationViewModel
import app.healer.report.OrderReportViewModel
import app.order.viewmodel.OrderViewModel
import app.healer.report.ProfileViewModel
import app.healer.report.ServiceViewModel
import app.parameters.ParametersHolder
import app.prediction.PredictionRepository
import app.profile.ProfileEditViewModel
import app.profile.remote.ProfileRepository
import app.room.RoomViewModel
import app.roomdata.RoomRepository
import app.feedback3.ContactUsViewModel
import app.feedback3.SysSettingsViewModel
import app.store.PreferenceStore
import app.store.SessionStore
import app.upload.UploadRepository
import app.user.UserRepository

/**
 * Implements Function2 so an instance can be passed wherever a two-argument factory function is
 * expected. The result is typed Any? because the branches return unrelated classes.
 */
class ViewModelFactory(
    val viewModelType: Int,
) : Function2<ViewModelParameters, ParametersHolder, Any?> {

    /**
     * Every lookup passes null for the first two arguments and only varies the KClass. A result of
     * the wrong type fails its cast with a ClassCastException here, so a misregistered dependency
     * shows up when the object is created.
     */
    override fun invoke(scope: ViewModelParameters, parameters: ParametersHolder): Any? = when (viewModelType) {
        // Example: a factory built with 0 fetches LiveRepository, UserRepository and
        // ConfigRepository in that order and passes them positionally to LiveHomeViewModel.
        0 -> LiveHomeViewModel(
            scope.get(null, null, LiveRepository::class) as LiveRepository,
            scope.get(null, null, UserRepository::class) as UserRepository,
            scope.get(null, null, ConfigRepository::class) as ConfigRepository,
        )
        1 -> RoomViewModel(scope.get(null, null, RoomRepository::class) as RoomRepository)
        2 -> LiveViewModel(scope.get(null, null, ApiRepository::class) as ApiRepository)
        // Codes 3 and 4 fetch the same two dependencies in the same order; only the constructed
        // class differs.
        3 -> LiveSessionViewModel(
            scope.get(null, null, OrderRepository::class) as OrderRepository,
            scope.get(null, null, ApiRepository::class) as ApiRepository,
        )
        4 -> LiveListViewModel(
            scope.get(null, null, OrderRepository::class) as OrderRepository,
            scope.get(null, null, ApiRepository::class) as ApiRepository,
        )
        5 -> GroupSessionViewModel(scope.get(null, null, OrderRepository::class) as OrderRepository)
        // Codes 6 and 7 likewise share an identical dependency list: OrderRepository, SessionStore
        // and UserRepository.
        6 -> OrderReportViewModel(
            scope.get(null, null, OrderRepository::class) as OrderRepository,
            scope.get(null, null, SessionStore::class) as SessionStore,
            scope.get(null, null, UserRepository::class) as UserRepository,
        )
        7 -> OrderViewModel(
            scope.get(null, null, OrderRepository::class) as OrderRepository,
            scope.get(null, null, SessionStore::class) as SessionStore,
            scope.get(null, null, UserRepository::class) as UserRepository,
        )
        // Code 8 needs no lookups and returns a fresh CacheStore rather than a view model.
        8 -> CacheStore()
        9 -> HoroscopeViewModel(
            scope.get(null, null, ApiRepository::class) as ApiRepository,
            scope.get(null, null, SessionStore::class) as SessionStore,
        )
        10 -> HealerViewModel(scope.get(null, null, OrderRepository::class) as OrderRepository)
        11 -> HealerExpertViewModel(scope.get(null, null, ApiRepository::class) as ApiRepository)
        12 -> ProfileViewModel(scope.get(null, null, OrderRepository::class) as OrderRepository)
        13 -> NotificationViewModel(
            scope.get(null, null, UserRepository::class) as UserRepository,
            scope.get(null, null, HealerRepository::class) as HealerRepository,
            scope.get(null, null, AccountRepository::class) as AccountRepository,
        )
        14 -> ServiceViewModel(scope.get(null, null, ApiRepository::class) as ApiRepository)
        15 -> ProfileEditViewModel(scope.get(null, null, ProfileRepository::class) as ProfileRepository)
        16 -> SysSettingsViewModel(
            scope.get(null, null, SessionStore::class) as SessionStore,
            scope.get(null, null, PreferenceStore::class) as PreferenceStore,
        )
        17 -> ContactUsViewModel(scope.get(null, null, PreferenceStore::class) as PreferenceStore)
        18 -> ChatListViewModel(scope.get(null, null, ChatRepository::class) as ChatRepository)
        19 -> FeedbackViewModel(scope.get(null, null, AccountRepository::class) as AccountRepository)
        // Each call with code 20 constructs another SessionStore, so this branch itself shares no
        // instance between calls.
        20 -> SessionStore()
        21 -> HealerAudioViewModel(
            scope.get(null, null, AccountRepository::class) as AccountRepository,
            scope.get(null, null, UploadRepository::class) as UploadRepository,
        )
        22 -> PredictionCategoryViewModel(
            scope.get(null, null, ApiRepository::class) as ApiRepository,
            scope.get(null, null, PredictionRepository::class) as PredictionRepository,
        )
        23 -> HealingViewModel(scope.get(null, null, HealerRepository::class) as HealerRepository)
        24 -> AvailabilityViewModel(
            scope.get(null, null, AccountRepository::class) as AccountRepository,
            scope.get(null, null, UploadRepository::class) as UploadRepository,
        )
        25 -> HealingPriceViewModel(scope.get(null, null, OrderRepository::class) as OrderRepository)
        26 -> LoginHealViewModel(
            scope.get(null, null, HealerRepository::class) as HealerRepository,
            scope.get(null, null, LoginRepository::class) as LoginRepository,
            scope.get(null, null, AccountRepository::class) as AccountRepository,
        )
        27 -> BecomeHealerViewModel(scope.get(null, null, ApplyRepository::class) as ApplyRepository)
        // LiveChatViewModel takes no constructor arguments, so this branch performs no lookups.
        28 -> LiveChatViewModel()
        else -> {
            // The wallet is fetched before the account, but the constructor takes the account
            // first, so the arguments are swapped when passed.
            val wallet = scope.get(null, null, WalletRepository::class) as WalletRepository
            val account = scope.get(null, null, AccountRepository::class) as AccountRepository
            CouponViewModel(account, wallet)
        }
    }
}
