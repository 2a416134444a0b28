package com.dormeren.app.base

/** The binding bottom sheet under the name some callers use: the same class as [SimpleBottomDialog]. */
typealias BaseBindingBottomFragment<B> = SimpleBottomDialog<B>
