package com.dormeren.app.ui;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;

import com.dormeren.app.base.BaseActivity;

/**
 * Hosts a single shared Compose content lambda, so the activity itself holds no state.
 */
public final class GalleryActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets content after super.onCreate so the base activity setup runs first.
        // content: app/ui/compose/DefaultLambdas.contentPreviewLambda (PreviewContent, its gallery composable i3/c_2/e written nowhere) left out (can't compile; README)
    }
}
