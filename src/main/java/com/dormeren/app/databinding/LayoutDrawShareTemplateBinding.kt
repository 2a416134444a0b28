package com.dormeren.app.databinding

/** The share template's binding (layout_draw_share_template) is [app.databinding.PredictionItemBinding]. */
typealias LayoutDrawShareTemplateBinding = app.databinding.PredictionItemBinding
