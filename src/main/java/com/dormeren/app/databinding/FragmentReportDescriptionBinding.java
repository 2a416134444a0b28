/*
 * View binding for the report-description screen, covering the reason input, title, description
 * field and submit button, plus the submitted layout and its finish button. inflate inflates
 * unattached, adds the root to the parent only when asked, and hands it to bind. bind looks up
 * every view by id below the root.
 */
package com.dormeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;

/**
 * View binding of fragment_report_description: the reason input with its submit button, and the
 * submitted view with its finish button.
 */
public final class FragmentReportDescriptionBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout reasonInputLayout;
    public final AppCompatTextView reportReasonTitle;
    public final AppCompatEditText etReportDescription;
    public final AppCompatButton btnCommit;
    public final LinearLayout submittedLayout;
    public final AppCompatButton reportFinish;

    private FragmentReportDescriptionBinding(FrameLayout rootView, LinearLayout reasonInputLayout, AppCompatTextView reportReasonTitle,
            AppCompatEditText etReportDescription, AppCompatButton btnCommit, LinearLayout submittedLayout, AppCompatButton reportFinish) {
        this.rootView = rootView;
        this.reasonInputLayout = reasonInputLayout;
        this.reportReasonTitle = reportReasonTitle;
        this.etReportDescription = etReportDescription;
        this.btnCommit = btnCommit;
        this.submittedLayout = submittedLayout;
        this.reportFinish = reportFinish;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it.
     */
    public static FragmentReportDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params, while attachment stays with the addView below.
        View root = inflater.inflate(R.layout.fragment_report_description, parent, false);
        if (attachToParent) parent.addView(root);
        // Going through bind means a root inflated any other way from this layout is bound the
        // same way.
        return bind(root);
    }

    public static FragmentReportDescriptionBinding bind(View root) {
        // The root must be a FrameLayout or the cast throws ClassCastException; each view is
        // searched for by id below the root, and an id the layout lacks leaves its field null.
        return new FragmentReportDescriptionBinding((FrameLayout) root,
                ViewBindings.findChildViewById(root, R.id.reasonInputLayout),
                ViewBindings.findChildViewById(root, R.id.reportReasonTitle),
                ViewBindings.findChildViewById(root, R.id.etReportDescription),
                ViewBindings.findChildViewById(root, R.id.btnCommit),
                ViewBindings.findChildViewById(root, R.id.submittedLayout),
                ViewBindings.findChildViewById(root, R.id.reportFinish));
    }
}
