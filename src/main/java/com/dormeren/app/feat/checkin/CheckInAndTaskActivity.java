package com.dormeren.app.feat.checkin;

import android.os.Bundle;

import app.callbacks2.HomeComposeLambda;
import app.callbacks2.ViewModelFactoryLambda;

import app.checkin.CheckInViewModel;

import com.dormeren.app.App;
import com.dormeren.app.base.ImmersiveActivity;
import com.dormeren.app.ui.home.MainActivity;

import app.dispatch.ObserverDispatcher;

import java.lang.ref.Reference;

import app.lambda.ProviderLambda;

import n2.a_2;

import app.ui.compose2.e_2;

import z00.g;
import z00.h;

public final class CheckInAndTaskActivity extends ImmersiveActivity {


    public static final int INITIAL_STATE = 0;
    public final Object viewModel;


    public CheckInAndTaskActivity() {
        Reference weakReference = App.activityRef;
        MainActivity mainActivity;
        g lazy;
        // Reuse the view model from the live MainActivity when its weak reference still resolves;
        // otherwise this activity supplies its own provider.
        if (weakReference == null || (mainActivity = (MainActivity) weakReference.get()) == null) {
            lazy = e_2.l(h.NONE, new ProviderLambda(this, 26));
        }else {
            lazy = e_2.l(h.NONE, new ViewModelFactoryLambda(mainActivity, 7));
        }
        // The lazy is built with h.NONE, so it is not synchronized; read it only from the main
        // thread.
        viewModel = lazy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_2 result = new a_2(-600601468, new HomeComposeLambda(this, 3), true);
        c.h.a(this, result);
    }


    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate so the content set in onCreate exists before observers attach; both
        // calls resolve the same lazy instance.
        observeViewModel(((CheckInViewModel)((g)viewModel).getValue()));
        ((CheckInViewModel)((g)viewModel).getValue()).messageLiveData.observe(this,new ObserverDispatcher(this,21));
    }
}
