/*
 * Abstract data binding holder for a house report item with one button, carrying the HouseReport
 * and PredictionViewModel it is bound to. inflate builds the concrete HouseReportBinding2 from a
 * freshly inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.dormeren.app.ui.predictions.entity.HouseReport;

import app.prediction.PredictionViewModel;

public abstract class HouseReportItemBinding extends androidx.databinding.ViewDataBinding {

    /** The item_cusps_hours layout, bound by HouseReportBinding2. */
    public static HouseReportItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        // attachToParent is passed straight to LayoutInflater, which returns the container itself
        // when it is true, so HouseReportBinding2 receives the item root only when it is false.
        return new HouseReportBinding2(inflater.inflate(com.dormeren.app.R.layout.item_cusps_hours, container, attachToParent));
    }
    public static final int DEFAULT_FLAG = 0;
    public final AppCompatButton button;
    public HouseReport report;
    public PredictionViewModel viewModel;

    public HouseReportItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatButton appCompatButton) {
        // One observable-field slot is reserved in the superclass.
        super(bindingComponent, view, 1);
        this.button = appCompatButton;
    }

    public abstract void setReport(HouseReport houseReport);

    public abstract void setViewModel(PredictionViewModel predictionViewModel);
}
