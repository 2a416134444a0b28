/*
 * Declares one Koin module that wires up the app's object graph. Repositories, service holders and
 * three view models are registered as lazily created singletons, and the remaining view models and
 * helpers as factories that return a fresh instance on each request. Each constructor argument
 * comes from get(), which Koin resolves from the parameter's declared type when that definition is
 * first built, so the order of definitions in the block does not matter. A get() whose type has no
 * definition fails only when that object is first requested, not when the module is declared.
 */
package app.di

import app.account.api.ApiServiceProvider
import app.bind.BindEmailViewModel
import app.bind.BindPhoneViewModel
import accountsettings.SettingsViewModel
import address.data.AddressRepository
import app.address.viewmodel.AddressManageViewModel
import app.address.viewmodel.EditAddressViewModel
import aichat.AiChatViewModel
import app.astrology.PredictionsServiceHolder
import app.astrology.AlleriaServiceHolder
import app.astrology.TarotApiRepository
import app.repository.AiChatRepository
import app.chat.request.AudioLiveRepository
import balance.BalanceDetailViewModel
import app.balance.BalanceViewModel
import app.banner.BannerApiHolder
import app.base.BaseViewModel
import app.billing2.BillingViewModel
import app.billing3.BillingServiceHolder
import app.billing3.BillingServiceHolder2
import app.billing3.RechargeServiceHolder
import app.booking2.HealerBookingViewModel
import app.booking2.HealingViewModel
import app.callback.LocationViewModel
import app.challenge.ChallengeRepository
import app.challenge2.MediaPlayerViewModel
import ui.ChatViewModel
import app.checkin.CheckInViewModel
import app.checkin.repository.CheckInRepository
import app.ralnoza.RalnoZaViewModel
import app.message.collective.CollectiveMessageViewModel
import app.conversation.ConversationListViewModel
import core.AppComponent
import coroutine.DispatchersHolder
import app.coupon.CouponViewModel
import app.cache.keyload.CouponRepository
import earnings.EarningsViewModel
import earnings.TaskStub
import app.log.api.EventUploadHolder
import app.exchange.ExchangeCoinViewModel
import exchange.ExchangeMallViewModel
import exchange.ExchangeRecordViewModel
import app.state.ExchangeMallHolder
import syritor.viewmodel.SyriTorViewModel
import app.flow3.HashTagViewModel
import app.flow3.KeywordSearchViewModel
import app.flow3.PostCommentViewModel
import app.feedback2.FeedbackViewModel
import app.follow.FollowViewModel
import app.gift.GiftViewModel
import app.giftcard.GiftCardModule
import app.giftcard2.GiftCardViewModel
import app.goods.GoodsServiceHolder
import app.live.groupsession.GroupSessionViewModel
import app.healer.network.HealerRepository
import app.feature.healer.HealerAudioRepository
import app.ui.player.HealerAudioViewModel
import app.elrotro.HealerExpertViewModel
import app.elrotro.HoroscopeViewModel
import app.elrotro.LiveHomeViewModel
import app.elrotro.LiveListViewModel
import app.elrotro.PostsViewModel
import app.healer.report.AvailabilityViewModel
import app.healer.report.BecomeHealerViewModel
import app.healer.report.HealingPriceViewModel
import app.healer.report.OrderReportViewModel
import app.healer.report.ServiceViewModel
import app.healer.service.HealerViewModel
import healersession.HealerSession
import app.home.prediction.PredictionCategoryViewModel
import invitation.InvitationRepository
import app.issues.ReportIssuesViewModel
import uh.LiveChatViewModel
import app.data.nation.LiveDataHolder
import live.feed.LiveViewModel
import app.live.load.SyriTorLazyHolder
import app.live.network.ApiHolder
import app.live.network.LiveRoomRepository
import app.live.room.LiveEditViewModel
import app.live.room.LiveRoomViewModel
import app.live.session.LiveSessionViewModel
import live.LiveBroadcastViewModel
import coroutine.AppSyncManager
import com.dormeren.app.ui.home.GalleryDataViewModel
import com.dormeren.app.ui.home.MainViewModel
import com.dormeren.app.ui.home.MediaGalleryViewModel
import com.dormeren.app.ui.home.SocialViewModel
import app.location.LocationRepository
import app.login.LoginViewModel
import app.luckydraw2.LuckyDrawViewModel
import app.luckywheel.LuckyWheelViewModel
import app.message.NotificationServiceHolder
import app.garderen.GardeRenViewModel
import app.prediction.garderen.GardeRenRepository
import app.notification.NotificationListViewModel
import app.notification.NotificationViewModel
import app.order.OrderListLoader
import app.order.OrderListViewModel
import app.order.api.OrderRepository
import app.order.viewmodel.KeepOrCancelOrderUseCase
import orderview.OrderDetailViewModel
import app.order.viewmodel.OrderViewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import app.number.PayMethodRepository
import app.player.state.PlayerStateViewModel
import app.post.remote.CommentRepository
import app.posts.PostListViewModel
import app.prediction.EditPartnerViewModel
import app.prediction.FortuneViewModel
import app.prediction.PredictionViewModel
import prediction.SynastryViewModel
import app.prediction.TarotViewModel
import app.prediction.unlock.PredictionUnlockRepository
import app.profile.ProfileEditViewModel
import app.profile.ProfileFormViewModel
import app.profile.remote.ProfileRepository
import app.post.publish.CreatePostViewModel
import app.post.publish.PublishViewModel
import app.raffle.RaffleServiceHolder
import app.rank.RankModule
import app.rank.viewmodel.RankViewModel
import app.feature.referral.ReferralRepository
import app.report.IssueReplyViewModel
import review.ReviewViewModel
import schedule.ScheduleCalendarViewModel
import settings.SettingsRepository
import stats.StatsRepository
import app.review2.StoreReviewChecker
import app.feedback3.ContactUsViewModel
import app.feedback3.SysSettingsViewModel
import app.cache.keysync.TurntableApiHolder
import app.upload.ServiceHolder
import app.upload.UploadRepository
import app.network.api.UserApiRepository
import app.report.ReportRepository
import app.report2.ReportViewModel
import app.search.viewmodel.SearchViewModel
import search.SearchRepository
import app.data.repo.FriendshipViewModel
import app.data.repo.UserListViewModel
import app.data.repo.UserViewModel
import app.viewmodel.PostViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.ProfileViewModel2
import visitor.VisitorRepository
import wallet.WalletRepository

/**
 * The lambda runs once, when this top-level val is initialised, and only records definitions. Each
 * single or factory body runs later, when Koin first needs that type.
 */
val appModule = module {
    // Singletons are also registered under a shared secondary type.
    single { AddressRepository() } bind AppComponent::class
    // Because this is a single, its get() runs once and the resolved dependency is kept for as
    // long as the Koin container holds the repository.
    single { SettingsRepository(get()) } bind AppComponent::class
    single { BillingServiceHolder() } bind AppComponent::class
    single { RechargeServiceHolder() } bind AppComponent::class
    single { BillingServiceHolder2() } bind AppComponent::class
    single { ChallengeRepository() } bind AppComponent::class
    // Each of the two get() calls is resolved separately by its own parameter type. A singleton
    // argument is the same shared instance every other consumer sees.
    single { VisitorRepository(get(), get()) } bind AppComponent::class
    single { CouponRepository(get(), get()) } bind AppComponent::class
    single { UploadRepository() } bind AppComponent::class
    single { ServiceHolder() } bind AppComponent::class
    single { GiftCardModule() } bind AppComponent::class
    single { GoodsServiceHolder() } bind AppComponent::class
    single { BannerApiHolder() } bind AppComponent::class
    single { EventUploadHolder() } bind AppComponent::class
    single { TurntableApiHolder(get()) } bind AppComponent::class
    single { RankModule() } bind AppComponent::class
    single { ReferralRepository() } bind AppComponent::class
    // This app.issues ReportIssuesViewModel is a singleton, so every screen that injects it shares
    // one instance and any state it holds. The class with the same simple name in app.report is
    // registered separately as a factory further down, and Koin keys the two by their distinct
    // classes.
    single { ReportIssuesViewModel() } bind AppComponent::class
    single { ExchangeMallHolder() } bind AppComponent::class
    single { StoreReviewChecker() } bind AppComponent::class
    single { UserApiRepository() } bind AppComponent::class
    single { HealerRepository() } bind AppComponent::class
    single { HealerAudioRepository() } bind AppComponent::class
    single { PredictionUnlockRepository() } bind AppComponent::class
    single { InvitationRepository(get()) } bind AppComponent::class
    single { AudioLiveRepository() } bind AppComponent::class
    single { RaffleServiceHolder() } bind AppComponent::class
    single { LiveRoomRepository() } bind AppComponent::class
    single { ApiHolder(get()) } bind AppComponent::class
    // This is the only singleton here bound to BaseViewModel instead of AppComponent. It is
    // reachable through that type, and one instance is shared by every caller rather than being
    // rebuilt per screen.
    single { LiveRoomViewModel(get(), get()) } bind BaseViewModel::class
    single { LocationRepository() } bind AppComponent::class
    single { ApiServiceProvider() } bind AppComponent::class
    // FollowViewModel is held as a singleton under AppComponent, so whatever it keeps in memory is
    // shared across all injection points for the container's lifetime.
    single { FollowViewModel() } bind AppComponent::class
    single { NotificationServiceHolder() } bind AppComponent::class
    single { OrderRepository() } bind AppComponent::class
    single { PayMethodRepository() } bind AppComponent::class
    single { CommentRepository() } bind AppComponent::class
    single { GardeRenRepository() } bind AppComponent::class
    single { PredictionsServiceHolder() } bind AppComponent::class
    single { AlleriaServiceHolder() } bind AppComponent::class
    single { TarotApiRepository() } bind AppComponent::class
    single { ProfileRepository() } bind AppComponent::class
    single { AiChatRepository() } bind AppComponent::class
    single { WalletRepository(get()) } bind AppComponent::class
    single { StatsRepository(get(), get()) } bind AppComponent::class
    single { CheckInRepository() } bind AppComponent::class
    single { ReportRepository() } bind AppComponent::class
    single { SearchRepository() } bind AppComponent::class
    single { SyriTorLazyHolder() } bind AppComponent::class

    // Every definition from here to the end is a factory. Each request builds a new object, so two
    // screens never share one, and Koin keeps no reference to what it hands out. None of these
    // factories adds a secondary type binding.
    factory { AddressManageViewModel(get()) }
    factory { EditAddressViewModel(get()) }
    factory { AiChatViewModel(get()) }
    factory { BillingViewModel(get()) }
    // Written with its full package name. The definition is keyed by exactly this class, and a
    // request must name the same class to reach it.
    factory { app.challenge2.ChallengeViewModel(get()) }
    factory { MediaPlayerViewModel() }
    factory { CheckInViewModel(get()) }
    factory { CouponViewModel(get()) }
    factory { SyriTorViewModel(get()) }
    factory { GiftViewModel(get()) }
    factory { GiftCardViewModel(get()) }
    // As a factory, HealerSession is created per request, so each consumer gets its own session
    // object built from two resolved dependencies.
    factory { HealerSession(get(), get()) }
    factory { LuckyWheelViewModel(get()) }
    factory { LiveDataHolder() }
    factory { RankViewModel(get()) }
    factory { ProfileEditViewModel(get()) }
    factory { ProfileFormViewModel(get(), get()) }
    factory { IssueReplyViewModel(get()) }
    factory { app.report.ReportIssuesViewModel(get(), get()) }
    factory { RalnoZaViewModel(get()) }
    // DispatchersHolder takes no arguments and is a factory, so each consumer receives a separate
    // holder instance rather than a shared one.
    factory { DispatchersHolder() }
    factory { UserListViewModel(get()) }
    factory { UserViewModel(get()) }
    factory { FriendshipViewModel(get()) }
    factory { ReportViewModel(get(), get()) }
    factory { SearchViewModel(get()) }
    factory { PlayerStateViewModel() }
    factory { BindEmailViewModel(get(), get()) }
    factory { BindPhoneViewModel(get(), get()) }
    factory { TaskStub() }
    factory { EarningsViewModel(get()) }
    factory { FeedbackViewModel(get()) }
    factory { HealingViewModel(get(), get()) }
    factory { HealerBookingViewModel(get(), get()) }
    factory { HealerViewModel(get()) }
    // HealerViewModel appears twice: the imported app.healer.service class above takes one
    // dependency, and this app.healer.report class takes three. Koin treats them as unrelated
    // types, so each request type gets its own factory.
    factory { app.healer.report.HealerViewModel(get(), get(), get()) }
    factory { BecomeHealerViewModel(get(), get(), get()) }
    factory { OrderReportViewModel(get(), get()) }
    factory { AvailabilityViewModel(get()) }
    factory { HealingPriceViewModel(get(), get()) }
    // This app.healer.report ProfileViewModel is distinct from the imported app.viewmodel
    // ProfileViewModel registered further down. Requesting one never yields the other.
    factory { app.healer.report.ProfileViewModel(get(), get(), get()) }
    factory { ServiceViewModel(get()) }
    factory { HealerAudioViewModel(get()) }
    factory { ContactUsViewModel(get(), get()) }
    factory { SysSettingsViewModel(get()) }
    factory { PredictionCategoryViewModel(get()) }
    factory { LiveSessionViewModel(get()) }
    factory { LiveViewModel(get(), get()) }
    factory { PostsViewModel(get()) }
    factory { LiveListViewModel(get(), get()) }
    factory { HealerExpertViewModel(get()) }
    factory { LiveHomeViewModel(get(), get(), get()) }
    factory { HoroscopeViewModel(get()) }
    factory { LiveChatViewModel() }
    factory { GroupSessionViewModel(get(), get()) }
    factory { LuckyDrawViewModel() }
    factory { LiveEditViewModel(get(), get()) }
    factory { com.dormeren.app.ui.live.SummaryOfEndedLiveViewModel(get()) }
    factory { LocationViewModel(get()) }
    factory { LoginViewModel(get(), get(), get()) }
    factory { ChatViewModel(get()) }
    factory { CollectiveMessageViewModel(get(), get()) }
    factory { ConversationListViewModel() }
    factory { NotificationListViewModel(get()) }
    factory { NotificationViewModel(get(), get(), get()) }
    factory { KeepOrCancelOrderUseCase(get()) }
    factory { OrderViewModel(get(), get()) }
    factory { OrderDetailViewModel(get(), get()) }
    factory { ExchangeCoinViewModel(get()) }
    factory { ExchangeRecordViewModel(get(), get(), get()) }
    factory { ExchangeMallViewModel(get(), get(), get()) }
    factory { CreatePostViewModel() }
    factory { PublishViewModel(get(), get()) }
    factory { PostListViewModel(get(), get()) }
    factory { PostCommentViewModel(get(), get()) }
    // The app.flow3 UserViewModel is separate from the app.data.repo UserViewModel above, which
    // also takes one dependency. Callers pick between them by the class they request.
    factory { app.flow3.UserViewModel(get()) }
    factory { KeywordSearchViewModel(get(), get()) }
    factory { HashTagViewModel(get()) }
    factory { GardeRenViewModel(get()) }
    // EditPartnerViewModel and FortuneViewModel each take six arguments. Every get() is resolved
    // independently by its parameter's type. The view model itself is new on each request, while
    // any singleton arguments are still the shared instances.
    factory { EditPartnerViewModel(get(), get(), get(), get(), get(), get()) }
    factory { FortuneViewModel(get(), get(), get(), get(), get(), get()) }
    factory { SynastryViewModel(get(), get()) }
    factory { PredictionViewModel(get(), get(), get(), get()) }
    factory { TarotViewModel(get(), get(), get()) }
    factory { ProfileViewModel(get(), get(), get()) }
    factory { PostViewModel(get(), get()) }
    factory { ProfileViewModel2(get(), get()) }
    // SettingsViewModel resolves five dependencies per construction. Each request builds a new
    // view model and resolves all five again, with singleton arguments reused and factory
    // arguments created afresh.
    factory { SettingsViewModel(get(), get(), get(), get(), get()) }
    factory { OrderListViewModel(get()) }
    factory { OrderListLoader(get()) }
    factory { ScheduleCalendarViewModel(get()) }
    factory { ReviewViewModel(get()) }
    // Fully qualified, so this alleria.SynastryViewModel, with three arguments, is kept apart from
    // the imported prediction.SynastryViewModel above, with two.
    factory { alleria.SynastryViewModel(get(), get(), get()) }
    factory { BalanceViewModel(get()) }
    factory { BalanceDetailViewModel(get()) }
    factory { LiveBroadcastViewModel() }
    // Argument-free view models are still obtained through Koin by type, and each request returns
    // a new object.
    factory { MainViewModel() }
    factory { MediaGalleryViewModel() }
    factory { GalleryDataViewModel() }
    factory { SocialViewModel() }
    // Two classes named AlleriaViewModel, from app.prediction and app.mirelia, are both
    // registered. Their full names keep the definitions apart, taking one and two dependencies
    // respectively.
    factory { app.prediction.AlleriaViewModel(get()) }
    factory { app.mirelia.AlleriaViewModel(get(), get()) }
    // AppSyncManager is a factory, so each injection point creates its own manager with freshly
    // resolved arguments. Koin does not share or track these instances across consumers.
    factory { AppSyncManager(get(), get()) }
}
