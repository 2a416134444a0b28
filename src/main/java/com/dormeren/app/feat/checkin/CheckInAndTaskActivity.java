/*
 * Hosts a Compose screen backed by a CheckInViewModel that is created lazily. The constructor
 * chooses the view-model provider based on whether App's activity reference still holds a
 * MainActivity. onCreate sets the Compose content. onPostCreate runs after onCreate; it forces the
 * lazy, passes the view model to observeViewModel and subscribes an ObserverDispatcher to the view
 * model's message LiveData.
 */
package com.dormeren.app.feat.checkin;

import android.os.Bundle;

import app.callbacks2.HomeComposeLambda;
import app.compose.callback.ViewModelFactoryLambda;

import app.checkin.CheckInViewModel;

import com.dormeren.app.App;
import com.dormeren.app.base.ImmersiveActivity;
import com.dormeren.app.ui.home.MainActivity;

import app.dispatch.ObserverDispatcher;

import java.lang.ref.Reference;

import app.lambda.ProviderLambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class CheckInAndTaskActivity extends ImmersiveActivity {


    public static final int INITIAL_STATE = 0;
    /**
     * Holds a kotlin Lazy typed as Object; every use casts it back to Lazy and casts its value to
     * CheckInViewModel.
     */
    public final Object viewModel;


    public CheckInAndTaskActivity() {
        Reference weakReference = App.Companion.getActivityRef();
        MainActivity mainActivity;
        Lazy lazy;
        // If the app-wide reference is null or its MainActivity has been collected, the provider
        // is built from this activity. Otherwise the MainActivity is given to
        // ViewModelFactoryLambda.
        if (weakReference == null || (mainActivity = (MainActivity) weakReference.get()) == null) {
            lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProviderLambda(this, 26));
        }else {
            lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelFactoryLambda(mainActivity, 26));
        }
        // The lazy is built with LazyThreadSafetyMode.NONE, so it is not synchronized; read it only from the main
        // thread.
        viewModel = lazy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComposableLambdaImpl result = new ComposableLambdaImpl(-600601468, true, new HomeComposeLambda(this, 3));
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) result);
    }


    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first getValue call creates the view model. Observing with this activity as
        // lifecycle owner stops delivery once the activity is destroyed.
        observeViewModel(((CheckInViewModel)((Lazy)viewModel).getValue()));
        ((CheckInViewModel)((Lazy)viewModel).getValue()).getMessageLiveData().observe(this,new ObserverDispatcher(this,21));
    }
}
