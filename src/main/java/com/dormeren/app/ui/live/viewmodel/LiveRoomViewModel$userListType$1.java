/*
 * Captures the generic type Map of String to LiveCastUser so Firebase Realtime Database can read a
 * keyed map of live-cast users through a GenericTypeIndicator.
 */
package com.dormeren.app.ui.live.viewmodel;

import com.dormeren.app.ui.live.entity.LiveCastUser;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.Map;

public final class LiveRoomViewModel$userListType$1 extends GenericTypeIndicator<Map<String, ? extends LiveCastUser>> {
}
