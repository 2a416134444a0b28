/*
 * Reads the form's Compose state and the selected partners, sends them through the view model's
 * sendCollectiveMessage, and pops the navigation back stack only when that call reports success.
 */
package app.chart.coroutines

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import app.contacts.readChecked
import app.message.collective.CollectiveMessageViewModel
import com.dormeren.app.entities.BaseUser
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class ChartSaveCoroutine(
    private val owner: CollectiveMessageViewModel,
    private val partners: SnapshotStateList<BaseUser>,
    private val navController: NavController,
    // Compose state holders
    private val nameState: MutableState<Any?>,
    private val relationState: MutableState<Any?>,
    private val photoState: MutableState<Any?>,
    private val fileState: MutableState<Any?>,
) {

    suspend operator fun invoke() {
        // This cast throws if nameState holds null or any non-String value, so the name must be
        // set before this runs.
        val name = nameState.value as String
        val relation = readChecked(relationState)
        // The capacity matches the partner count, and only each partner's guid is sent, in list
        // order.
        val arrayList = ArrayList<String>(partners.size)
        for (item in partners) {
            arrayList.add(item.guid)
        }
        val photo = photoState.value as LocalMedia?
        val file = fileState.value as File?
        val sent = owner.sendCollectiveMessage(name, relation, arrayList, photo, file)
        // When the send fails, the screen stays open and its state is left as it was.
        if (sent) {
            navController.popBackStack()
        }
    }

}
