/*
 * Declares a live-room screen that adds nothing to what BaseLiveActivity already provides.
 */
package com.dormeren.app.ui.live.radioLive;

import com.dormeren.app.ui.live.BaseLiveActivity;

public final class RadioLiveActivity extends BaseLiveActivity {
}
