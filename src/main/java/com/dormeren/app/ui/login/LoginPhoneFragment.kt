/*
 * Builds the login entry screen: a three-page onboarding pager with an indicator, a tab layout
 * whose selected position is stored in the activity-scoped LoginViewModel, and a row of sign-in
 * buttons. Five buttons pass this fragment and a numeric code to LoginPhoneClickListener, while
 * the title view starts the Google credential request and the filter panel calls the view model's
 * Facebook login directly. The terms check box gates the Google path through validateTerms. The
 * view model's resource stream drives formEnabled, which the binding receives through setLoading.
 */
package com.dormeren.app.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.credentials.CredentialManager
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.lifecycleScope
import app.databinding.OnboardingLoginBinding
import app.databinding.TabbedPagerBaseBinding
import app.login.LoginViewModel
import app.sizes.SizeInfo
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.drake.brv.BindingAdapter
import com.google.android.material.tabs.TabLayout
import dimens.dp
import kotlinx.coroutines.launch
import app.login.handlers.googleSignInCoroutine
import app.login.handlers.LoginPhoneClickListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import textspan.setDrawableContainerHalfAlpha
import viewpager.disableTouchEvent

class LoginPhoneFragment : BaseBindingFragment<TabbedPagerBaseBinding>() {
    /**
     * Scoped to the activity, so other fragments of the same activity share this tabState and
     * resourceLive.
     */
    val viewModel: LoginViewModel by activityViewModel()
    /**
     * Starts true; once the view exists, it is true only while the latest resource reports loading
     * == false.
     */
    val formEnabled = ObservableBoolean(true)
    /**
     * Loaded on first use, which is the first failed terms check, when the fragment is attached
     * and requireContext succeeds.
     */
    private val shakeAnimation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TabbedPagerBaseBinding {
        return OnboardingLoginBinding(inflater.inflate(R.layout.fragment_login_phone, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.onboardingGuid.apply {
            disableTouchEvent()
        }
        binding.setLoading(formEnabled)
        binding.setTabState(viewModel)
        binding.footerPanel.setOnClickListener {
        }

        binding.filterPanel.setOnClickListener {
            loginWithFacebook()
        }
        binding.onboardingGuid.adapter = BindingAdapter().apply {
            addType<SizeInfo>(R.layout.layout_onboarding)
            models = listOf(
                SizeInfo(
                    R.string.stay_spiritually_charged_and_healed,
                    R.drawable.ic_onboarding_step1
                ),
                SizeInfo(
                    R.string.stay_connected_with_like_minded_community,
                    R.drawable.ic_onboarding_step2
                ),
                SizeInfo(
                    R.string.achieve_balance_and_inner_peace_you_are_not_alone,
                    R.drawable.ic_onboarding_step3
                ),
            )
        }

        // The selected dot is 28 dp wide and the others are 12 dp; the pager already holds its
        // three pages when the indicator is linked to it.
        binding.indicatorView.let { indicator ->
            indicator.setCheckedSlideWidth(28f.dp)
            indicator.setNormalSlideWidth(12f.dp)
            indicator.setupWithViewPager(binding.onboardingGuid)
        }
        binding.titleView.setOnClickListener {
            // The Google credential request starts only when validateTerms passes.
            if (validateTerms()) {
                requestCredentials()
            }
        }
        binding.confirmButton.setOnClickListener(LoginPhoneClickListener(this, 3))

        binding.termsAndPolicy.setDrawableContainerHalfAlpha()
        // A null resource or null data yields false, so the form counts as busy until a resource
        // reports loading == false; for example, loading true sets false and loading false sets
        // true.
        viewModel.resourceLive.observe(viewLifecycleOwner) { formEnabled.set(it?.data?.loading == false) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is stored as position 0.
                viewModel.tabState.setValue(tab?.position ?: 0)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The phone and e-mail buttons pick the sign-in way.
        binding.phoneLoginSmall.setOnClickListener(LoginPhoneClickListener(this, 0))
        binding.emailLoginSmall.setOnClickListener(LoginPhoneClickListener(this, 1))
        binding.privacyLayout.setOnClickListener {
        }
        binding.facebookLoginSmall.setOnClickListener(LoginPhoneClickListener(this, 5))

        binding.googleLoginSmall.setOnClickListener(LoginPhoneClickListener(this, 4))
    }

    fun validateTerms(): Boolean {
        // When the box is unchecked, the e-mail button shakes and the caller gets false, so no
        // login starts.
        if (binding.agreeCheckBox.isChecked) return true
        else {
            binding.emailLoginSmall.startAnimation(shakeAnimation)
            return false
        }
    }

    override fun onResume() {
        super.onResume()
        // A saved tab state of 2 selects the second tab again
        viewModel.tabState.value?.let { position ->
            if (position == 2) {
                // If index 1 was not already selected, selecting it fires onTabSelected above,
                // which then stores 1 in tabState.
                binding.tabLayout.getTabAt(1)?.select()
            }
        }
    }

    fun loginWithFacebook() {
        viewModel.loginWithFacebook(this)
    }

    fun requestCredentials() {
        setLoading(true)
        val credentialManager = CredentialManager.create(requireContext())
        // lifecycleScope ties the sign-in coroutine to the fragment, so the coroutine is cancelled
        // when the fragment is destroyed; each call creates a new CredentialManager.
        lifecycleScope.launch {
            googleSignInCoroutine(credentialManager)
        }
    }
}
