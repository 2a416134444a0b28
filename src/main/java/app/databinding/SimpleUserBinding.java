package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.f_2;
import androidx.databinding.r_2;

import com.dormeren.app.ui.profile.entity.SimpleUser;
import com.dormeren.app.widgets.SimpleTitle;

/**
 * Row binding that shows a SimpleUser with avatar, title widget and name.
 */
public abstract class SimpleUserBinding extends r_2
{
  public static final int DEFAULT_SIZE = 0;
  public SimpleUser user;
  public final ImageFilterView avatarView;
  public final SimpleTitle titleView;
  public final AppCompatTextView nameText;
  
  public SimpleUserBinding(f_2 bindingComponent, View root, ImageFilterView avatarView, SimpleTitle titleView, AppCompatTextView nameText)
  {
    // 1 is passed up for this layout, matching the generated subclass.
    super(1, root, bindingComponent);
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.nameText = nameText;
  }
}
