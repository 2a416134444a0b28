/*
 * Binds a StoryUser to a story row with an avatar image, an avatar frame and two text views.
 * setVariable registers the user on observer slot 0 and marks bit 0x1; onFieldChange maps a
 * whole-object change to 0x1 and field id 85 to 0x2; invalidateAll sets 0x4. executeBindings takes
 * and clears the bits under the lock. Any bit redraws the frame and the nameText visibility from
 * liveStatus, while 0x1 or 0x4 also reloads the avatar and the displayed name.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import com.dormeren.app.R;
import com.dormeren.app.ui.post.story.StoryUser;

public final class StoryUserItemBinding extends ViewDataBinding {
    
    /**
     * bindings[0], the row's root; its tag is cleared after mapping.
     */
    public final ConstraintLayout rootLayout;
    
    public final ImageFilterView avatarImage;
    
    public final ImageFilterView avatarFrame;
    
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    
    public final androidx.appcompat.widget.AppCompatTextView usernameText;
    
    public StoryUser user;
    
    /**
     * Bit 0x1 means a new or wholly changed user, 0x2 a change with field id 85, 0x4 a full
     * refresh; it is only read and written under synchronized(this).
     */
    public long dirtyFlags;
    
    public StoryUserItemBinding(
        View root
    ) {
        // One observer slot, used at slot 0 for the StoryUser given to setVariable.
        super(null, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 5, null, null);
        
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        // Note the index order: bindings[2] is the avatar image and bindings[1] is its frame.
        ImageFilterView avatarImage = (ImageFilterView) bindings[2];
        ImageFilterView avatarFrame = (ImageFilterView) bindings[1];
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.avatarFrame = avatarFrame;
        // invalidateAll at the end of the constructor replaces this all-bits value with 0x4.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.avatarFrame.setTag(null);
        this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.nameText.setTag(null);
        this.usernameText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.usernameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both the 0x7 and 0x5 masks in executeBindings, so every view is
            // rewritten.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 76 is accepted, and any other id returns false; registering before storing moves
        // observer slot 0 off any previously set user.
        switch (variableId) {
            case 76 :{
                updateRegistration(0, ((StoryUser) variable)); 
                this.user = ((StoryUser) variable);
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(76);
                requestRebind();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localID, Object variable, int id) {
        // Only slot 0 is used, so any other localID is ignored.
        switch (localID) {
            case 0 :
            return onChangeUser((StoryUser) variable, id);
        }
        return false;
    }
    private boolean onChangeUser(StoryUser localUser, int id) {
        // Id 0 sets 0x1, a full redraw; id 85 sets 0x2, which in executeBindings refreshes only
        // the frame and nameText visibility.
        switch (id) {
            case 0: {
                    synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                    }
                return true;
                }
            case 85: {
                    synchronized(this) {
                        this.dirtyFlags |= 0x2L;
                    }
                return true;
                }
        }
        return false;
    }

    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoryUser user = this.user;
        java.lang.String userFullName = null;
        int userLiveStatus = 0;
        boolean userLiveStatusInt1 = false;
        boolean userFullNameIsEmpty = false;
        java.lang.String userReachableAvatar = null;
        Drawable avatarFrameBackground = null;
        java.lang.String userUsername = null;

        // Any of the three bits lands here, so a change with field id 85 still recomputes the
        // live-status drawable.
        if ((dirtyFlags & 0x7L) != 0) {

                if((dirtyFlags & 0x5L) != 0) {
                    if (user != null) {
                        // read user.fullName
                        userFullName = user.getFullName();
                        // read user.reachableAvatar
                        userReachableAvatar = user.getReachableAvatar();
                    }

                    // read TextUtils.isEmpty(user.fullName)
                    userFullNameIsEmpty = TextUtils.isEmpty(userFullName);
                    // The 0x8/0x10 bits only go into the local copy and guide this pass: 0x10
                    // makes the username get read below.
                    if(userFullNameIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // read user.liveStatus
            userLiveStatus = user != null ? user.getLiveStatus() : 0;


            // read user.liveStatus == 1
            userLiveStatusInt1 = (userLiveStatus) == (1);

            if(userLiveStatusInt1) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }

                // dark red ring while the user is live, purple otherwise
                avatarFrameBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarFrame.getContext(), userLiveStatusInt1 ? R.drawable.oval_border_2_red_dark : R.drawable.oval_border_2_purple);
        }

        // Set above only when the full name is empty, e.g. a fullName of "" sets 0x10, the
        // username is read here and shown instead.
        if ((dirtyFlags & 0x10L) != 0) {

                if (user != null) {
                    // read user.username
                    userUsername = user.username;
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {


            java.lang.String userFullNameUserUsername = null;

            // falls back to the username when the full name is empty
            userFullNameUserUsername = userFullNameIsEmpty ? userUsername : userFullName;

                // Runs for 0x1 or 0x4 only; with a null user both the avatar URL and the text are
                // null.
                BindingAdapters.loadImage(this.avatarImage, userReachableAvatar, false, null, 0, 0.0f, null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, userFullNameUserUsername);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.avatarFrame.setBackground(avatarFrameBackground);
            // nameText is shown only when liveStatus is exactly 1.
            BindingAdapters.setVisible(this.nameText, userLiveStatusInt1);
        }
    }
}
