/*
 * Hosts BirthChartFragment in a window drawn edge to edge. The system bar styles are applied in
 * onCreate before the base class runs, and the base window setup is replaced by an empty
 * configureWindow.
 */
package com.dormeren.app.ui.predictions.chart

import android.graphics.Color as AndroidColor
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.dormeren.app.base.FragmentRootActivity
import app.media2.AppVersion

/**
 * Activity to view full birth chart data
 */
class ChartActivity : FragmentRootActivity() {

    /**
     * An existing fragment under this tag is reused, so recreation never stacks a second chart.
     */
    override fun showInitialFragment() {
        // Create fragment if it doesn't already exist
        if (supportFragmentManager.isDestroyed) return
        val found = supportFragmentManager.findFragmentByTag("BirthChartFragment")
        if (found != null) {
            val found1 = found as? BirthChartFragment
            return
        }
        // Create and add fragment to activity
        val targetFragment = BirthChartFragment()
        supportFragmentManager.beginTransaction().apply {
            add(fragmentContainerId, targetFragment, "BirthChartFragment")
            disallowAddToBackStack()
            commit()
        }
    }


    /**
     * Empty override, so the base class's own window setup does not run and cannot undo the
     * edge-to-edge styles.
     */
    override fun configureWindow() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On Android R and later only the navigation bar is set fully transparent, and the status
        // bar keeps the default style.
        if (AppVersion.isAndroidROrLater) {
            enableEdgeToEdge(
                navigationBarStyle = SystemBarStyle.auto(
                    lightScrim = AndroidColor.TRANSPARENT,
                    darkScrim = AndroidColor.TRANSPARENT,
                )
            )
        } else {
            // Before R the status bar is transparent while the navigation bar gets a black scrim
            // in both light and dark themes.
            enableEdgeToEdge(
                SystemBarStyle.auto(
                    lightScrim = AndroidColor.TRANSPARENT,
                    darkScrim = AndroidColor.TRANSPARENT,
                ),
                SystemBarStyle.auto(
                    lightScrim = AndroidColor.BLACK,
                    darkScrim = AndroidColor.BLACK,
                ),
            )
        }
        // The styles are applied before super.onCreate, ahead of the base class's own setup.
        super.onCreate(savedInstanceState)
    }

}
