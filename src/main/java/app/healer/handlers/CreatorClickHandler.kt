/*
 * Handles the taps on the creator sign-up form, with navId choosing the action: picking a birth
 * date, checking and then sending the request, opening the country-code picker, or showing a
 * gender popup. Each action reads or fills the shared activity.viewModel.request, either directly
 * or through a BecomeCreatorCallbacks instance. Sending happens only when the view model's
 * progressState holds true. Otherwise the user is scrolled to a missing field and shown a toast.
 */
package app.healer.handlers

import com.drake.brv.utils.models
import android.view.View
import androidx.core.os.bundleOf
import com.dormeren.app.R
import com.dormeren.app.feat.nationCode.NationCodeFragment
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.healer.BecomeCreatorActivity
import app.ui.dialog.DateRangePickerDialog
import app.dispatch.showInfoToast
import app.format.JsonUtils
import app.gender.CheckableGender
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import logging.Logger2
import app.healer.report.CreatorSubmitContinuation
import dimens.dp2px
import keyboard.hideKeyboard as hide

internal class CreatorClickHandler(
    private val activity: BecomeCreatorActivity,
    private val navId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (navId) {
            0 -> {
                // maxDate is the current time in epoch seconds, because currentTimeMillis is
                // divided by 1000, so no date after today can be picked.
                val picker = DateRangePickerDialog(
                    context = activity,
                    initialDate = activity.viewModel.request.dateOfBirth,
                    maxDate = System.currentTimeMillis() / 1000,
                    onDateSelected = BecomeCreatorCallbacks(1, activity),
                )
                picker.show()
            }

            1 -> {
                val viewModel = activity.viewModel
                // A null or false progressState takes the validation path. Only an explicit true
                // reaches the submit path below.
                if (viewModel.progressState.value != true) {
                    val request = viewModel.request
                    if (!request.firstName.isNotEmpty() || !request.lastName.isNotEmpty() || !request.email.isNotEmpty()) {
                        // Name or e-mail missing: scroll back to the top of the form
                        val scrollView = activity.binding!!.scrollContainer
                        val scrollX = scrollView.scrollX
                        val scrollY = scrollView.scrollY
                        // Scrolling by the negative of the current offsets lands at the origin.
                        // For example, from scrollY 900 it scrolls by -900 to reach 0.
                        scrollView.smoothScrollBy(0 - scrollX, 0 - scrollY)
                    } else if (request.astrologerStart == null || !request.residenceCity.isNotEmpty() || !request.intro.isNotEmpty()) {
                        // Scroll down to the section holding the remaining required fields
                        val scrollView = activity.binding!!.scrollContainer
                        val scrollX = scrollView.scrollX
                        val scrollY = scrollView.scrollY
                        // 552 is converted from dp to pixels, and the difference with scrollY
                        // below lands on that absolute offset. For example, at density 2 that is
                        // 1104 px, so from scrollY 300 it scrolls by 804.
                        val targetY = 552.dp2px()
                        scrollView.smoothScrollBy(0 - scrollX, targetY - scrollY)
                    }
                    // The toast is outside both scroll branches, so it shows each time this path
                    // runs, even when neither condition matched.
                    val msg = activity.getString(R.string.content_cannot_be_empty)
                    msg.showInfoToast()
                } else {
                    val vm = activity.viewModel
                    if (vm.progressState.value == true) {
                        val languages = vm.languages.value
                        // Only checked entries are kept. A list that is not yet loaded becomes an
                        // empty list, not null, and the same holds for categories and tags below.
                        val language = languages?.filter { it.checked }?.map { it.value } ?: emptyList()
                        vm.request.language = language
                        
                        val categories = vm.categories.value
                        val categorySelected = categories?.filter { it.checked }?.map { it.id } ?: emptyList()
                        vm.request.expertType = categorySelected
                        
                        val tags = vm.tags.value
                        val tagsSelected = tags?.filter { it.checked }?.map { it.id } ?: emptyList()
                        vm.request.expertType2 = tagsSelected
                        
                        // The whole request is serialized only to log it. The loading flag is set
                        // before the coroutine starts, so the UI shows progress for the entire
                        // submit.
                        val json = JsonUtils.toJson(vm.request)
                        Logger2.logger.log("request=$json")
                        vm.setLoading(true)
                        // Launching in viewModelScope ties the submission to the view model's
                        // lifetime, so it is cancelled when the view model is cleared.
                        vm.viewModelScope.launch(block = CreatorSubmitContinuation(vm, null))
                    }
                }
            }

            2 -> {
                // The keyboard is hidden first so it does not cover the fragment that slides in.
                activity.hide()
                val containerId = R.id.becomeHealerRoot
                val fm = activity.supportFragmentManager
                val tag = "NationCodeFragment"
                val existing = fm.findFragmentByTag(tag)
                // Looking up the tag first keeps repeated taps from stacking a second picker on
                // top of one already shown.
                if (existing == null) {
                    val bgColor = activity.getColor(R.color.c_bg)
                    val args = bundleOf(
                        "keyBackground" to bgColor,
                    )
                    val fragment = NationCodeFragment().apply {
                        arguments = args
                        // The picked entry is passed back through BecomeCreatorCallbacks with
                        // variant 0, while the date picker above uses variant 1.
                        callback = BecomeCreatorCallbacks(0, this@CreatorClickHandler.activity)
                    }
                    fm.beginTransaction().apply {
                        setCustomAnimations(
                            com.helper.base.R.anim.activity_default_open_enter,
                            com.helper.base.R.anim.activity_default_open_exit,
                            com.helper.base.R.anim.activity_default_close_enter,
                            com.helper.base.R.anim.activity_default_close_exit,
                        )
                        add(containerId, fragment, tag)
                        // Putting the transaction on the back stack lets the back key remove the
                        // picker and run the close animations.
                        addToBackStack(tag)
                        commit()
                    }
                }
            }

            else -> {
                val viewModel = activity.viewModel
                val genderList = viewModel.genders.value
                if (genderList != null) {
                    val results: List<Gender> = genderList
                    val checkableList = ArrayList<CheckableGender>(genderList.size)
                    for (item in results) {
                        // Equality with selectedGender marks the current choice. When nothing is
                        // selected, every entry starts unchecked.
                        val selected = item == viewModel.selectedGender.value
                        checkableList.add(CheckableGender(item, selected))
                    }
                    val popup = activity.adapterLazy.value
                    popup.recyclerView.models = checkableList
                    popup.showPopupWindow(view)
                }
            }
        }
    }
}
