package com.dormeren.app.base

import androidx.viewbinding.ViewBinding

/** The bottom sheet whose view is its binding: the callers' name for [SimpleBottomDialog]. */
typealias BaseBindingBottomFragment<B> = SimpleBottomDialog<B>
