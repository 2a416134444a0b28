package viewmodel

/** The post detail binding's post view model: the screen's comments view model (PostDetailBinding.setComments). */
typealias PostViewModel = app.flow3.PostCommentViewModel
