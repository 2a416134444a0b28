package app.notification2

import com.dormeren.app.feat.oneSignal.OneSignalMsgClickListener
import com.dormeren.app.feat.oneSignal.entity.OneSignalEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

    private suspend fun OneSignalClickDelay(scope: CoroutineScope,clickListener:OneSignalMsgClickListener,event:OneSignalEvent) {
        // Wait one second before forwarding the click.
        delay(1000L)
        // The scope may have been cancelled during the one-second delay; the click is only
        // forwarded while it is still active.
        if(scope.isActive){ // Current scope is alive
            clickListener.startActivity(event);
        }
    }
