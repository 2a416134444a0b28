package com.dormeren.app.feat.course;

import android.os.Bundle;

import c.h;

import app.ui.callbacks.ScreenContent;

import com.dormeren.app.base.BaseComposeActivity;

import n2.a_2;

public final class CreateCourseProductActivity extends BaseComposeActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the intent carries no "kCourse" extra; it is passed on unchanged.
        String course = getIntent().getStringExtra("kCourse");

        a_2 content = new a_2(1523655288, new ScreenContent(this, course, 2), true);
        h.a(this, content);
    }
}
