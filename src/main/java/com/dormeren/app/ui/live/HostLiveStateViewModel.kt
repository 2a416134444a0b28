package com.dormeren.app.ui.live

/** The live screens' name for the room view model whose host state they show. */
typealias HostLiveStateViewModel = app.live.room.LiveRoomViewModel
