package com.dormeren.app.ui.predictions.chart

import app.analytics2.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import app.binding.holder.RootProvider
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingActivity
import com.dormeren.app.feat.register.CompleteBirthInfoDialog
import app.databinding.TitleBarFragmentBinding
import app.media2.AppVersion
import app.profile.ui.UserSession
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

/**
 * Tela de exibição do mapa astral natal.
 *
 * Quando os dados de nascimento ainda não foram preenchidos, mostra antes
 * o diálogo para completá-los.
 */
class NatalChartActivity : BaseBindingActivity<TitleBarFragmentBinding>() {

    override fun createBinding(): RootProvider {
        return TitleBarFragmentBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Configura o comportamento das barras de status e navegação.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Bar styles are applied before super.onCreate runs. Keep this order when changing the
        // setup.
        // On Android R and later both bars use the same style. Older versions get a different
        // navigation bar colour value.
        if (AppVersion.isAndroidROrLater)
            enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))
        else
            enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(-16777216, -16777216))
        super.onCreate(savedInstanceState)
    }

    /**
     * Left empty on purpose, because bar styling is already done in onCreate.
     */
    override fun initImmersionBar() {
    }

    override fun setupViews() {
        Analytics.dispatchEvent("mapa_astral", null, true, true, true)
        binding.title.setTitle(getString(R.string.chart))
        // If birth info exists, the chart is shown at once. Otherwise the dialog must be completed
        // first, and its onCompleted callback shows the chart.
        if (UserSession.hasBirthInfo){
            showChartFragment()
            return
        }
        val fragmentManager = supportFragmentManager
        if (!fragmentManager.isDestroyed) {
            // The tag lookup stops a second dialog from being shown when setupViews runs again.
            val fragment = fragmentManager.findFragmentByTag("CompleteBirthInfoDialog")
            if (fragment == null) {
                val dialog = CompleteBirthInfoDialog()
                dialog.onCompleted = { showChartFragment() }
                dialog.showNow(fragmentManager, "CompleteBirthInfoDialog")
            } else {
                (fragment as? CompleteBirthInfoDialog)?.onCompleted = { showChartFragment() }
            }
        }

    }

    /**
     * The chart fragment is added at most once, found by its tag. commitNow attaches it before
     * this method returns.
     */
    fun showChartFragment(){
        val fragmentManager = supportFragmentManager
        if (!fragmentManager.isDestroyed) {
            var fragment = fragmentManager.findFragmentByTag("NatalChartFragment")
            if (fragment == null) {
                fragment = NatalChartFragment().apply {
                    arguments = Bundle().apply {
                        // A null k_id is put in explicitly, and the fragment later reads it back
                        // as interpretationId.
                        this.putString("k_id", null)
                    }
                }
                fragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, fragment, "NatalChartFragment")
                    .commitNow()
            }
        }
    }
}
