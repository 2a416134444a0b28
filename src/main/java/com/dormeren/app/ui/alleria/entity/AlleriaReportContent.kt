package com.dormeren.app.ui.alleria.entity

import androidx.annotation.Keep

/**
 * One section of a alleria report. The title may be null, but the description may not.
 */
@Keep
data class AlleriaReportContent(
  var title: String? = "",
  var description: String = "",
)
