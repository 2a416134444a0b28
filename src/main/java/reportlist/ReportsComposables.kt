/*
 * The object delegates invoke to the content lambda cast to the (Composer, Int) -> Unit shape, so
 * it can be passed wherever that function type is taken. The lambda runs renderTabs inside a Koin
 * context.
 */
package reportlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.report.detail.renderTabs
import org.koin.androidx.compose.KoinAndroidContext

/** ReportsActivity's content: the reports screen's tabs (practices and reports), as the activity sets it. */
@Suppress("UNCHECKED_CAST")
object ReportsComposables : (Composer, Int) -> Unit by (content as (Composer, Int) -> Unit)

private val content: @Composable () -> Unit = { KoinAndroidContext { renderTabs() } }
