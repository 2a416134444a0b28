/*
 * Callback object for MultipleHostsViewHolder's click and create hooks that switches on kind. The
 * remove path asks for confirmation and leaves the actual handling to InviteClickListener. The
 * create path gives each new item binding the LiveRoomViewModel held by the running MainActivity.
 * The file-level opt-in permits the Koin internal calls used to resolve that view model.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package app.live.handlers

import invite.InviteClickListener
import org.koin.android.ext.android.getKoinScope
import app.databinding.VideoHostItemBinding
import app.live.room.LiveRoomViewModel
import app.ui.dialog.ConfirmDialog
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.live.entity.SlotsHost
import com.drake.brv.BindingAdapter
import org.koin.androidx.viewmodel.resolveViewModel

// kind 0 handles the remove click, any other kind binds a newly created item view.
class HostActionHandler(
    private val owner: MultipleHostsViewHolder,
    private val kind: Int,
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(vh: BindingAdapter.BindingViewHolder, i: Int) {
        when (kind) {
            0 -> {
                // The SlotsHost bound to the clicked row is captured before the dialog opens and
                // is handed to the listener.
                val item = vh.getModel<SlotsHost>()
                val ctx = owner.mContext
                ConfirmDialog(ctx, ctx.getString(R.string.confirm_remove_slot),
                    null, null, ctx.getString(R.string.confirm), false, false, InviteClickListener(item, ctx, 20)).show()
            }
            else -> {
                // When App holds no MainActivity, setHost gets null. Resolving through the
                // activity's own store returns the instance already kept there, or creates one in
                // that store.
                vh.getBindingOrNull<VideoHostItemBinding>()?.setHost((App.mainActivityRef?.get() as MainActivity?)?.let { activity ->
                    resolveViewModel(
                        LiveRoomViewModel::class,
                        activity.viewModelStore,
                        null, activity.defaultViewModelCreationExtras,
                        null, activity.getKoinScope(),
                    )
                })
            }
        }
    }
}
