package app.databinding

/** The rank list's banner row binding (item_banner_rank: the top three) is [ItemCardBinding]. */
typealias ItemBannerRankBinding = ItemCardBinding
