/*
 * Binds one daily task row to a DailyTask. setVariable stores the task in boundData and sets bit
 * 0x1, and executeBindings derives the coin text, the action button's drawable and label, the
 * icon, the title and the remark, then writes them to the views. A task with status 1 gets the
 * ic_task_button_a background and the wait_collect label; any other status, including a null task,
 * gets ic_task_button and go_finish. No observables are registered, so edits to a bound task show
 * only after rebinding.
 */
package app.databinding;

import app.challenge.ui.StringUtils;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormeren.app.R;
import com.dormeren.app.feat.checkin.entity.DailyTask;
import com.dormeren.app.widgets.BreakLineTextView;
import app.media2.ImageUtils;

public final class TaskItemBinding extends LiveControlBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    public TaskItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, BreakLineTextView breakLineTextView, AppCompatTextView appCompatTextView3) {
        // Receives ready-made views instead of mapping a layout, and neither sets a root tag nor
        // calls invalidateAll. mDirtyFlags therefore starts at 0, and nothing binds until
        // setVariable or invalidateAll sets a bit.
        super(bindingComponent, view, constraintLayout, appCompatTextView, appCompatTextView2, appCompatImageView, breakLineTextView, appCompatTextView3);
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Drawable drawable = null;
        dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }
        String taskIcon = null;
        String remark = null;
        String title = null;
        String coinText = null;
        String buttonText = null;
        int status = 0;
        int coinCount = 0;
        DailyTask task = (DailyTask) this.boundData;
        // Mask 3 covers bit 0x1 (a new task) and 0x2 (invalidateAll).
        long dirtyFlags2 = dirtyFlags & 3L;
        if (dirtyFlags2 != 0L) {
            // A null task keeps the title, remark and icon null and the count and status 0.
            if (task != null) {
                title = task.getTitle();
                coinCount = task.getCoinCount();
                remark = task.getRemark();
                taskIcon = task.getTaskIcon();
                status = task.getStatus();
            }
            // The coin label is built from the count and "+" by StringUtils.concat.
            coinText = StringUtils.concat(coinCount, "+");
            boolean flag2 = status == 1;
            if (dirtyFlags2 != 0L) {
                if (flag2) {
                    dirtyFlags |= 40L;
                } else {
                    dirtyFlags |= 20L;

                }
            }
            // Both lookups use titleText, the view acting as the action button, for its context
            // and resources.
            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.titleText.getContext(), flag2 ? R.drawable.ic_task_button_a : R.drawable.ic_task_button);
            buttonText = this.titleText.getResources().getString(flag2 ? R.string.wait_collect : R.string.go_finish);
        }

        if ((dirtyFlags & 3L) != 0L) {
            // titleText gets the button background and label, subtitleText the coin text,
            // avatarImage the icon, messageText the title and countText the remark.
            this.titleText.setBackground(drawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, buttonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, coinText);
            ImageUtils.INSTANCE.loadImage(this.avatarImage, taskIcon, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((BreakLineTextView) this.messageText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, remark);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        boolean z;
        z = false;
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                z = true;
            }

        }
        return z;
    }
    
    @Override
    public final void invalidateAll() {

        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class never registers an observable, so there is no field change to report.
        return false;
    }
    
    @Override
    public final boolean setVariable(int n2, Object object) {
        boolean b=false;
        if (76 == n2) {
            (this.boundData) = ((DailyTask) object);
            synchronized(this) {
                this.mDirtyFlags = (this.mDirtyFlags) | 0x1L;
            }

            notifyPropertyChanged(76);
            requestRebind();
            b = true;
        }



        return b;
    }
    
    static {
        sViewsWithIds = new SparseIntArray();
        TaskItemBinding.sViewsWithIds.put(R.id.taskCoin, 6);
    }
}
