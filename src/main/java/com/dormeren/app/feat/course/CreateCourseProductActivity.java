package com.dormeren.app.feat.course;

import android.os.Bundle;


import app.ui.callbacks.ScreenContent;

import com.dormeren.app.base.BaseComposeActivity;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class CreateCourseProductActivity extends BaseComposeActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the intent carries no "kCourse" extra; it is passed on unchanged.
        String course = getIntent().getStringExtra("kCourse");

        ComposableLambdaImpl content = new ComposableLambdaImpl(1523655288, true, new ScreenContent(this, course, 2));
        androidx.activity.compose.ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) content);
    }
}
