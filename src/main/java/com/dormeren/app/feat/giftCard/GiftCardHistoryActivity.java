package com.dormeren.app.feat.giftCard;

import android.os.Bundle;

import c.h;

import com.dormeren.app.base.BaseComposeActivity;

import giftcard.GiftCardHistoryContent;

public final class GiftCardHistoryActivity extends BaseComposeActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen content is a shared constant, so this activity keeps no state of its own.
        h.a(this, GiftCardHistoryContent.CONTENT);
    }
}
