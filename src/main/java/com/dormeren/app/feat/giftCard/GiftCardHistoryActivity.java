/*
 * Shows the gift card history screen by setting GiftCardHistoryContent.CONTENT as the Compose
 * content after the base onCreate runs.
 */
package com.dormeren.app.feat.giftCard;

import android.os.Bundle;

import com.dormeren.app.base.BaseComposeActivity;

import giftcard.GiftCardHistoryContent;

public final class GiftCardHistoryActivity extends BaseComposeActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, GiftCardHistoryContent.CONTENT);
    }
}
