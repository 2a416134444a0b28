/*
 * Sets up the group session list adapter and handles taps on its items. With type 0 it maps
 * SimpleBroadcast models to the group session item layout. It also routes clicks on the book
 * button and on the item row to a new instance with type 1, which reads the tapped holder's model
 * and starts the screen that createGroupSessionIntent builds for that session's channel. The
 * second argument is unused on both paths.
 */
package app.live.groupsession

import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.dormeren.app.R
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.live.groupSessionLive.GroupSessionDetailActivity
import app.swipe.createGroupSessionIntent
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * Type 0 sets up the group session list, any other type handles a click on a session item.
 */
class GroupSessionSetupFunction(val activity: GroupSessionDetailActivity, val type: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (type) {
            0 -> {
                val setup = first as BindingAdapter
                val itemGroupSession = R.layout.item_group_session
                // interface models are matched separately from concrete model classes
                if (Modifier.isInterface(SimpleBroadcast::class.java.modifiers)) {
                    setup.interfacePool[typeOf<SimpleBroadcast>()] = { itemGroupSession }
                } else {
                    setup.typePool[typeOf<SimpleBroadcast>()] = { itemGroupSession }
                }
                setup.onClick(
                    *intArrayOf(R.id.btn_book, R.id.layout_item_group_session),
                    block = GroupSessionSetupFunction(activity, 1)
                )
            }
            else -> {
                // Throws ClassCastException if the holder or its model is not of the expected
                // type.
                val holder = first as BindingViewHolder
                activity.startActivity(
                    createGroupSessionIntent(
                        activity,
                        (holder.getModel() as SimpleBroadcast).channelId
                    )
                )
            }
        }
    }
}
