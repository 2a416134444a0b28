/*
 * Shows the address manager as Compose content on an edge-to-edge screen.
 */
package com.dormeren.app.feat.addressManager;


import android.os.Bundle;

import com.dormeren.app.base.ImmersiveActivity;

public final class AddressManagerActivity extends ImmersiveActivity {

    public boolean pickMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate and before setContent, so the content built from this activity
        // sees it; a missing keyPick extra gives false.
        this.pickMode = getIntent().getBooleanExtra("keyPick", false);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, forms.FormComposables.content(this));
    }
}
