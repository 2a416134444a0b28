/*
 * Abstract binding for a calendar screen. It holds the calendar, a recycler list, previous and
 * next buttons, a layer, a title bar and title text, plus an AvailabilityViewModel field that is
 * set through the abstract setViewModel, which concrete subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.healer.report.AvailabilityViewModel;
import com.dormeren.app.widgets.SimpleTitle;
import com.haibin.calendarview.CalendarView;

public abstract class CalendarBinding4 extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final CalendarView calendarView;
   public final Layer contentLayer;
   public final AppCompatImageView nextButton;
   public final AppCompatImageView prevButton;
   public final RecyclerView recyclerView;
   public final SimpleTitle titleBar;
   public final AppCompatTextView titleText;
   public AvailabilityViewModel viewModel;

   static {
      DEFAULT_VALUE = 0;
   }

   public CalendarBinding4(DataBindingComponent component, View root, CalendarView calendarView, RecyclerView recyclerView, AppCompatImageView prevButton, AppCompatImageView nextButton, Layer contentLayer, SimpleTitle titleBar, AppCompatTextView titleText) {
      // Three local observable slots are reserved for registrations made by the concrete subclass.
      // The views are kept as final fields so callers reach them directly without further lookups.
      super(component, root, 3);
      this.calendarView = calendarView;
      this.recyclerView = recyclerView;
      this.prevButton = prevButton;
      this.nextButton = nextButton;
      this.contentLayer = contentLayer;
      this.titleBar = titleBar;
      this.titleText = titleText;
   }

   public abstract void setViewModel(AvailabilityViewModel viewModel);
}
