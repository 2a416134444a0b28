package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g;
import androidx.databinding.r_2;

import com.dormeren.app.R$layout;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import app.data.repo.FriendshipViewModel;

/**
 * Base binding for one favourite healer row with avatar, name, description and a favourite button
 * handled by a FriendshipViewModel.
 */
public abstract class FavoriteHealerItemBinding extends r_2 {
    public final ImageFilterView avatarImage;
    public final AppCompatTextView descriptionText;
    public final AppCompatButton favoriteButton;
    public FriendshipViewModel handler;
    public final ConstraintLayout itemLayout;
    public final AppCompatTextView nameText;
    public SimpleUser user;

    public abstract void setHandler(FriendshipViewModel friendshipViewModel);

    public FavoriteHealerItemBinding(f_2 bindingComponent, View view, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, ImageFilterView imageFilterView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        // One observable slot is reserved for change tracking in the generated subclass.
        super(1, view, bindingComponent);
        this.favoriteButton = appCompatButton;
        this.itemLayout = constraintLayout;
        this.avatarImage = imageFilterView;
        this.nameText = appCompatTextView;
        this.descriptionText = appCompatTextView2;
    }

    public static FavoriteHealerItemBinding bind(View view) {
        // Reading the mapper makes sure the binding support class is initialized first.
        DataBinderMapperImpl mapper = g.a;
        // Binds an existing view inflated from the favourite healers item layout; passing the
        // wrong view makes the cast fail at runtime.
        return (FavoriteHealerItemBinding) r_2.b(R$layout.item_favorite_healers, view, null);
    }
}
