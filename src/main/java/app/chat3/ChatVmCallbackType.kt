package app.chat3

/** What a finished voice recording is handed to: its file path and length in ms (sendVoiceAction gives one). */
typealias ChatVmCallback = (String?, Long) -> Unit
