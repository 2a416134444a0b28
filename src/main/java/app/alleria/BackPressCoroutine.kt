/*
 * Deletes the partner by id and navigates back only when the delete reports success.
 */
package app.alleria

import com.dormeren.app.ui.alleria.EditPartnerFragment

suspend fun BackPressCoroutine(fragment: EditPartnerFragment, id: String) {
    val isDeleted = fragment.partnerViewModel().deletePartner(id)
    if (isDeleted) {
        fragment.activity?.onBackPressed()
    }
}
