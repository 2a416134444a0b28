// Stand-in for the NumberPickerView library, which no registry serves here: only the members this app calls.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPickerView extends android.view.View {
    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
