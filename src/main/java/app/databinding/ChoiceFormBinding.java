/*
 * Declares the view references of a choice form: eight radio options, two text inputs, three
 * labels, a title and three frames. It also holds a LiveEditViewModel variable, and a concrete
 * subclass does the binding. Callers reach it through inflate, which inflates the layout and hands
 * the root view to that subclass. The subclass supplies the views through the constructor and
 * implements setChoice, so how the model reaches the views is decided there.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.live.room.LiveEditViewModel;

public abstract class ChoiceFormBinding extends androidx.databinding.ViewDataBinding {

    /** The fragment_create_post_live layout, bound by LiveCreateBinding. */
    public static ChoiceFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        return new LiveCreateBinding(inflater.inflate(com.dormeren.app.R.layout.fragment_create_post_live, container, attachToParent));
    }
    public static final int choiceVariant;
    public final AppCompatRadioButton optionEight;
    public final AppCompatTextView labelOne;
    public final AppCompatRadioButton optionFive;
    public final AppCompatRadioButton optionFour;
    public final FrameLayout rootFrame;
    public final AppCompatRadioButton optionThree;
    public final AppCompatRadioButton optionSix;
    public final AppCompatRadioButton optionSeven;
    public final FrameLayout frameThree;
    public final AppCompatEditText inputTwo;
    public final AppCompatTextView titleView;
    public final AppCompatRadioButton optionTwo;
    public final AppCompatEditText inputOne;
    public final AppCompatRadioButton optionOne;
    /**
     * Not assigned by the constructor, so it stays null until something sets it.
     */
    public LiveEditViewModel choice;
    public final FrameLayout frameTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelTwo;

    static {
        choiceVariant = 0;
    }

    public ChoiceFormBinding(androidx.databinding.DataBindingComponent component, View root, FrameLayout rootFrame,
                             AppCompatTextView titleView, AppCompatRadioButton optionOne, AppCompatRadioButton optionTwo,
                             AppCompatRadioButton optionThree, AppCompatRadioButton optionFour, AppCompatEditText inputOne,
                             AppCompatEditText inputTwo, FrameLayout frameTwo, AppCompatTextView labelOne,
                             AppCompatTextView labelTwo, FrameLayout frameThree, AppCompatTextView labelThree,
                             AppCompatRadioButton optionFive, AppCompatRadioButton optionSix, AppCompatRadioButton optionSeven,
                             RadioButton optionEight) {
        // The 6 reserves six local slots in the data-binding base for observable objects that the
        // binding watches for changes.
        super(component, root, 6);
        this.rootFrame = rootFrame;
        this.titleView = titleView;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.frameTwo = frameTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.frameThree = frameThree;
        this.labelThree = labelThree;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.optionSeven = optionSeven;
        // The parameter is typed as a plain RadioButton but the field is an AppCompatRadioButton,
        // so the view passed in must be an AppCompatRadioButton or this cast throws
        // ClassCastException.
        this.optionEight = (AppCompatRadioButton) optionEight;
    }

    public abstract void setChoice(LiveEditViewModel choice);
}
