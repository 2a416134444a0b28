/*
 * Holds an avatar, a SimpleTitle and a name text bound to one SimpleUser, with one observable slot
 * for registrations.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.dormeren.app.widgets.SimpleTitle;

public abstract class SimpleUserBinding extends ViewDataBinding
{
  public static final int DEFAULT_SIZE = 0;
  public SimpleUser user;
  public final ImageFilterView avatarView;
  public final SimpleTitle simpleTitle;
  public final AppCompatTextView nameText;
  
  public SimpleUserBinding(DataBindingComponent bindingComponent, View root, ImageFilterView avatarView, SimpleTitle titleView, AppCompatTextView nameText)
  {
    super(bindingComponent, root, 1);
    this.avatarView = avatarView;
    this.simpleTitle = titleView;
    this.nameText = nameText;
  }

  public static SimpleUserBinding inflate(LayoutInflater inflater) {
    // DataBindingUtil.inflate returns whatever binding is registered for activity_audio_call; if
    // that is not a SimpleUserBinding, the implicit cast throws ClassCastException. With no
    // parent, the root's XML layout parameters are not applied.
    return DataBindingUtil.inflate(inflater, R.layout.activity_audio_call, null, false);
  }
}
