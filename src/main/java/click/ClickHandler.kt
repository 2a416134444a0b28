package click

/** The post detail binding's click handler: the bindings' handler (app.ui.toggle.ClickHandler). */
typealias ClickHandler = app.ui.toggle.ClickHandler
