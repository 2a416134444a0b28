package app.common

import androidx.lifecycle.viewModelScope
import app.share.copyToClipboard
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.luck.picture.lib.interfaces.OnQueryAllAlbumListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import logging.Logger2
import org.json.JSONObject
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.dormeren.app.ui.helpCenter.ContactUsDialogFragment
import com.dormeren.app.ui.live.UpcomingLiveFragment
import com.dormeren.app.ui.post.create.entity.CheckableLocalMediaFolder
import com.dormeren.app.ui.alleria.EditPartnerFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.billing2.PurchaseLaunchCoroutine
import app.alleria.BackPressCoroutine
import app.analytics2.Analytics
import app.ui.dialog.ConfirmCallback
import app.post.publish.CreatePostViewModel
import app.billing2.BillingViewModel
import app.ui.dialog.ChoiceListener
import app.ui.dialog.MenuItem
import com.dormeren.app.R
import com.dormeren.app.ui.live.chat.LiveChatFragment

/**
 * One adapter implements many callback interfaces, and type selects which branch runs and how
 * target is cast; an unexpected type or target fails with ClassCastException.
 */
class CallbackAdapter(
    val target: Any?,
    val type: Int,
) : OnResultCallbackListener<LocalMedia>,
    OnQueryAllAlbumListener<LocalMediaFolder>,
    ConfirmCallback,
    ChoiceListener,
    app.media2.ListCallback,
    ExpandableTextView.OnLinkClickListener {

    // constructors of kinds 9 and 2 (Compose snapshot observer, CameraX capture pipeline), left out (can't compile; README)

    //// 图片选择
    override fun onResult(result: ArrayList<LocalMedia>?) {
        target as ContactUsDialogFragment
        if (result != null) {
            val viewModel = target.viewModel
            if (result.isNotEmpty()) {
                // 获取 LiveData 当前的值
                val liveData = viewModel.mediaList
                // A null LiveData value is treated as an empty list.
                val currentList = (liveData.value as List<*>?)
                    ?.filterIsInstance<LocalMedia>()
                    ?.toMutableList<Any>() ?: mutableListOf<Any>()
                // 添加数据
                currentList.addAll(result)
                // For example, with maxImageCount 9, eight items get the footer and nine do not.
                if (currentList.size < viewModel.maxImageCount) {
                    currentList.add(viewModel.footer)
                }
                // 设置新值，这将触发观察者的 onChanged 方法
                liveData.value = currentList
            }
        }
    }

    // The permission-gated picker (DurationFormatter.requestCameraAndStorage) hands its list here.
    @Suppress("UNCHECKED_CAST")
    override fun onListReady(list: ArrayList<*>?) = onResult(list as ArrayList<LocalMedia>?)

    override fun onComplete(folders: List<LocalMediaFolder>?) {
        target as CreatePostViewModel
        // Throws when folders is null; if two folders share a key in the count map, the later one
        // wins.
        val folderAndChildCountMap =
            folders!!.associate { it.folderName to it.folderTotalNum }
        Analytics.reportFolderCounts(folderAndChildCountMap)
        target.folders.value =
            folders.mapIndexed { index, folder ->
                CheckableLocalMediaFolder(folder).apply { checked = index == 0 }
            }
    }

    // map/score: datastore and media3 codec-selector internals, left out (can't compile; README)
    /** Kind 17, LiveChatFragment's co-host menu: "apply for voice link" asks the room's host for a mic (refreshSlots, by room type). */
    override fun onItemSelected(item: MenuItem) {
        target as LiveChatFragment
        if (item.id == R.string.apply_for_voice_link) {
            target.roomState.refreshSlots()
        }
    }

    override fun onCancel() {}

    // The text view reports web links only; they arrive as code 1 (copy the link).
    override fun onLinkClickListener(link: Any?) = onCallback(1, link?.toString())

    fun onCallback(code: Int, value: String?) {
        target as UpcomingLiveFragment
        if (code == 1) {
            target.requireContext().copyToClipboard(value!!)
        }
    }

    // create/onImageAvailable/perform/apply/handle/attachCompleter: Firebase heartbeat, CameraX, media3, material internals, left out (can't compile; README)
    override fun onConfirm(confirmed: Boolean) {
        target as EditPartnerFragment
        if (confirmed) {
            val partnerId = target.partnerGuid
            target.lifecycleScope.launch { BackPressCoroutine(target, partnerId) }
        }
    }

    // unregister: Compose snapshot-observer internals, left out (can't compile; README)
    fun onPurchasesUpdated(billingResult: com.android.billingclient.api.BillingResult, list: List<Purchase>?) {
        target as BillingViewModel
        Logger2.instance.log("PurchasesUpdated:" + billingResult.responseCode + " .. " + list?.size)
        // Only result code 0 with a non-null list is processed; anything else is just logged.
        if (billingResult.responseCode == 0 && list != null) {
            // Purchases in state 4 are skipped
            val purchases = list.filter { JSONObject(it.originalJson).optInt("purchaseState", 1) != 4 }
            for (purchase in purchases) {
                // Shows loading and launches one IO coroutine for each purchase that is kept.
                target.showLoading(true)
                target.viewModelScope.launch(Dispatchers.IO) { PurchaseLaunchCoroutine(target, purchase).run(this) }
            }
        }
    }
}
