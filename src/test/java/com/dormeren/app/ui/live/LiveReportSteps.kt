/*
 * Shared steps for filing a report on a live from a room's header menu. openLiveReport checks that
 * the shown menu has one Report row, taps it, checks the started report intent and returns a
 * set-up ReportActivity controller, which the caller must tear down. sendLiveReport then chooses
 * the first reason, fills in the description and waits for the submitted view.
 */
package com.dormeren.app.ui.live

import android.app.Activity
import android.view.View
import app.ui.dialog.BottomMenuDialog
import app.ui.dialog.MenuItem
import com.dormeren.app.R
import com.dormeren.app.tap
import com.dormeren.app.ui.live.radioLive.RadioRoom.Companion.idleUntil
import com.dormeren.app.ui.report.ReportActivity
import com.dormeren.app.ui.report.ReportDescriptionFragment
import com.dormeren.app.ui.report.ReportReasonFragment
import com.drake.brv.BindingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The live rooms' header menu (livechat.liveReportMenu), shown: its one row, Report, is tapped, and opens the report screen for [channelId]'s live. */
fun openLiveReport(menuDialog: BottomMenuDialog, room: Activity, channelId: String): ActivityController<ReportActivity> {
    assertTrue(menuDialog.isShowing)
    val menu = menuDialog.binding.menuList
    // Rows are bound asynchronously, so the test waits until row 0 has a view holder before
    // tapping it.
    idleUntil { menu.findViewHolderForAdapterPosition(0) != null }
    // single() also fails if the menu holds more than the Report row.
    assertEquals(R.string.report_verb, ((menu.adapter as BindingAdapter).models!!.single() as MenuItem).id)
    menu.findViewHolderForAdapterPosition(0)!!.itemView.tap()

    // nextStartedActivity consumes the intent, so the room has started nothing else before this
    // call.
    val intent = shadowOf(room).nextStartedActivity
    assertEquals(ReportActivity::class.java.name, intent.component!!.className)
    assertEquals("live", intent.getStringExtra("k_report_type"))
    assertEquals(channelId, intent.getStringExtra("k_report_obj_id"))
    return Robolectric.buildActivity(ReportActivity::class.java, intent).setup()
}

/** The report screen's first reason is picked and [text] sent; the sheet shows its thanks only once report/operate has answered OK. */
fun sendLiveReport(report: ReportActivity, text: String) {
    val reasons = report.supportFragmentManager.findFragmentByTag("ReportReasonFragment") as ReportReasonFragment
    val list = reasons.binding.fragmentRecyclerView
    idleUntil { list.findViewHolderForAdapterPosition(0) != null }
    // The tap goes to the row's item_layout view, not to the row itself.
    list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.item_layout)!!.tap()
    idleUntil { report.supportFragmentManager.findFragmentByTag("ReportDescriptionFragment")?.isResumed == true }
    val description = report.supportFragmentManager.findFragmentByTag("ReportDescriptionFragment") as ReportDescriptionFragment
    description.binding.etReportDescription.setText(text)
    description.binding.btnCommit.tap()
    // The thanks view's visibility is the only sign the send finished; it stays hidden until the
    // server has answered.
    idleUntil { description.binding.submittedLayout.visibility == View.VISIBLE }
}
