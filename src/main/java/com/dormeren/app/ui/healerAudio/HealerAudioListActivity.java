/*
 * Shows a list screen built with Compose and inflated into a ComposeView. Construction picks which
 * activity the lazy content source is built from: the MainActivity held by App when it is still
 * alive, otherwise this activity. onCreate then builds the view, sets healerAudioListContent as
 * its content, gives it the bg_main background and makes it the whole content view.
 */
package com.dormeren.app.ui.healerAudio;

import android.os.Bundle;

import androidx.compose.ui.platform.ComposeView;


import com.dormeren.app.App;
import com.dormeren.app.R;
import com.dormeren.app.base.BaseActivity;
import com.dormeren.app.ui.home.MainActivity;

import app.compose.callback.ViewModelFactoryLambda;

import java.lang.ref.Reference;

import app.ui.album.ActivityOwnerLambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class HealerAudioListActivity extends BaseActivity {

    public final Object contentLazy;

    public HealerAudioListActivity() {
        MainActivity mainActivity;
        Lazy lazy;
        Reference reference = App.Companion.getMainActivityRef();
        // Build from the running MainActivity if there is one, else from this activity.
        if (reference != null && (mainActivity = (MainActivity) reference.get()) != null) {
            lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactoryLambda(mainActivity, 16));
        } else {
            lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ActivityOwnerLambda(this, 25));
        }
        this.contentLazy = lazy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComposeView composeView = new ComposeView(this);
        composeView.setContent(healeraudio.HealerAudioListKt.healerAudioListContent(this));
        // The background goes on the ComposeView itself, so it shows wherever the composable
        // content draws nothing.
        composeView.setBackgroundResource(R.drawable.bg_main);
        setContentView(composeView);
    }
}
