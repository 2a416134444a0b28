/*
 * Serves every clickable control on the become-healer screen, with mode choosing the action. Modes
 * 0 and 1 open date pickers, mode 2 checks the form or submits it, mode 3 opens the nation-code
 * picker and any other mode shows the gender popup. Picked values go back to the activity through
 * HealerFieldSetter callbacks with different selectors, and all state is read from the activity's
 * view model.
 */
package app.healer.handlers

import com.drake.brv.utils.models
import android.view.View
import androidx.core.os.bundleOf
import com.dormeren.app.R
import com.dormeren.app.feat.nationCode.NationCodeFragment
import com.dormeren.app.ui.healer.BecomeHealerActivity
import com.helper.base.R.anim
import app.gender.CheckableGender
import keyboard.hideKeyboard
import app.dispatch.showInfoToast
import app.ui.dialog.DateRangePickerDialog
import dimens.dp

class HealerClickListener(private val activity: BecomeHealerActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode){
            0->{
                // The upper bound is the current time converted to seconds, so a birth date in the
                // future cannot be picked.
                DateRangePickerDialog(
                    activity,
                    activity.viewModel.healerRequest.dateOfBirth,
                    maxDate = System.currentTimeMillis() / 1000,
                    onDateSelected = HealerFieldSetter(activity, 2)
                ).show()
            }


            // The upper bound is the current time in seconds, as for the birth date.
            1->{
                // 从业起始时间不能早于出生日期
                DateRangePickerDialog(
                    activity,
                    activity.viewModel.healerRequest.astrologerStart,
                    activity.viewModel.healerRequest.dateOfBirth,
                    System.currentTimeMillis() / 1000,
                    onDateSelected = HealerFieldSetter(activity, 0)
                ).show()
            }

            //提交按钮
            2->{
                // Any value other than true, including null before the first update, counts as
                // incomplete, so only a true state reaches submit.
                if (activity.viewModel.submitState.value != true) {
                    val request = activity.viewModel.healerRequest

                    // 滚动到第一个有未填写必填项的区域
                    if ( request.firstName.isEmpty() || request.lastName.isEmpty() ||request.email.isEmpty()) {
                        // Missing name or email scrolls to the top section.
                        activity.binding.scrollContainer.smoothScrollTo(0, 0)

                    }else if ( request.astrologerStart == null || request.residenceCity.isEmpty() || request.intro.isEmpty() ) {
                        // Missing start date, city or intro scrolls 552 dp down to the second
                        // section. If neither check fails, the view does not scroll but the toast
                        // below still shows.
                        activity.binding.scrollContainer.smoothScrollTo(0, 552.dp)
                    }

                    activity.getString(R.string.content_cannot_be_empty).showInfoToast()
                } else {
                    activity.viewModel.submit()
                }
            }

            //选择国家区号
            3->{
                // 关闭输入法
                activity.hideKeyboard()

                // The fragment is added over the activity's root view rather than in a separate
                // container.
                val rootViewId = R.id.becomeHealerRoot
                val tag = "NationCodeFragment"
                val fragmentManager = activity.supportFragmentManager
                // The tag lookup keeps repeated taps from stacking a second picker.
                if (fragmentManager.findFragmentByTag(tag) == null) {
                    val background = activity.getColor(R.color.c_bg)
                    val fragment = NationCodeFragment()
                    // The screen background colour is passed under "keyBackground" for the
                    // fragment to read.
                    fragment.arguments = bundleOf("keyBackground" to background)
                    fragment.callback = HealerFieldSetter(activity, 1)
                    // Adding to the back stack lets Back remove the picker and play the close
                    // animations.
                    fragmentManager.beginTransaction()
                        .setCustomAnimations(
                            anim.activity_default_open_enter,
                            anim.activity_default_open_exit,
                            anim.activity_default_close_enter,
                            anim.activity_default_close_exit
                        )
                        .add(rootViewId, fragment, tag)
                        .addToBackStack(tag)
                        .commit()
                }

            }


            //性别
            else->{
                // Each gender in the progress list is marked checked when it equals the current
                // value of onChangeCallback. A null list shows no popup.
                val values = activity.viewModel.progress.value?.map { gender ->
                    CheckableGender(gender, gender == activity.viewModel.onChangeCallback.value)
                }
                if (values != null) {
                    activity.adapterLazy.value.run {
                        // The models are set before the popup opens, so it shows the current
                        // choices.
                        recyclerView.models = values
                        showPopupWindow(v)
                    }
                }

            }
        }
    }
}
