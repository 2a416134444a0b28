package follow

/** The post detail binding's follow handler: the screen's author view model (PostDetailBinding.setAuthor). */
typealias FollowHandler = app.data.repo.FriendshipViewModel
