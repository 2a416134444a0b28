/*
 * Routes view clicks to screen-specific actions. One listener class serves many screens: the
 * constructor's caseId picks which branch of onClick runs, and target is the object that branch
 * casts to and acts on. Each branch casts target to exactly one expected type, so a listener built
 * with a mismatched target and caseId throws ClassCastException on click. Branches share no state
 * across instances or clicks. Any caseId without its own branch, including 1, 8, 24 and 25, falls
 * through to dismissing a CloseableDialog.
 */
package app.dispatch2

import android.os.Bundle
import android.view.View
import app.analytics2.Analytics
import app.checkin.showCheckInDialog
import app.checkin.ExchangeCoinDialog
import app.callback.ClickCallback
import app.common.CloseableDialog
import app.databinding.DialogSimpleNumberPickerBinding
import app.databinding.PostItemBindingBase
import app.databinding.ProfileBindingBase
import app.databinding.SearchListBinding5
import app.databinding.StatePickerBinding
import app.databinding.AlleriaBinding3
import app.share.shareViewAsImage
import app.dialog.CancelableDialog
import logging.Logger2 as Logger
import app.media2.Navigator
import app.settings.actions.CacheClearDialog
import app.share.ShareTypePostDetail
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

/**
 * target is typed Any and only narrowed inside onClick, so pairing it with the right caseId is up
 * to whoever builds the listener; both values are fixed at construction.
 */
class ClickDispatcher(val target: Any, val caseId: Int) :
    View.OnClickListener {

    /**
     * The clicked view is read only by case 13, which forwards it; every other branch acts on
     * target alone.
     */
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                with(target as TopUpStarsDialog) {
                    requireActivity().showCheckInDialog(1)
                }
            }

            // kind 1: Material SideSheetDialog cancel-on-touch-outside internals, left out (can't compile; README)

            2 -> {
                with(target as LocationPickerDialog) {
                    // If the locations LiveData has no value yet, the click returns early and the
                    // dialog stays open.
                    val stateList = viewModel.locationsLive.value ?: return
                    // The third picker's value is taken as a position in the state list, not as a
                    // state itself.
                    val position = (binding as StatePickerBinding).thirdPicker.value

                    // The bounds check means a picker value outside the list, such as 5 with a
                    // three-entry list, fires no callback and leaves the dialog open.
                    if (position in stateList.indices) {
                        // onLocationSelected is nullable, so with no listener set the dialog is
                        // still dismissed.
                        onLocationSelected?.invoke(stateList[position])
                        dismiss()
                    }
                }
            }

            3 -> {
                with(target as LoginVerificationFragment) {
                    val value = viewModel.verifyType.value
                    // Only a verifyType of exactly 1 selects phone verification; null or any other
                    // value, such as 0 or 2, falls back to email.
                    if (value == null || value != 1) {
                        viewModel.verifyByEmail()
                    } else {
                        viewModel.verifyByPhone()
                    }
                }
            }

            4 -> {
                with(target as PostCommentsDialog) {
                    // The dialog's parentId is what gets passed as the comment's postId.
                    val value = parentId
                    // A null keyword is sent as an empty string. The keyword is cleared right
                    // after addComment is called, whatever the outcome of that call.
                    viewModel.addComment(
                        content = (binding as SearchListBinding5).keyword ?: "",
                        postId = value
                    )
                    (binding as SearchListBinding5).setKeyword("")
                }
            }

            5 -> {
                (target as CancelableDialog).cancel()
            }

            6 -> {
                with(target as StoryBrowserFragment) {
                    // activity is nullable here, so a click after the fragment has detached does
                    // nothing.
                    activity?.finish()
                }
            }

            7 -> {
                with(target as AlleriaInfoActivity) {
                    // Renders the binding's container view to an image for sharing, passing the
                    // given value as backgroundResId.
                    shareViewAsImage(
                        (binding as AlleriaBinding3).container,
                        backgroundResId = -12829537
                    )
                }
            }

            // kind 8: camera-scan BaseCameraScanActivity torch toggle internals, left out (can't compile; README)

            9 -> {
                // Cases 9 and 10 run identical steps from two different help-center fragments.
                with(target as HelpCenterDetailFragment) {
                    val fragmentManager = requireActivity().supportFragmentManager
                    // Nothing is shown once the activity's fragment manager has been destroyed.
                    if (!fragmentManager.isDestroyed) {
                        // The tag lookup stops repeated taps from stacking several contact
                        // dialogs. showNow commits synchronously, so the tag is already findable
                        // on the very next click.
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
                    // Nothing is shared until the pager has a current item.
                    val item = currentItem ?: return
                    val post = item.post
                    // Shares the current post as a post-detail share type, built from its id,
                    // title and display cover.
                    ShareUtils.launchShare(
                        requireActivity(),
                        ShareTypePostDetail,
                        post.postId,
                        post.title,
                        null,
                        post.displayCover
                    )
                }
            }

            // Here target is a post item binding rather than a screen; the click collapses its
            // caption text.
            12 -> {
                (target as PostItemBindingBase).captionText.setCollapsed(true)
            }

            // Hands the click, with the original view, to a ClickCallback.
            13 -> {
                (target as ClickCallback).onClick(view)
            }

            14 -> {
                with(target as SimpleActivity<*>) {
                    // Opens the terms-and-conditions page in a web view, with no title passed.
                    Navigator.openWebViewWithOptionalTitle(this, "https://www.astroapp.example/TermsConditions", null)
                }
            }

            // Cases 15 and 16 differ only in the dialog type. Each opens the Alleria screen from
            // the host activity and then dismisses itself.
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
                    // While the cache clear is running the click is ignored, so the dialog stays
                    // open until the operation ends.
                    if (!running) {
                        dismiss()
                    }
                }
            }

            18 -> {
                with(target as EmailCodeInputFragment) {
                    // Returns to the previous entry on the parent fragment manager's back stack.
                    parentFragmentManager.popBackStack()
                }
            }

            19 -> {
                // The SMS code is requested again only when the title view currently shows the
                // resend string; with any other text, the click is a no-op.
                with(target as PhoneVerCodeFragment) {
                    (binding as ProfileBindingBase).titleView.takeIf { textView ->
                        textView .text == getString(R.string.resend)
                    }?.run {
                        viewModel.sendSmsCode()
                    }
                }
            }

            20 -> {
                // Cases 20 and 21 are identical apart from the fragment type. Both show at most
                // one UnlockFeatureDialog, using the same tag check and destroyed-manager guard as
                // the contact dialog.
                with(target as HoroscopeDetailFragment) {
                    val fragmentManager = requireActivity().supportFragmentManager
                    if (!fragmentManager.isDestroyed) {
                        val fr = fragmentManager.findFragmentByTag("UnlockFeatureDialog")
                        if (fr == null) {
                            // The origin page is handed to the dialog through its arguments under
                            // the kFromPage key.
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
                    // Without a selected partner, neither the analytics event nor the navigation
                    // happens.
                    val id = partnerViewModel.selectedPartner.value?.partnerId ?: return
                    // The event is dispatched before startActivity, so it is recorded even if the
                    // launch throws.
                    Analytics.dispatchEvent("horoscope_sinastria", null, true, true, true)
                    startActivity(AlleriaActivity.createAlleriaIntent(context = requireContext(), partnerId = id))
                }
            }

            23 -> {
                with(target as PlanetView) {
                    // Only logs the view's two aspect indices; no state changes.
                    Logger.debug("aspectX = $xIdx .. aspectY = $yIdx")
                }
            }

            // kinds 24 and 25: PictureSelector CustomCameraView flash-mode and Facebook login dialog internals, left out (can't compile; README)

            26 -> {
                (target as CloseableDialog).dismiss()
            }

            27 -> {
                (target as ExchangeCoinDialog).dismiss()
            }

            28 -> {
                // The listener is cast to an Int callback. It receives the picker's current
                // content parsed as an integer, and text that is not a valid integer yields 0.
                with(target as NumberPickerDialog) {
                    (listener as (Int) -> Unit)(
                        (binding as DialogSimpleNumberPickerBinding)
                            .picker.getContentByCurrValue()
                            .toIntOrNull() ?: 0
                    )
                    // The dialog closes only after the listener has returned.
                    dismiss()
                }
            }

            else -> {
                (target as CloseableDialog).dismiss()
            }
        }
    }
}
