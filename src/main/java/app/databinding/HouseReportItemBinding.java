package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.dormeren.app.ui.predictions.entity.HouseReport;

import app.prediction.PredictionViewModel;

/**
 * Base for a house report row; one observed slot, with report and view model set by the generated
 * subclass.
 */
public abstract class HouseReportItemBinding extends androidx.databinding.r_2 {
    public static final int DEFAULT_FLAG = 0;
    public final AppCompatButton button;
    public HouseReport report;
    public PredictionViewModel viewModel;

    public HouseReportItemBinding(androidx.databinding.f_2 bindingComponent, View view, AppCompatButton appCompatButton) {
        super(1, view, bindingComponent);
        this.button = appCompatButton;
    }

    public abstract void setReport(HouseReport houseReport);

    public abstract void setViewModel(PredictionViewModel predictionViewModel);
}
