package com.dormeren.app.ui.home.v2.live

/** The home live tab's view model: the feed's broadcast and discover lists (live.feed). */
typealias HomeLiveViewModel = live.feed.LiveViewModel
