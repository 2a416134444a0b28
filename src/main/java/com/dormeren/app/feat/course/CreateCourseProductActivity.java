/*
 * Shows the course creation form in Compose, passing the "kCourse" intent extra to
 * CreateCourseForm.screen.
 */
package com.dormeren.app.feat.course;

import android.os.Bundle;



import com.dormeren.app.base.BaseComposeActivity;

import androidx.activity.compose.ComponentActivityKt;

import course.CreateCourseForm;

public final class CreateCourseProductActivity extends BaseComposeActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and that null is passed on as is.
        String course = getIntent().getStringExtra("kCourse");

        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) CreateCourseForm.INSTANCE.screen(this, course));
    }
}
