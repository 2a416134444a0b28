/*
 * Binds one of eight layouts to its data, chosen by layoutIndex: a live edit form, a chat input
 * row, a balance layout, an availability slot, a gender option, a post comment, an expert type
 * chip and an order user row. setVariable stores the bound object in one of the four untyped
 * holder slots and sets a bit in dirtyFlags. onFieldChange adds bits when a registered observable
 * reports a property change, and invalidateAll replaces the flags with the layout's full-refresh
 * bit. executeBindings copies and clears dirtyFlags under the object lock, then writes only the
 * views whose bit group is set. The meaning of each holder and each bit depends on layoutIndex, so
 * one field holds a view in one layout and a model in another.
 */
package app.databinding;

import app.challenge.ui.StringUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeren.app.R;
import com.dormeren.app.entities.BaseUser;
import com.dormeren.app.feat.user.entity.Gender;
import com.dormeren.app.ui.healer.availability.entity.AvailableTime;
import com.dormeren.app.ui.live.entity.BroadcastCreateRequest;
import com.dormeren.app.ui.order.entity.OrderUser;
import com.dormeren.app.ui.post.entity.PostComment;
import com.dormeren.app.ui.profile.entity.ExpertType;
import com.dormeren.app.ui.profile.entity.SimpleUser;

import java.util.List;

import app.balance.BalanceViewModel;
import uh.LiveChatViewModel;
import app.gender.CheckableGender;
import app.live.room.LiveEditViewModel;
import app.media2.DurationFormatter;
import app.media2.ImageUtils;
import app.profile.ui.UserSession;
import app.wrapper.ClickHandler;

/**
 * One class serves every variant: layoutIndex selects the branch in each override, so a holder may
 * only be cast to the type that the branch for the same index assigned to it.
 */
public final class MultiLayoutBinding3 extends ViewDataBinding {
    /**
     * The four holder slots change meaning per layout. In layout 2, for example, holderOne is the
     * RecyclerView, holderTwo and holderThree are the coin and star text views, and holderFour is
     * the BalanceViewModel.
     */
    public Object holderOne;

    /**
     * The mapping constructor overwrites any index outside 3 to 7 with 2, while the other public
     * constructors keep the index they are given.
     */
    public int layoutIndex;
    public Object holderTwo;
    /**
     * A bit set of pending view updates whose meaning differs per layout. Outside the
     * constructors, every read and write happens under synchronized(this), so a bit set by
     * setVariable or onFieldChange on another thread is either seen by the running executeBindings
     * pass or kept for the next one.
     */
    public long dirtyFlags;
    public Object holderThree;
    public Object holderFour;

    /**
     * Wraps already-inflated views for a variant that has one observed field. holderTwo and
     * holderThree are left null here, and no invalidateAll is issued, so nothing is bound until a
     * flag is set.
     */
    public MultiLayoutBinding3(DataBindingComponent component, View view,
                               View holderOne, View holderFour, int configIndex) {
        // The last argument is the number of observable slots this binding may register.
        super(component, view, 1);
        this.layoutIndex = configIndex;
        this.holderOne = holderOne;
        this.holderFour = holderFour;
    }

    /**
     * Accepts a variable only if its id belongs to the current layout and returns false for any
     * other id. An accepted value is stored, registered at a slot where the layout observes it,
     * marked with a dirty bit, announced with notifyPropertyChanged, and followed by
     * requestRebind, which schedules executeBindings.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        switch (this.layoutIndex) {
            case 0: {
                boolean z = false;
                switch (variableId) {
                    case 179:
                        // In layout 0, bit 2 marks a new view model. Mask 15 in executeBindings
                        // includes bit 2, so the live info request is read again from the new
                        // model.
                        this.holderTwo = (LiveEditViewModel) value;
                        synchronized (this) {
                            this.dirtyFlags |= 2L;
                        }
                        this.notifyPropertyChanged(179);
                        requestRebind();
                        z = true;
                        break;
                    default:
                        break;
                }
                return z;
            }
            case 1: {
                boolean z = false;
                switch (variableId) {
                    case 73:
                        ObservableField observableImageIndex = (ObservableField) value;
                        // Registering at slot 0 replaces any earlier observable in that slot, and
                        // later changes to this field arrive in onFieldChange with index 0.
                        updateRegistration(0, observableImageIndex);
                        this.holderTwo = observableImageIndex;
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        this.notifyPropertyChanged(73);
                        requestRebind();
                        z = true;
                        break;
                    case 179:
                        LiveChatViewModel chatViewModel = (LiveChatViewModel) value;
                        z = true;
                        break;
                    default:
                        break;
                }
                return z;
            }
            case 2: {
                boolean z = false;
                switch (variableId) {
                    case 180:
                        // Layout 2 keeps the view model in holderFour and marks bit 8. Only the
                        // list mask 28 contains bit 8, so a new model refreshes the RecyclerView
                        // but leaves the coin and star texts alone.
                        this.holderFour = (BalanceViewModel) value;
                        synchronized (this) {
                            this.dirtyFlags |= 8L;
                        }
                        this.notifyPropertyChanged(180);
                        requestRebind();
                        z = true;
                        break;
                    default:
                        break;
                }
                return z;
            }
            case 3: {
                boolean z = false;
                switch (variableId) {
                    case 76:
                        AvailableTime availableTime = (AvailableTime) value;
                        // Registered at slot 0, so later property changes on this AvailableTime
                        // come back through onFieldChange as bit 1, 4 or 8.
                        updateRegistration(0, availableTime);
                        this.holderFour = availableTime;
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        this.notifyPropertyChanged(76);
                        requestRebind();
                        z = true;
                        break;
                    case 110:
                        Integer position = (Integer) value;
                        z = true;
                        break;
                    default:
                        break;
                }
                return z;
            }
            case 4: {
                boolean z = false;
                switch (variableId) {
                    case 76:
                        CheckableGender checkableGender = (CheckableGender) value;
                        updateRegistration(0, checkableGender);
                        this.holderTwo = checkableGender;
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        this.notifyPropertyChanged(76);
                        requestRebind();
                        z = true;
                        break;
                    default:
                        break;
                }
                return z;
            }
            case 5: {
                boolean z = false;
                switch (variableId) {
                    case 76:
                        PostComment postComment = (PostComment) value;
                        // Layout 5 keeps the comment in holderOne. Bit 1 lies in both masks 7 and
                        // 5, so every comment view is rewritten.
                        updateRegistration(0, postComment);
                        this.holderOne = postComment;
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        this.notifyPropertyChanged(76);
                        requestRebind();
                        z = true;
                        break;
                    default:
                        break;
                }
                return z;
            }
            case 6: {
                boolean z = false;
                switch (variableId) {
                    case 76:
                        ExpertType expertType = (ExpertType) value;
                        updateRegistration(0, expertType);
                        // Bit 1 lies in masks 7 and 5, so the name, image, text color and
                        // background are all refreshed.
                        this.holderTwo = expertType;
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        this.notifyPropertyChanged(76);
                        requestRebind();
                        z = true;
                        break;
                    default:
                        break;
                }
                return z;
            }
            // Every other layoutIndex, including 7, binds an OrderUser. No registration is made,
            // which matches a field count of 0, so changes inside the OrderUser are not observed
            // and only a new setVariable call refreshes the row.
            default: {
                boolean z = false;
                switch (variableId) {
                    case 76:
                        OrderUser orderUser = (OrderUser) value;
                        this.holderFour = orderUser;
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        this.notifyPropertyChanged(76);
                        requestRebind();
                        z = true;
                        break;
                    default:
                        break;
                }
                return z;
            }
        }
    }

    /**
     * Each branch copies and clears dirtyFlags under the lock, then computes values only for the
     * bit groups present and writes only the views those groups cover. Bits set by another thread
     * after the copy stay in dirtyFlags and lead to another pass.
     */
    @Override
    public final void executeBindings() {
        long flags;
        boolean z;
        switch (this.layoutIndex) {
            case 0: {
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                LiveEditViewModel model = (LiveEditViewModel) this.holderTwo;
                // Mask 15 is bits 1, 2, 4 and 8: a whole-object change of the request, a new view
                // model, property 10 of the request, or a full refresh.
                long requestChanged = flags & 15L;
                String channelTitle = null;
                z = false;
                if (requestChanged != 0) {
                    BroadcastCreateRequest broadcastCreateRequest = model != null ?
                            model.getLiveInfo() : null;
                    // Re-registers slot 0 with the request the model holds now, so a model that
                    // swaps its request object is still followed. A null model gives a null
                    // request, which clears the registration and leaves the title null.
                    updateRegistration(0, broadcastCreateRequest);
                    channelTitle =
                            broadcastCreateRequest != null ? broadcastCreateRequest.getChannelTitle() :
                                    null;
                    // The button is enabled only for a non-empty title. A null title gives length
                    // 0 and false, and "Live" gives length 4 and true.
                    int titleLength = channelTitle != null ? channelTitle.length() : 0;
                    if (titleLength > 0) {
                        z = true;
                    }
                }
                if (requestChanged != 0) {
                    ((AppCompatButton) this.holderOne).setEnabled(z);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatEditText) this.holderFour, channelTitle);
                }
                // The listener is attached only on the full-refresh bit that invalidateAll() sets. Later
                // property changes leave it alone.
                if ((flags & 8L) != 0)
                    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher((AppCompatEditText) this.holderFour, null, null, null, (LiveTypeListener) this.holderThree);
                return;
            }
            case 1: {
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                ObservableField observableImageIndex = (ObservableField) this.holderTwo;
                // Mask 5 is bit 1, a change to or replacement of the field, plus bit 4, a full
                // refresh.
                long textChanged = flags & 5L;
                String value = null;
                int tintColor = 0;
                z = false;
                if (textChanged != 0) {
                    if (observableImageIndex != null) {
                        value = (String) observableImageIndex.get();
                    }
                    // With an empty or null value, isEmpty is true, so the button is disabled and
                    // tinted with c_green_2. With "hi", the button is enabled and tinted with
                    // c_green_bg.
                    boolean isEmpty = TextUtils.isEmpty(value);
                    if (textChanged != 0) {
                        if (isEmpty) {
                            flags |= 16L;
                        } else {
                            flags |= 8L;
                        }
                    }
                    int colorRes = isEmpty ? R.color.c_green_2 : R.color.c_green_bg;
                    tintColor = ViewDataBinding.getColorFromResource((AppCompatImageButton) this.holderOne, colorRes);
                    z = !isEmpty;
                }
                if ((flags & 5L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatEditText) this.holderFour, value);
                    ((AppCompatImageButton) this.holderOne).setEnabled(z);
                    // Background tint lists are applied only on API 21 or later, so older builds
                    // keep their default tint.
                    if (ViewDataBinding.getBuildSdkInt() >= 21) {
                        ((AppCompatImageButton) this.holderOne).setBackgroundTintList(
                                ColorStateList.valueOf(tintColor));
                    }
                }
                // Bit 4 is set only by invalidateAll(), so this listener is attached once per full refresh.
                if ((flags & 4L) != 0)
                    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher((AppCompatEditText) this.holderFour, null, null, null, (ClickHandler) this.holderThree);
                return;
            }
            case 2: {
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                BalanceViewModel balanceViewModel = (BalanceViewModel) this.holderFour;
                // Mask 17 is bit 1 (coins LiveData) or bit 16 (full refresh). Masks 18 and 28
                // below pair bits 2 and 4|8 with the same refresh bit, so a star update leaves the
                // coin text and the list untouched.
                long coinsChanged = flags & 17L;
                String coinsText = null;
                List balanceList = null;
                if (coinsChanged != 0) {
                    // The coin and star LiveData are static fields of UserSession, not of the view
                    // model, so they are observed even before a view model is set.
                    LiveData coinsLiveData = UserSession.coinsLiveData;
                    // Registration slots 0, 1 and 2 map to bits 1, 2 and 4 in onFieldChange,
                    // matching the three slots localFieldCount gives this layout.
                    updateLiveDataRegistration(0, coinsLiveData);
                    Long coins = coinsLiveData != null ? (Long) coinsLiveData.getValue() : null;
                    // The text is the string resource, a space, and the value. Java string
                    // concatenation writes a null value as the letters null.
                    coinsText = ((AppCompatTextView) this.holderTwo).getResources().getString(R.string
                            .coins) + " " + coins;
                }
                long starsChanged = flags & 18L;
                String starsText;
                if (starsChanged != 0) {
                    Long stars = null;
                    LiveData starsLiveData = UserSession.starsLiveData;
                    updateLiveDataRegistration(1, starsLiveData);
                    if (starsLiveData != null) {
                        stars = (Long) starsLiveData.getValue();
                    }
                    starsText = ((AppCompatTextView) this.holderThree).getResources().getString(R.string.stars) + " " + stars;
                } else {
                    starsText = null;
                }
                long listChanged = flags & 28L;
                if (listChanged != 0) {
                    LiveData balanceLiveData = null;
                    // Without a view model, the list LiveData is null, so the registration at slot
                    // 2 is cleared and setModels receives null.
                    if (balanceViewModel != null)
                        balanceLiveData = balanceViewModel.getBalanceLiveData();
                    updateLiveDataRegistration(2, balanceLiveData);
                    if (balanceLiveData != null) {
                        balanceList = (List) balanceLiveData.getValue();
                    }
                }
                // setModels receives the current list value, which is null until the LiveData
                // holds one.
                if (listChanged != 0)
                    BindingAdapters.setModels((RecyclerView) this.holderOne, balanceList);
                if (coinsChanged != 0)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.holderTwo, coinsText);
                if (starsChanged != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.holderThree, starsText);
                }
                return;
            }
            case 3: {
                String startTimeString = null;
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                AvailableTime availableTime = (AvailableTime) this.holderFour;
                // Mask 29 is bits 1, 4, 8 and 16: a new or wholly changed slot, property 57,
                // property 160, or a full refresh. The title uses the narrower mask 17, so a
                // change to only one of the two properties rewrites the time text but not the
                // title.
                long timeChanged = flags & 29L;
                String title = null;
                if (timeChanged != 0) {
                    long fromTime = 0L;
                    long tillTime = 0L;
                    if (availableTime != null) {
                        fromTime = availableTime.getFromTime();
                        tillTime = availableTime.getTillTime();
                    }
                    // Both ends are multiplied by 1000 before formatClock. With fromTime 3600 and
                    // tillTime 5400, the formatter receives 3600000 and 5400000, and the text is
                    // the two results joined by " - ". A null slot formats 0 for both ends.
                    tillTime *= 1000;
                    startTimeString = DurationFormatter.INSTANCE.formatClock(fromTime * 1000);
                    String endTimeString = DurationFormatter.INSTANCE.formatClock(tillTime);
                    String withSeparator = StringUtils.concat(startTimeString, " - ");
                    startTimeString = StringUtils.concat(withSeparator, endTimeString);

                    // This nested test repeats the outer title mask, so the title is read only
                    // when bit 1 or 16 is set.
                    if ((flags & 17L) != 0) {
                        if (availableTime != null) {
                            title = availableTime.getTitle();
                        }
                    }
                }
                if ((flags & 17L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.holderTwo, title);
                }
                if (timeChanged != 0)
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.holderThree, startTimeString);
                return;
            }
            case 4: {
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                CheckableGender checkableGender = (CheckableGender) this.holderTwo;
                // Mask 3 is bit 1 (a new or changed CheckableGender) plus bit 2 (full refresh). A
                // null holder or a null gender passes null to both the image loader and the name
                // text.
                long genderChanged = flags & 3L;
                String genderImg = null, genderName = null;
                if (genderChanged != 0) {
                    Gender gender;
                    if (checkableGender != null)
                        gender = checkableGender.getGender();
                    else
                        gender = null;

                    if (gender != null) {
                        genderName = gender.getName();
                        genderImg = gender.getImg();
                    }
                }
                if (genderChanged != 0) {
                    BindingAdapters.loadImage((AppCompatImageView) this.holderOne, genderImg, false, null, 0, 0.0f, null);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.holderThree, genderName);
                }
                return;
            }
            case 5: {
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                PostComment postComment = (PostComment) this.holderOne;
                String username;
                // Mask 7 covers bits 1 (comment), 2 (its user info) and 4 (full refresh). The
                // nested mask 5 leaves out bit 2, so a change that touches only the user rewrites
                // just the username.
                long commentChanged = flags & 7L;
                String content = null;
                z = false;
                if (commentChanged != 0L) {
                    BaseUser baseUser = postComment != null ? postComment.getUserInfo() : null;
                    // The user info is observed at slot 1, whose changes set bit 2 in
                    // onFieldChange.
                    updateRegistration(1, baseUser);

                    username = baseUser != null ? baseUser.username : null;

                    if ((flags & 5L) != 0L) {
                        int commentType = 0;
                        if (postComment != null) {
                            commentType = postComment.getCommentType();
                            content = postComment.getContent();
                        }
                        // setVisible receives true only when commentType equals 2. A null comment
                        // gives type 0 and false.
                        z = (commentType == 2);
                    }
                } else {
                    username = null;
                }
                if ((flags & 5L) != 0L) {
                    BindingAdapters.setVisible((View) this.holderFour, z);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.holderThree, content);
                }
                if (commentChanged != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.holderTwo, username);
                }
                return;
            }
            case 6: {
                String nameText = null, imgUrl = null;
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }
                ExpertType expertType = (ExpertType) this.holderTwo;
                int backgroundColor;
                boolean isSelected;
                // Mask 7 is bits 1 (whole ExpertType), 2 (its property 14) and 4 (full refresh).
                // Name and image use mask 5, so a property-14 change only restyles the text color
                // and the background.
                long expertChanged = flags & 7L;
                Drawable backgroundDrawable = null;
                if (expertChanged != 0) {
                    long nameChanged = flags & 5L;
                    if (nameChanged != 0) {
                        if (expertType != null) {
                            nameText = expertType.getName();
                            imgUrl = expertType.getImg();
                        }
                    }
                    // A null ExpertType counts as unselected, which gives the light border
                    // drawable and the c_green_light color.
                    isSelected = expertType != null && expertType.checked;
                    if (expertChanged != 0) {
                        flags |= isSelected ? 80L : 40L;
                    }
                    int backgroundRes = isSelected ? R.drawable.round_18_border_1_green_main
                            : R.drawable.round_18_border_1_green_light;
                    LinearLayout linearLayout = (LinearLayout) this.holderFour;
                    Context context = linearLayout.getContext();
                    // AppCompatResources resolves the drawable through the container's context,
                    // including vector drawables on older API levels.
                    backgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundRes);

                    int textColorRes = isSelected ? R.color.c_green_main : R.color.c_green_light;
                    // This value is applied below as the text color of holderOne, not as a
                    // background.
                    backgroundColor = ViewDataBinding.getColorFromResource((AppCompatTextView) this.holderOne, textColorRes);
                } else {
                    imgUrl = null;
                    backgroundColor = 0;
                    nameText = null;
                }

                if ((flags & 5L) != 0L) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.holderOne, nameText);

                    AppCompatImageView imageView = (AppCompatImageView) this.holderThree;
                    Context context = imageView.getContext();
                    Drawable placeholderDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.default_avatar_placeholder);
                    ImageUtils.INSTANCE.loadImage(imageView, imgUrl, 28.0f, null, placeholderDrawable, null);
                }

                if ((flags & 7L) != 0L) {
                    AppCompatTextView textView = (AppCompatTextView) this.holderOne;
                    textView.setTextColor(backgroundColor);

                    LinearLayout linearLayout = (LinearLayout) this.holderFour;
                    linearLayout.setBackground(backgroundDrawable);
                }
                return;
            }
            default: {
                String username = null, avatar = null;
                synchronized (this) {
                    flags = this.dirtyFlags;
                    this.dirtyFlags = 0L;
                }

                OrderUser orderUser = (OrderUser) this.holderFour;
                // Mask 3 is bit 1 (setVariable) or bit 2 (full refresh). With a null OrderUser,
                // both avatar and username stay null and only the placeholder drawable is
                // supplied.
                long userChanged = flags & 3L;

                if (userChanged != 0 && orderUser != null) {
                    avatar = orderUser.getAvatar();
                    username = orderUser.getUsername();
                }

                if (userChanged != 0L) {
                    ImageFilterView imageView = (ImageFilterView) this.holderTwo;
                    // The placeholder is resolved from the avatar view's context on each refresh
                    // of this group.
                    Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.default_avatar_placeholder);

                    ImageUtils.INSTANCE.loadImage(imageView, avatar, null, null, drawable, null);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.holderThree, username);
                }
                return;
            }
        }
    }

    /**
     * Every layout reports pending work the same way: any nonzero bit in dirtyFlags.
     */
    @Override
    public final boolean hasPendingBindings() {
        switch (this.layoutIndex) {
            case 0: {
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            }
            case 1: {
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            }
            case 2: {
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            }
            case 3: {
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            }
            case 4: {
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            }
            case 5: {
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            }
            case 6: {
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            }
            default: {
                synchronized (this) {
                    return this.dirtyFlags != 0;
                }
            }
        }
    }

    /**
     * Replaces the flags, rather than OR-ing into them, with one bit per layout. Each value lies
     * in every mask that layout's executeBindings tests, so the next pass rewrites all of its
     * views. For example, layout 2 gets 16, which lies in masks 17, 18 and 28.
     */
    @Override
    public final void invalidateAll() {
        switch (this.layoutIndex) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags = 8L;
                }
                break;
            }
            case 1: {
                synchronized (this) {
                    this.dirtyFlags = 4L;
                }
                break;
            }
            case 2: {
                synchronized (this) {
                    this.dirtyFlags = 16L;
                }
                break;
            }
            case 3: {
                synchronized (this) {
                    this.dirtyFlags = 16L;
                }
                break;
            }
            case 4: {
                synchronized (this) {
                    this.dirtyFlags = 2L;
                }
                break;
            }
            case 5: {
                synchronized (this) {
                    this.dirtyFlags = 4L;
                }
                break;
            }
            case 6: {
                synchronized (this) {
                    this.dirtyFlags = 4L;
                }
                break;
            }
            default: {
                synchronized (this) {
                    this.dirtyFlags = 2L;
                }
                break;
            }
        }
        // requestRebind runs after the switch, so it is issued for every layoutIndex, including
        // ones without a case of their own.
        requestRebind();
    }

    /**
     * Called when the observable registered at slot index reports property id value. It maps that
     * pair to a dirty bit and returns true only if this layout uses the change, and the base class
     * then requests a rebind. Id 0 is the data binding id for a whole-object change.
     */
    @Override
    public final boolean onFieldChange(int index, Object child, int value) {
        switch (this.layoutIndex) {
            case 0: {
                if (index == 0) {
                    BroadcastCreateRequest broadcastCreateRequest = (BroadcastCreateRequest) child;
                    if (value != 0) {
                        // Property 10 of the request sets bit 4, which lies in mask 15, so the
                        // title and button are refreshed. Any other nonzero property id returns
                        // false.
                        if (value == 10) {
                            synchronized (this) {
                                this.dirtyFlags |= 4L;
                            }
                            return true;
                        }
                    } else {
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                if (index == 0) {
                    ObservableField observable = (ObservableField) child;
                    // Only whole-field changes count here, because ObservableField reports each
                    // set with id 0.
                    if (value != 0)
                        return false;
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                LiveData actionHandler;
                // Slots 0, 1 and 2 are the coin, star and balance-list LiveData registered in
                // executeBindings. LiveData changes arrive with value 0, and any other id is
                // ignored.
                switch (index) {
                    case 0:
                        actionHandler = (LiveData) child;
                        if (value != 0) {
                            return false;
                        }
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        return true;
                    case 1:
                        actionHandler = (LiveData) child;
                        if (value != 0)
                            return false;
                        synchronized (this) {
                            this.dirtyFlags |= 2L;
                        }
                        return true;
                    case 2:
                        LiveData balanceLiveData = (LiveData) child;
                        if (value != 0) {
                            return false;
                        }
                        synchronized (this) {
                            this.dirtyFlags |= 4;
                        }
                        return true;
                    default:
                        return false;
                }
            }
            case 3: {
                if (index == 0) {
                    AvailableTime availableTime = (AvailableTime) child;
                    if (value != 0) {
                        // Property 57 sets bit 4 and property 160 sets bit 8. Both lie in mask 29
                        // but not in mask 17, so neither rewrites the title.
                        if (value == 57) {
                            synchronized (this) {
                                this.dirtyFlags |= 0x4L;
                            }
                            return true;
                        } else if (value == 160) {
                            synchronized (this) {
                                this.dirtyFlags |= 0x8L;
                            }
                            return true;
                        }
                    } else {
                        synchronized (this) {
                            this.dirtyFlags |= 0x1L;
                        }
                        return true;
                    }
                }
                return false;
            }
            case 4: {
                boolean result = false;
                if (index == 0) {
                    CheckableGender checkableGender = (CheckableGender) child;
                    // Only whole-object changes of the CheckableGender count; any other property
                    // id returns false.
                    if (value == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        result = true;
                    }
                }
                return result;
            }
            case 5: {
                if (index != 0) {
                    // Slot 1 is the user info registered in executeBindings. Its whole-object
                    // change sets bit 2, which only the username update tests.
                    if (index == 1) {
                        SimpleUser simpleUser = (SimpleUser) child;
                        if (value == 0) {
                            synchronized (this) {
                                this.dirtyFlags |= 2L;
                            }
                            return true;
                        }
                    }
                } else {
                    PostComment postComment = (PostComment) child;
                    if (value == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        return true;
                    }
                }
                return false;
            }
            case 6: {
                if (index == 0) {
                    ExpertType expertType = (ExpertType) child;
                    if (value == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                        }
                        return true;
                    } else if (value == 14) {
                        synchronized (this) {
                            this.dirtyFlags |= 2L;
                        }
                        return true;
                    }
                }
                return false;
            }
            // The default branch, used by layout 7, which registers no observables, accepts no
            // change.
            default:
                return false;
        }
    }

    /**
     * Wraps a pre-inflated root with zero observed fields for index 7, or one observed field for
     * any other index. Only holderOne is set, and no refresh is started.
     */
    public MultiLayoutBinding3(DataBindingComponent component, View view, FrameLayout holderOne, int configIndex) {
        super(component, view, configIndex == 7 ? 0 : 1);
        this.layoutIndex = configIndex;
        this.holderOne = holderOne;
    }

    /**
     * Maps bindingCount(configIndex) tagged views under the root and passes them to the private
     * constructor, which assigns the holders and starts a full refresh.
     */
    public MultiLayoutBinding3(int configIndex, View view) {
        this(configIndex, view, ViewDataBinding.mapBindings(null, view, bindingCount(configIndex), null, null));
    }

    private MultiLayoutBinding3(int configIndex, View view, Object[] bindings) {
        // The field count must cover the highest registration slot that executeBindings uses. For
        // example, layout 5 uses slots 0 and 1, so its count is 2.
        super(null, view, localFieldCount(configIndex));
        this.layoutIndex = configIndex;
        switch (configIndex) {
            case 3: {
                this.holderOne = (FrameLayout) bindings[0];
                // All bits are set first; invalidateAll() below then replaces them with this layout's
                // full-refresh bit, so the first pass of c still writes every view.
                this.dirtyFlags = -1L;
                ((FrameLayout) this.holderOne).setTag(null);
                View titleView = (AppCompatTextView) bindings[1];
                this.holderTwo = titleView;
                // Clearing the tag removes the marker that mapBindings used to find this view.
                titleView.setTag(null);
                View timeView = (AppCompatTextView) bindings[2];
                this.holderThree = timeView;
                timeView.setTag(null);
                // setRootTag links the root view to this binding so the binding can be looked up
                // from the view.
                setRootTag(view);
                invalidateAll();
                return;
            }
            case 4: {
                // Here bindings[0] is the root ConstraintLayout, kept in holderFour, while the
                // image comes from index 1.
                this.holderOne = (AppCompatImageView) bindings[1];
                this.holderFour = (ConstraintLayout) bindings[0];
                this.dirtyFlags = -1L;
                ((AppCompatImageView) this.holderOne).setTag(null);
                ((ConstraintLayout) this.holderFour).setTag(null);
                View nameView = (AppCompatTextView) bindings[2];
                this.holderThree = nameView;
                nameView.setTag(null);
                setRootTag(view);
                invalidateAll();
                return;
            }
            case 5: {
                // The root LinearLayout is only untagged, not kept, which leaves holderOne free
                // for the PostComment that setVariable stores.
                this.dirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                View markerView = (View) bindings[1];
                this.holderFour = markerView;
                markerView.setTag(null);
                View usernameView = (AppCompatTextView) bindings[2];
                this.holderTwo = usernameView;
                usernameView.setTag(null);
                View contentView = (AppCompatTextView) bindings[3];
                this.holderThree = contentView;
                contentView.setTag(null);
                setRootTag(view);
                invalidateAll();
                return;
            }
            case 6: {
                this.holderOne = (AppCompatTextView) bindings[2];
                this.holderFour = (LinearLayout) bindings[0];
                this.dirtyFlags = -1L;
                ((AppCompatTextView) this.holderOne).setTag(null);
                ((LinearLayout) this.holderFour).setTag(null);
                View iconView = (AppCompatImageView) bindings[1];
                this.holderThree = iconView;
                iconView.setTag(null);
                setRootTag(view);
                invalidateAll();
                return;
            }
            case 7: {
                this.holderOne = (FrameLayout) bindings[0];
                this.dirtyFlags = -1L;
                ((FrameLayout) this.holderOne).setTag(null);
                View avatarView = (ImageFilterView) bindings[1];
                this.holderTwo = avatarView;
                avatarView.setTag(null);
                View usernameView = (AppCompatTextView) bindings[2];
                this.holderThree = usernameView;
                usernameView.setTag(null);
                setRootTag(view);
                invalidateAll();
                return;
            }
            default: {
                // Any index outside 3 to 7 is bound as layout 2, with the RecyclerView at index 3
                // and the two text views at 1 and 2. layoutIndex is overwritten, so every override
                // then takes the layout 2 branch.
                RecyclerView recyclerView = (RecyclerView) bindings[3];
                this.layoutIndex = 2;
                this.holderOne = recyclerView;
                this.dirtyFlags = -1L;
                ((RecyclerView) this.holderOne).setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                View coinsView = (AppCompatTextView) bindings[1];
                this.holderTwo = coinsView;
                coinsView.setTag(null);
                View starsView = (AppCompatTextView) bindings[2];
                this.holderThree = starsView;
                starsView.setTag(null);
                setRootTag(view);
                invalidateAll();
                return;
            }
        }
    }

    // Number of views mapped from the root for each layout variant.
    private static int bindingCount(int configIndex) {
        // Layouts 3, 4, 6 and 7 use bindings 0 to 2, while layout 5 and the default layout 2 use
        // bindings 0 to 3.
        switch (configIndex) {
            case 3:
            case 4:
            case 6:
            case 7:
                return 3;
            default:
                return 4;
        }
    }

    // Number of observed fields for each layout variant; any other index is layout 2.
    private static int localFieldCount(int configIndex) {
        // Layout 5 observes the comment and its user info, layout 2 observes three LiveData, and
        // layout 7 observes nothing.
        switch (configIndex) {
            case 3:
            case 4:
            case 6:
                return 1;
            case 5:
                return 2;
            case 7:
                return 0;
            default:
                return 3;
        }
    }

    /**
     * Wraps an inflated edit text and image button for layout 1 without invalidating, so nothing
     * is bound until a variable or flag is set.
     */
    public MultiLayoutBinding3(DataBindingComponent component, View view, AppCompatEditText holderFour, AppCompatImageButton holderOne) {
        super(component, view, 1);
        this.layoutIndex = 1;
        this.holderFour = holderFour;
        this.holderOne = holderOne;
    }
}
