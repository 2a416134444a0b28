package app.dispatch2

import android.os.Bundle
import android.view.View
import app.analytics2.Analytics
import app.checkin.CheckInComposables
import app.checkin.CheckInDialog
import app.callback.ClickCallback
import app.common.CloseableDialog
import app.databinding.DialogSimpleNumberPickerBinding
import app.databinding.PostItemBindingBase
import app.databinding.ProfileBindingBase
import app.databinding.SearchListBinding5
import app.databinding.StatePickerBinding
import app.databinding.AlleriaBinding
import app.dialog.CancelableDialog
import logging.Logger2 as Logger
import app.media2.Navigator
import app.settings.actions.CacheClearDialog
import app.share.ShareType
import app.share.ShareUtils
import app.ui.dialog.NumberPickerDialog
import com.dormeren.app.R
import com.dormeren.app.base.SimpleActivity
import com.dormeren.app.settings.EmailCodeInputFragment
import com.dormeren.app.settings.PhoneVerCodeFragment
import com.dormeren.app.ui.helpCenter.ContactUsDialogFragment
import com.dormeren.app.ui.helpCenter.HelpCenterDetailFragment
import com.dormeren.app.ui.helpCenter.HelpCenterFragment
import com.dormeren.app.ui.location.LocationPickerDialog
import com.dormeren.app.ui.login.LoginVerificationFragment
import com.dormeren.app.ui.payment.TopUpStarsDialog
import com.dormeren.app.ui.payment.unlockFeature.UnlockFeatureDialog
import com.dormeren.app.ui.post.PostCommentsDialog
import com.dormeren.app.ui.post.story.StoryBrowserFragment
import com.dormeren.app.ui.post.videoPager.VideoPageListFragment
import com.dormeren.app.ui.predictions.chart.ChartAddPartnerDialogFragment
import com.dormeren.app.ui.predictions.chart.ChartCuspsDetailDialogFragment
import com.dormeren.app.ui.predictions.horoscope.HoroscopeDetailFragment
import com.dormeren.app.ui.predictions.horoscope.HoroscopeDetailFragment2
import com.dormeren.app.ui.predictions.horoscope.HoroscopeFragment
import com.dormeren.app.ui.alleria.AlleriaActivity
import com.dormeren.app.ui.alleria.AlleriaInfoActivity
import com.dormeren.app.widgets.aspects.PlanetView
import com.facebook.login.l_2
import com.google.android.material.sidesheet.a_2
import com.king.camera.scan.BaseCameraScanActivity
import com.luck.lib.camerax.CustomCameraView

/**
 * Shared click listener for many screens; caseId picks the branch and decides which type target is
 * cast to. A caseId whose branch does not match target's type throws ClassCastException on the
 * first click. Any caseId above 28 falls through to the else branch.
 */
class ClickDispatcher(val target: Any, val caseId: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                with(target as TopUpStarsDialog) {
                    CheckInComposables.showCheckInDialog(requireActivity(), 1)
                }
            }

            1 -> {
                val sheet = target as a_2
                // Cancels only when the flag X is set and the sheet is showing. The outside-touch
                // attribute is read once and the result is kept in Y, with Z marking it as read.
                if (sheet.X && sheet.isShowing) {
                    if (!sheet.Z) {
                        // windowCloseOnTouchOutside comes from the sheet's theme. If the theme
                        // does not set it, getBoolean falls back to true.
                        val obtainStyledAttributes =
                            sheet.context.obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
                        sheet.Y = obtainStyledAttributes.getBoolean(0, true)
                        // A TypedArray has to be recycled once its value is read.
                        obtainStyledAttributes.recycle()
                        sheet.Z = true
                    }
                    if (sheet.Y) {
                        sheet.cancel()
                    }
                }
            }

            2 -> {
                with(target as LocationPickerDialog) {
                    // If no state list has loaded yet, the click does nothing and the dialog stays
                    // open.
                    val stateList = viewModel.states.value ?: return
                    val position = (binding as StatePickerBinding).secondPicker.value

                    // The picker value is used as a list index. An out-of-range value leaves the
                    // dialog open without calling onSelected.
                    if (position in stateList.indices) {
                        onSelected?.invoke(stateList[position])
                        dismiss()
                    }
                }
            }

            3 -> {
                with(target as LoginVerificationFragment) {
                    val value = getViewModel().verifyType.value
                    // Only verifyType == 1 picks phone verification. A null or any other value
                    // falls back to email.
                    if (value == null || value != 1) {
                        getViewModel().verifyByEmail()
                    } else {
                        getViewModel().verifyByPhone()
                    }
                }
            }

            4 -> {
                with(target as PostCommentsDialog) {
                    val value = parentId
                    // A null keyword is sent as an empty comment.
                    viewModel.addComment(
                        content = (binding as SearchListBinding5).keyword ?: "",
                        parentId = value
                    )
                    (binding as SearchListBinding5).setKeyword("")
                }
            }

            5 -> {
                (target as CancelableDialog).cancel()
            }

            6 -> {
                with(target as StoryBrowserFragment) {
                    activity?.finish()
                }
            }

            7 -> {
                with(target as AlleriaInfoActivity) {
                    ShareUtils.shareViewAsImage(
                        this,
                        (binding as AlleriaBinding).scrollContent,
                        false,
                        -12829537,
                        190
                    )
                }
            }

            8 -> {
                with(target as BaseCameraScanActivity) {
                    val cameraScan = d
                    if (cameraScan != null) {
                        // The new selected state is the opposite of what a() reports. It sets the
                        // indicator view's selection even when the torch is not switched.
                        val select = !cameraScan.a()
                        val camera = d.e
                        // Torch is only switched when the camera reports a flash unit
                        if (camera != null && camera.c.l0.b.k()) {
                            d.e.c.k0.k(select)
                        }
                        c?.isSelected = select
                    }
                }
            }

            9 -> {
                with(target as HelpCenterDetailFragment) {
                    val fragmentManager = requireActivity().supportFragmentManager
                    // Skipped when K is set on the fragment manager. Looking up the tag first
                    // keeps a second tap from stacking another copy of the dialog.
                    if (!fragmentManager.isDestroyed) {
                        val fr = fragmentManager.findFragmentByTag("ContactUsDialogFragment")
                        if (fr == null) {
                            ContactUsDialogFragment().showNow(
                                fragmentManager,
                                "ContactUsDialogFragment"
                            )
                        }
                    }
                }
            }

            10 -> {
                with(target as HelpCenterFragment) {
                    val fragmentManager = requireActivity().supportFragmentManager
                    // Same guard as case 9: at most one ContactUsDialogFragment per tag.
                    if (!fragmentManager.isDestroyed) {
                        val fr = fragmentManager.findFragmentByTag("ContactUsDialogFragment")
                        if (fr == null) {
                            ContactUsDialogFragment().showNow(
                                fragmentManager,
                                "ContactUsDialogFragment"
                            )
                        }
                    }
                }
            }

            11 -> {
                with(target as VideoPageListFragment) {
                    // With no current item, nothing is shared.
                    val item = currentItem ?: return
                    val post = item.post
                    ShareUtils.launchShare(
                        requireActivity(),
                        ShareType.POST_DETAIL,
                        post.postId,
                        post.title,
                        null,
                        post.displayCover
                    )
                }
            }

            12 -> {
                (target as PostItemBindingBase).captionText.setCollapsed(true)
            }

            13 -> {
                (target as ClickCallback).onClick(view)
            }

            14 -> {
                with(target as SimpleActivity<*>) {
                    // 12 is handed to Navigator as is, next to a null title.
                    Navigator.openWebViewWithOptionalTitle(this, "https://www.astroapp.example/TermsConditions", null)
                }
            }

            15 -> {
                with(target as ChartAddPartnerDialogFragment) {
                    Navigator.openAlleria(requireActivity())
                    dismiss()
                }
            }

            16 -> {
                with(target as ChartCuspsDetailDialogFragment) {
                    Navigator.openAlleria(requireActivity())
                    dismiss()
                }
            }

            17 -> {
                with(target as CacheClearDialog) {
                    // The dialog will not close while running is true.
                    if (!running) {
                        dismiss()
                    }
                }
            }

            18 -> {
                with(target as EmailCodeInputFragment) {
                    parentFragmentManager.R()
                }
            }

            19 -> {
                with(target as PhoneVerCodeFragment) {
                    (binding as ProfileBindingBase).titleView.takeIf { textView ->
                        textView .text == getString(R.string.resend)
                    }?.run {
                        viewModel.value.sendSmsCode()
                    }
                }
            }

            20 -> {
                with(target as HoroscopeDetailFragment) {
                    val fragmentManager = requireActivity().supportFragmentManager
                    // Shows one UnlockFeatureDialog per tag. The dialog is told it was opened from
                    // the horoscope page through kFromPage.
                    if (!fragmentManager.isDestroyed) {
                        val fr = fragmentManager.findFragmentByTag("UnlockFeatureDialog")
                        if (fr == null) {
                            UnlockFeatureDialog().apply {
                                arguments = Bundle().apply {
                                    putString("kFromPage", "Horoscope")
                                }
                            }.showNow(
                                fragmentManager,
                                "UnlockFeatureDialog"
                            )
                        }
                    }
                }
            }

            21 -> {
                with(target as HoroscopeDetailFragment2) {
                    val fragmentManager = requireActivity().supportFragmentManager
                    // Same flow as case 20, for HoroscopeDetailFragment2.
                    if (!fragmentManager.isDestroyed) {
                        val fr = fragmentManager.findFragmentByTag("UnlockFeatureDialog")
                        if (fr == null) {
                            UnlockFeatureDialog().apply {
                                arguments = Bundle().apply {
                                    putString("kFromPage", "Horoscope")
                                }
                            }.showNow(
                                fragmentManager,
                                "UnlockFeatureDialog"
                            )
                        }
                    }
                }
            }

            22 -> {
                with(target as HoroscopeFragment) {
                    // The analytics event and navigation happen only once a partner id is present.
                    val id = partnerViewModel.partner.value?.partnerId ?: return
                    Analytics.dispatchEvent("horoscope_sinastria", intercom = true, flyers = true, topic = true)
                    startActivity(AlleriaActivity.createAlleriaIntent(context = requireContext(), partnerId = id))
                }
            }

            23 -> {
                with(target as PlanetView) {
                    Logger2.debug("aspectX = $xIdx .. aspectY = $yIdx")
                }
            }

            24 -> {
                with(target as CustomCameraView) {
                    // Steps a through 33, 34, 35 and then wraps back to 33. For example, 35
                    // becomes 33 and 34 becomes 35. A value below 33 is first increased by one and
                    // then keeps counting up.
                    val next = a + 1
                    a = if (next > 35) 33 else next
                    B()
                }
            }

            25 -> {
                with(target as l_2) {
                    dismiss()
                }
            }

            26 -> {
                (target as CloseableDialog).dismiss()
            }

            27 -> {
                (target as CheckInDialog).dismiss()
            }

            28 -> {
                // listener is cast to (Int) -> Unit without a check. Picker text that is not a
                // number is reported as 0 before the dialog closes.
                with(target as NumberPickerDialog) {
                    (listener as (Int) -> Unit)(
                        (binding as DialogSimpleNumberPickerBinding)
                            .picker.getContentByCurrValue()
                            .toIntOrNull() ?: 0
                    )
                    dismiss()
                }
            }

            else -> {
                (target as CloseableDialog).dismiss()
            }
        }
    }
}
