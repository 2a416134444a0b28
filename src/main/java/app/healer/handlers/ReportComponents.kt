package app.healer.handlers

import app.healer.HealerQuery
import com.dormeren.app.R

/** Texts of the healer's service tabs. */
object ReportComponents {
    /** The tab title of a kind of service: products and readings, one-on-one sessions, group sessions. */
    fun titleRes(query: HealerQuery): Int = when (query) {
        HealerQuery.Recommended -> R.string.products
        HealerQuery.Nearby -> R.string.one_on_one
        HealerQuery.All -> R.string.group_session
    }
}
