/*
 * Hosts the horoscope screen inside a title-bar layout and gates it on a signed-in user. Setup
 * sends an analytics event and sets the title. It then either adds the horoscope page at once or
 * first shows the birth-info dialog, whose onCompleted callback adds the page. Both the dialog and
 * the page are looked up by tag before being created, so running setup again does not stack
 * duplicates.
 */
package com.dormeren.app.ui.predictions.horoscope

import android.view.LayoutInflater
import app.analytics2.Analytics
import app.binding.holder.RootProvider
import app.databinding.TitleBarFragmentBinding
import app.profile.ui.UserSession
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingActivity
import com.dormeren.app.feat.register.CompleteBirthInfoDialog

class HoroscopeActivity : BaseBindingActivity<TitleBarFragmentBinding>()
{
    @Override
    override fun createBinding() : RootProvider = TitleBarFragmentBinding.inflate(LayoutInflater.from(this))

    @Override
    override fun setupViews()
    {
        Analytics.dispatchEvent("forecast_horo", null, true, true, true)
        binding!!.title.setTitle(getString(R.string.horoscope))

        // A non-null current user goes straight to the page. Otherwise the page appears only after
        // the birth-info dialog completes.
        if (UserSession.getCurrentUser() != null) showHoroscopeFragment()
        else
        {
            // When a dialog with this tag already exists, only its onCompleted is reassigned, so
            // that completing it adds the page through this activity instance.
            val fragmentManager = supportFragmentManager
            // Show the birth info dialog only once and only while the manager is alive
            if (!fragmentManager.isDestroyed && fragmentManager.findFragmentByTag("CompleteBirthInfoDialog") == null)
            {
                val dialog = CompleteBirthInfoDialog()
                dialog.onCompleted = { showHoroscopeFragment() }
                // showNow commits synchronously, so a later findFragmentByTag call finds the
                // dialog at once.
                dialog.showNow(fragmentManager, "CompleteBirthInfoDialog")
            }
            else if (!fragmentManager.isDestroyed)
            {
                (fragmentManager.findFragmentByTag("CompleteBirthInfoDialog") as? CompleteBirthInfoDialog)?.onCompleted = { showHoroscopeFragment() }
            }
        }
    }

    /**
     * Adds HoroscopeFragment to fragmentContainer at most once. commitNow runs the transaction
     * immediately, so a second call finds the tag and does nothing. If the fragment manager is
     * destroyed, nothing happens.
     */
    fun showHoroscopeFragment()
    {
        val fragmentContainer = R.id.fragmentContainer
        val fragmentManager = supportFragmentManager
        if (!fragmentManager.isDestroyed && fragmentManager.findFragmentByTag("HoroscopeFragment") == null)
        {
            val fragment = HoroscopeFragment()
            fragmentManager.beginTransaction()
                .add(fragmentContainer, fragment, "HoroscopeFragment")
                .commitNow()
        }
    }
}
