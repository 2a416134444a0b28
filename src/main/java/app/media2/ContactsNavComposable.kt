/*
 * A singleton of shared mutable fields, plus a one-slot tarot card cache keyed by the signed-in
 * user's guid and the current UTC date.
 */
package app.media2

import app.profile.ui.UserSession
import com.dormeren.app.feat.predictions.entity.TarotCard
import com.tencent.mmkv.MMKV
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Process-wide holders the start and the logout share: the "app" MMKV store once opened, the
 * day-two report flag, and the cached contacts list the logout drops.
 */
object ContactsNavComposable {
    @JvmField
    var cache: Any? = null

    @JvmField
    var mmkv: MMKV? = null

    @JvmField
    var kd2Marked: Boolean = false

    /** Today's tarot card, under the user and the (UTC) day it was drawn for. */
    private var todayCard: Pair<String, TarotCard>? = null

    /**
     * The key changes when another user signs in or the UTC day rolls over, so a card cached
     * before either change reads back as null.
     */
    private fun todayKey(): String = UserSession.userGuid + "/" + LocalDate.now(ZoneOffset.UTC)

    /** The card drawn today by the signed-in user, or null when none was drawn yet. */
    fun cachedTodayCard(): TarotCard? = todayCard?.takeIf { it.first == todayKey() }?.second

    fun cacheTodayCard(card: TarotCard) {
        todayCard = todayKey() to card
    }
}
