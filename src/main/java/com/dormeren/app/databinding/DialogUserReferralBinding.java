/*
 * View binding for the referral dialog. inflate always inflates the layout unattached and adds it
 * to the parent only when asked. It then looks up the referral text and share button by id below
 * the root.
 */
package com.dormeren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeren.app.R;

/**
 * View binding of dialog_user_referral: the referral text and the share button.
 */
public final class DialogUserReferralBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatTextView userReferralText;
    public final AppCompatButton shareButton;

    /**
     * Private, so instances come only from inflate.
     */
    private DialogUserReferralBinding(LinearLayout rootView, AppCompatTextView userReferralText, AppCompatButton shareButton) {
        this.rootView = rootView;
        this.userReferralText = userReferralText;
        this.shareButton = shareButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogUserReferralBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUserReferralBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params; the addView below decides attachment, and attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_user_referral, parent, false);
        if (attachToParent) parent.addView(root);
        // findChildViewById returns null for an id the layout lacks, leaving that field null; the
        // cast throws unless the layout's root is a LinearLayout.
        return new DialogUserReferralBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.userReferralText),
                ViewBindings.findChildViewById(root, R.id.shareButton));
    }
}
