/*
 * View binding for the report-reason screen: a title of what is reported and the list of reasons.
 * inflate inflates unattached, adds the root to the parent only when asked, and looks up both
 * views by id below the root.
 */
package com.dormeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;

/**
 * View binding of fragment_report_reason: what is being reported, above the list of reasons.
 */
public final class FragmentReportReasonBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView tvReportWhat;
    public final RecyclerView fragmentRecyclerView;

    /**
     * Private, so instances come only from inflate.
     */
    private FragmentReportReasonBinding(LinearLayout rootView, AppCompatTextView tvReportWhat, RecyclerView fragmentRecyclerView) {
        this.rootView = rootView;
        this.tvReportWhat = tvReportWhat;
        this.fragmentRecyclerView = fragmentRecyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentReportReasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params; attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.fragment_report_reason, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast throws unless the layout's root is a LinearLayout; an id the layout lacks
        // leaves its field null.
        return new FragmentReportReasonBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.tvReportWhat),
                ViewBindings.findChildViewById(root, R.id.fragmentRecyclerView));
    }
}
