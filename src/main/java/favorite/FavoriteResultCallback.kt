package favorite

/** The favourite toggle's result (kind 1 tells the other screens of the post, "k_post_favorite"): app.viewmodel.PostActionCallback. */
typealias FavoriteResultCallback = app.viewmodel.PostActionCallback
