/*
 * Binds one of five item layouts, chosen by layoutVariant: a chat message (0), a recharge plan
 * with a buy button (1), a media folder (2), a post (3) or a tarot card (4). The same three slot
 * fields hold different views or data depending on the variant. setVariable and observer callbacks
 * record what changed as bits in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views the bits cover. In variant 1, a tap
 * on the buy button reaches onSelected, which starts a purchase through the bound
 * BalanceViewModel.
 */
package app.databinding

import app.challenge.ui.StringUtils

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.dormeren.app.R
import com.dormeren.app.feat.agora.entity.ChatMsg
import com.dormeren.app.feat.billing.entity.RechargePlan
import com.dormeren.app.feat.predictions.entity.TarotCard
import com.dormeren.app.ui.post.create.entity.CheckableLocalMediaFolder
import com.dormeren.app.ui.post.entity.Post
import com.helper.base.widgets.RatioSizeFrameLayout
import com.luck.picture.lib.entity.LocalMediaFolder
import app.balance.BalanceViewModel
import app.balance.PurchasePlanCoroutine
import app.profile.ui.UserSession
import app.alleria.AlleriaDispatchLambda
import app.media2.ImageUtils
import app.ui.toggle.ClickHandler
import app.callback.ClickCallback
import androidx.lifecycle.LiveData

/**
 * The private constructor takes the views already mapped from the inflated layout, so every slot
 * assignment in init depends on the index order that mapBindings produced for this variant.
 */
class ItemDataBinding private constructor(
    val layoutVariant: Int,
    view: View,
    os: Array<Any?>,
    localFields: Int,
) : ViewDataBinding(null, view, localFields), ClickHandler {

    /**
     * The view count and the observed-field count come from the companion helpers, so a layout
     * change for a variant must be matched there as well as in init.
     */
    constructor(layoutVariant: Int, view: View) : this(
        layoutVariant, view,
        ViewDataBinding.mapBindings(null, view, bindingCount(layoutVariant), null, null),
        localFieldCount(layoutVariant)
    )

    /**
     * Bitmask of pending changes; each variant gives the bits its own meaning, and every read or
     * write happens inside synchronized(this).
     */
    var dirtyFlags: Long
    val primaryView: View
    val titleView: AppCompatTextView
    /**
     * Holds the crown image (0), the click callback (1), the bound folder (2), the video icon (3)
     * or the overlay image (4); every cast of it must match the variant that filled it.
     */
    var handlerSlot: Any? = null
    /**
     * Holds the message text (0), the bound plan (1), the count text (2), the root frame (3) or
     * the root layout (4).
     */
    var secondarySlot: Any? = null
    /**
     * Holds the bound message (0), view model (1), post (3) or card (4); in variant 2 it keeps the
     * root frame instead.
     */
    var boundData: Any? = null

    init {
        // Starts with every bit set, and invalidateAll at the end of each branch then replaces it
        // with that variant's full-refresh bit.
        dirtyFlags = -1L
        when (layoutVariant) {
            // Variant 1 maps three views: index 0 is the root frame, 1 the title and 2 the buy
            // button.
            1 -> {
                primaryView = os[2] as AppCompatButton
                (primaryView as AppCompatButton).setTag(null)
                (os[0] as FrameLayout).setTag(null)
                titleView = os[1] as AppCompatTextView
                titleView.setTag(null)
                // Stores this binding on the root view so the data binding library can find it
                // from the view later.
                setRootTag(view)
                // The callback receives this binding, which implements ClickHandler;
                // executeBindings attaches it to the button once bit 8 is set.
                handlerSlot = ClickCallback(1, 1, this)
                invalidateAll()
            }

            // Variant 2 keeps its bound folder in handlerSlot, because boundData is taken by the
            // root frame.
            2 -> {
                boundData = os[0] as FrameLayout
                (boundData as FrameLayout).setTag(null)
                primaryView = os[1] as ImageFilterView
                (primaryView as ImageFilterView).setTag(null)
                titleView = os[2] as AppCompatTextView
                titleView.setTag(null)
                secondarySlot = os[3] as AppCompatTextView
                (secondarySlot as AppCompatTextView).setTag(null)
                setRootTag(view)
                invalidateAll()
            }

            // In variant 3, handlerSlot is the video icon, which executeBindings shows only for
            // posts with a video.
            3 -> {
                secondarySlot = os[0] as RatioSizeFrameLayout
                (secondarySlot as RatioSizeFrameLayout).setTag(null)
                primaryView = os[1] as ImageFilterView
                (primaryView as ImageFilterView).setTag(null)
                handlerSlot = os[2] as AppCompatImageView
                (handlerSlot as AppCompatImageView).setTag(null)
                titleView = os[3] as AppCompatTextView
                titleView.setTag(null)
                setRootTag(view)
                invalidateAll()
            }

            // Variant 4 maps the overlay image into handlerSlot; executeBindings toggles it by the
            // card's defaultOpen state.
            4 -> {
                primaryView = os[1] as ImageFilterView
                secondarySlot = os[0] as ConstraintLayout
                (primaryView as ImageFilterView).setTag(null)
                (secondarySlot as ConstraintLayout).setTag(null)
                titleView = os[2] as AppCompatTextView
                titleView.setTag(null)
                handlerSlot = os[3] as ImageFilterView
                (handlerSlot as ImageFilterView).setTag(null)
                setRootTag(view)
                invalidateAll()
            }

            else -> {
                // Variant 0, and any unlisted variant, maps five views: the root, the avatar, the
                // crown, the title and the message text.
                primaryView = os[1] as ImageFilterView
                titleView = os[3] as AppCompatTextView
                (primaryView as ImageFilterView).setTag(null)
                titleView.setTag(null)
                (os[0] as ConstraintLayout).setTag(null)
                handlerSlot = os[2] as AppCompatImageView
                (handlerSlot as AppCompatImageView).setTag(null)
                secondarySlot = os[4] as AppCompatTextView
                (secondarySlot as AppCompatTextView).setTag(null)
                setRootTag(view)
                invalidateAll()
            }
        }
    }

    /**
     * The argument is not used. Nothing happens without a view model; a null plan is still passed
     * to the purchase coroutine.
     */
    override fun onSelected(i: Int) {
        val rechargePlan = secondarySlot as RechargePlan?
        val balanceViewModel = boundData as BalanceViewModel?
        if (balanceViewModel != null) {
            // Loading is switched on before the request is launched.
            balanceViewModel.setLoading(isLoading = true)
            balanceViewModel.launchRequest(
                PurchasePlanCoroutine(balanceViewModel, rechargePlan, null),
                AlleriaDispatchLambda(balanceViewModel, 6)
            )
        }
    }

    /**
     * Returns false for any variable id that the current variant does not bind. A true result
     * means the value was stored, a dirty bit was set and a rebind was requested.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return when (layoutVariant) {
            0 -> if (76 == variableId) {
                boundData = variable as ChatMsg?
                synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                notifyPropertyChanged(76)
                requestRebind()
                true
            } else false

            // In variant 1, bit 2 marks a new plan and bit 4 a new view model; executeBindings
            // reads no views for bit 4, because the view model is only used in onSelected.
            1 -> when (variableId) {
                76 -> {
                    secondarySlot = variable as RechargePlan?
                    synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                    notifyPropertyChanged(76)
                    requestRebind()
                    true
                }
                180 -> {
                    boundData = variable as BalanceViewModel?
                    synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                    notifyPropertyChanged(180)
                    requestRebind()
                    true
                }
                else -> false
            }

            2 -> if (76 == variableId) {
                // Registering the folder as observed field 0 makes its own change notifications
                // arrive in onFieldChange, which sets the same bit 1.
                handlerSlot = variable as CheckableLocalMediaFolder?
                updateRegistration(0, variable)
                synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                notifyPropertyChanged(76)
                requestRebind()
                true
            } else false

            // Like variant 2, the post is registered as field 0, so edits to it trigger a rebind
            // without calling setVariable again.
            3 -> if (76 == variableId) {
                boundData = variable as Post?
                updateRegistration(0, variable)
                synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                notifyPropertyChanged(76)
                requestRebind()
                true
            } else false

            else -> if (76 == variableId) {
                boundData = variable as TarotCard?
                synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                notifyPropertyChanged(76)
                requestRebind()
                true
            } else false
        }
    }

    /**
     * Each branch copies and clears dirtyFlags under the lock, so a bit set during the pass is
     * kept for the next pass rather than lost.
     */
    public override fun executeBindings() {
        when (layoutVariant) {
            0 -> {
                val flags: Long
                synchronized(this) { flags = dirtyFlags; dirtyFlags = 0L }
                var msg: String? = null
                var avatarUrl: String? = null
                var title: String? = null
                var crownUrl: String? = null
                val data = boundData as ChatMsg?
                if (flags and 3L != 0L && data != null) {
                    avatarUrl = data.avatar
                    msg = data.content
                    title = data.username
                    crownUrl = data.challengeCrown
                }
                if (flags and 3L != 0L) {
                    // The placeholder drawable is resolved from the avatar view's own context.
                    val context = (primaryView as ImageFilterView).context
                    BindingAdapters.loadImage(
                        primaryView as ImageFilterView,
                        avatarUrl,
                        null,
                        null,
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.default_avatar_placeholder),
                        null,
                    )
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title)
                    ImageUtils.run { (handlerSlot as AppCompatImageView).loadImage(crownUrl, null, null, null, null) }
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(secondarySlot as AppCompatTextView, msg)
                }
            }

            1 -> {
                val flags: Long
                synchronized(this) { flags = dirtyFlags; dirtyFlags = 0L }
                val data = secondarySlot as RechargePlan?
                var price: String? = null
                var enabled = false
                var number: String? = null
                // Mask 11 is bits 1, 2 and 8: a coin balance change, a new plan or a full refresh
                // all recompute whether the button is enabled.
                if (flags and 11L != 0L) {
                    val balance = UserSession.coinsLiveData
                    // Observes the session's coin live data as field 0, so a balance update
                    // reaches onFieldChange and sets bit 1.
                    updateLiveDataRegistration(0, balance)
                    // Mask 10 (bits 2 and 8) limits the text updates to a new plan or a full
                    // refresh; a balance change alone leaves the labels as they are.
                    if (flags and 10L != 0L) {
                        // Uses 0 when no plan is bound.
                        number = StringUtils.concat(data?.number ?: 0, "")
                    }
                    val priceStr = data?.price
                    val balanceValue = balance?.value as Long?
                    val priceInt = Integer.valueOf(priceStr)
                    // The plan price must be a decimal integer string, or Integer.valueOf throws.
                    // For example, a price of "100" with a balance of 150 enables the button,
                    // while a null balance counts as 0 and leaves it disabled.
                    enabled = ViewDataBinding.safeUnbox(priceInt) < (balanceValue ?: 0L)
                    if (flags and 10L != 0L) {
                        price = StringBuilder(StringUtils.concat(priceStr, " "))
                            .append((primaryView as AppCompatButton).resources.getString(R.string.coins))
                            .toString()
                    }
                }
                if (flags and 11L != 0L) {
                    (primaryView as AppCompatButton).isEnabled = enabled
                }
                if (flags and 10L != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(primaryView as AppCompatButton, price)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, number)
                }
                // Bit 8 is set only by invalidateAll, so the click listener is attached once per
                // full refresh rather than on every change.
                if (flags and 8L != 0L) {
                    BindingAdapters.setOnClick(primaryView as AppCompatButton, handlerSlot as ClickCallback?)
                }
            }

            2 -> {
                val flags: Long
                synchronized(this) { flags = dirtyFlags; dirtyFlags = 0L }
                val data = handlerSlot as CheckableLocalMediaFolder?
                var folder: LocalMediaFolder? = null
                var folderName: String? = null
                var folderCount: String? = null
                var coverPath: String? = null
                // Without a folder, count stays 0, so the label shows "0" and the name and cover
                // stay null.
                if (flags and 3L != 0L) {
                    folder = data?.value
                    var count = 0
                    if (folder != null) {
                        folderName = folder.b()
                        count = folder.g
                        coverPath = folder.c
                    }
                    folderCount = count.toString()
                }
                if (flags and 3L != 0L) {
                    BindingAdapters.loadImage(primaryView as ImageFilterView, coverPath, false, null, 0, 0.0f, null)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, folderName)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(secondarySlot as AppCompatTextView, folderCount)
                }
            }

            3 -> {
                val flags: Long
                synchronized(this) { flags = dirtyFlags; dirtyFlags = 0L }
                var cover: String? = null
                var content: String? = null
                var hasVideo = false
                val data = boundData as Post?
                if (flags and 3L != 0L) {
                    if (data != null) {
                        cover = data.getDisplayCover()
                        val video = data.videoUrl
                        content = data.content
                        // TextUtils.isEmpty is true for null, so a post without a video URL keeps
                        // the icon hidden.
                        hasVideo = !TextUtils.isEmpty(video)
                    }
                }
                if (flags and 3L != 0L) {
                    BindingAdapters.loadImage(primaryView as ImageFilterView, cover, false, null, 0, 0.0f, null)
                    BindingAdapters.setVisible(handlerSlot as AppCompatImageView, hasVideo)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, content)
                }
            }

            else -> {
                val flags: Long
                synchronized(this) { flags = dirtyFlags; dirtyFlags = 0L }
                var noCrop = false
                var frontCover: String? = null
                var name: String? = null
                val data = boundData as TarotCard?
                if (flags and 3L != 0L) {
                    if (data != null) {
                        name = data.name
                        // The overlay visibility is the inverse of defaultOpen. An open card hides
                        // the overlay, and with no card bound the flag starts false and is
                        // flipped, so the overlay shows.
                        noCrop = data.defaultOpen()
                        frontCover = data.fileName
                    }
                    noCrop = !noCrop
                }
                if (flags and 3L != 0L) {
                    BindingAdapters.loadImage(primaryView as ImageFilterView, frontCover, false, null, 0, 0.0f, null)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, name)
                    BindingAdapters.setVisible(handlerSlot as ImageFilterView, noCrop)
                }
            }
        }
    }

    /**
     * Called by the framework to decide whether a pending rebind still has work to do.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return dirtyFlags != 0L }
    }

    /**
     * Variant 1 uses bit 8, which falls in all three of its masks (11, 10 and 8). The other
     * variants use bit 2, which falls in their mask 3, so every view in the layout is refreshed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = when (layoutVariant) {
                1 -> 8L
                else -> 2L
            }
        }
        requestRebind()
    }

    /**
     * Returning true tells the framework that an observed value changed and a rebind is needed.
     * Only field 0 with field type 0 counts, and variants 0 and 4 observe nothing.
     */
    public override fun onFieldChange(fieldId: Int, objectId: Any?, fieldType: Int): Boolean {
        when (layoutVariant) {
            0 -> return false

            // Field 0 here is the coin live data registered in executeBindings; bit 1 makes the
            // enabled state be recomputed.
            1 -> return if (fieldId == 0) {
                val handler = objectId as LiveData<*>?
                if (fieldType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                    true
                } else false
            } else false

            2 -> return if (fieldId == 0) {
                val observable = objectId as CheckableLocalMediaFolder?
                if (fieldType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                    true
                } else false
            } else false

            3 -> return if (fieldId == 0) {
                val observable = objectId as Post?
                if (fieldType == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                    true
                } else false
            } else false

            else -> return false
        }
    }

    companion object {
        // Number of views mapped from the inflated layout of each variant.
        private fun bindingCount(layoutVariant: Int): Int = when (layoutVariant) {
            // Variant 1 maps the root frame, the title and the button.
            1 -> 3
            // Variants 2 to 4 each map four views, matching the indices 0 to 3 read in init.
            2, 3, 4 -> 4
            else -> 5
        }

        // Variants 1 to 3 observe one field (live data or observable item).
        private fun localFieldCount(layoutVariant: Int): Int = if (layoutVariant in 1..3) 1 else 0
    }
}
