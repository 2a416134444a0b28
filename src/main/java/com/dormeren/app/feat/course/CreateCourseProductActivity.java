package com.dormeren.app.feat.course;

import android.os.Bundle;



import com.dormeren.app.base.BaseComposeActivity;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class CreateCourseProductActivity extends BaseComposeActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the intent carries no "kCourse" extra; it is passed on unchanged.
        String course = getIntent().getStringExtra("kCourse");

        // content: app/ui/callbacks/ScreenContent kind 2 (decompiled Compose body) left out (can't compile; README)
    }
}
