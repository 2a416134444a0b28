/*
 * Shows a Compose contact-list screen for starting a conversation. onCreate runs the
 * ImmersiveActivity setup, then installs the contact list composable, wrapped by
 * KoinScreenContent, as the window content.
 */
package com.dormeren.app.ui.message.newMessage;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import com.dormeren.app.base.ImmersiveActivity;

import app.chart.coroutines.ContactListComposables;
import app.chart.coroutines.KoinScreenContent;

public final class NewConversationActivity extends ImmersiveActivity {
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The null argument means no parent composition context, so the wrapped lambda becomes the
        // activity's root content.
        ComponentActivityKt.setContent(this, null, KoinScreenContent.of((kotlin.jvm.functions.Function2) ContactListComposables.CONTACT_LIST_COMPOSABLE));
    }
}
