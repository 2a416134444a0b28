package callbacks

/** The post detail binding's click callback: the bindings' click listener (app.callback.ClickCallback). */
typealias ClickCallback = app.callback.ClickCallback
