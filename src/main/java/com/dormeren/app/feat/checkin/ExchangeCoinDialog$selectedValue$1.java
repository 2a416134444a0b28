/*
 * An ObservableInt starting at 0. Each set stores the value through the superclass first, then
 * asks the owning ExchangeCoinDialog to refresh its amount text.
 */
package com.dormeren.app.feat.checkin;

import androidx.databinding.ObservableInt;

import app.checkin.ExchangeCoinDialog;

public final class ExchangeCoinDialog$selectedValue$1 extends ObservableInt {
    public final ExchangeCoinDialog dialog;
    public ExchangeCoinDialog$selectedValue$1(ExchangeCoinDialog dialog) {
        super(0);
        this.dialog=dialog;
    }

    @Override
    public final void set(int value) {
        super.set(value);
        int state = ExchangeCoinDialog.STATE;
        dialog.updateAmountText();
    }
}
