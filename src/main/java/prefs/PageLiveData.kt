/*
 * Uses the MMKV store with id "app", opened lazily on first use, so MMKV must be initialised
 * before saveUserGroup runs. pages just runs the given block with this object.
 */
package prefs

import com.dormeren.app.ui.profile.entity.ProfileUser
import com.tencent.mmkv.MMKV

/** Locally kept state of the signed-in user's pages; MainActivity stores the user's group through it. */
object PageLiveData {
    private val mmkv: MMKV by lazy { MMKV.mmkvWithID("app") }

    fun pages(block: (PageLiveData) -> Unit) = block(this)

    /** Stores the groups the user belongs to (VIP type and healer flag) under the user's guid. */
    fun saveUserGroup(user: ProfileUser) {
        // Each guid gets its own key: guid 42 with VIP type 1 and healer true is stored as
        // "vip=1;healer=true" under "userGroup_42". A later save for the same guid overwrites it.
        mmkv.encode("userGroup_" + user.guid, "vip=" + user.vipType + ";healer=" + user.asHealer)
    }
}
