/*
 * Declares the abstract binding for a rank list layout, exposing the avatar, divider, list and two
 * text views and leaving setUser to a concrete subclass; inflate returns whichever binding the
 * data binding mapper supplies for that layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.feat.rank.entity.RankUser;

public abstract class RankUserBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public RankUser user;
   public final ImageFilterView avatarImage;
   public final View divider;
   public final RecyclerView rankList;
   public final AppCompatTextView nameText;
   public final AppCompatTextView rankText;

   static {
      DEFAULT_VALUE = 0;
   }

   public RankUserBinding(DataBindingComponent bindingComponent, View root, ImageFilterView avatarImage, View divider, RecyclerView rankList, AppCompatTextView nameText, AppCompatTextView rankText) {
      // The 0 is the local field count, so this base reserves no observer slots.
      super(bindingComponent, root, 0);
      this.avatarImage = avatarImage;
      this.divider = divider;
      this.rankList = rankList;
      this.nameText = nameText;
      this.rankText = rankText;
   }

   public abstract void setUser(@Nullable RankUser user);

    /** Inflates activity_rank_list; its generated binding comes from the app's DataBinderMapperImpl. */
    public static RankUserBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached and the caller
        // must add it to a view hierarchy itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.dormeren.app.R.layout.activity_rank_list, null, false);
    }
}
