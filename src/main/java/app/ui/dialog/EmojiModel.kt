package app.ui.dialog

/** One emoji of the comment dialog's emoji grid: the emoji text as it is inserted. */
class EmojiModel(val text: String)
