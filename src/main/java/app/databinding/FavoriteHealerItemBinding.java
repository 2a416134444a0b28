/*
 * Abstract data-binding base for one favorite-healer list row, holding the row's avatar, name,
 * description, favorite button and container views. It also holds two binding variables, a
 * SimpleUser and a FriendshipViewModel handler; a concrete subclass supplies setHandler and the
 * binding logic. bind(View) turns an already inflated item_favorite_healers view into its binding
 * through the data-binding library's default lookup.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormeren.app.R;
import com.dormeren.app.ui.profile.entity.SimpleUser;
import app.data.repo.FriendshipViewModel;

public abstract class FavoriteHealerItemBinding extends ViewDataBinding {
    public final ImageFilterView avatarImage;
    public final AppCompatTextView descriptionText;
    public final AppCompatButton favoriteButton;
    public FriendshipViewModel handler;
    public final ConstraintLayout itemLayout;
    public final AppCompatTextView nameText;
    public SimpleUser user;

    public abstract void setHandler(FriendshipViewModel friendshipViewModel);

    public FavoriteHealerItemBinding(DataBindingComponent bindingComponent, View view, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, ImageFilterView imageFilterView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        // The 1 is the number of observable fields the binding may register listeners on, which
        // sizes the superclass's listener slots.
        super(bindingComponent, view, 1);
        this.favoriteButton = appCompatButton;
        this.itemLayout = constraintLayout;
        this.avatarImage = imageFilterView;
        // The first text-view argument becomes descriptionText and the second becomes nameText, so
        // callers must pass them in that order.
        this.nameText = appCompatTextView2;
        this.descriptionText = appCompatTextView;
    }

    public static FavoriteHealerItemBinding bind(View view) {
        // Reading the mapper makes sure the binding support class is initialized first.
        androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (FavoriteHealerItemBinding) ViewDataBinding.bind(null, view, R.layout.item_favorite_healers);
    }
}
