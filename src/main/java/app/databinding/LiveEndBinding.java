/*
 * Fills the screen shown after a live broadcast ends: host avatar and username, broadcast title
 * and cover image, plus audience count and formatted duration from a BroadCastEnd. Two variables
 * come in through setVariable and are stored in the inherited mTarget and avatarView fields. The
 * SimpleBroadcast and its host are registered as observable fields 1 and 0, so onFieldChange sets
 * dirty bits when they change. executeBindings then applies only the groups of views whose bits
 * are set.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.dormeren.app.R;
import com.dormeren.app.entities.BaseUser;
import com.dormeren.app.ui.live.entity.BroadCastEnd;
import com.dormeren.app.ui.live.entity.SimpleBroadcast;
import com.dormeren.app.ui.profile.entity.SimpleUser;

import app.media2.DurationFormatter;

public final class LiveEndBinding extends ViewBindingBase {
	/**
	 * Gives slots 7 to 10 to views that are found by id rather than by binding tag.
	 */
	public static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.table_flow, 7);
		viewsWithIds.put(R.id.viewers_layout, 8);
		viewsWithIds.put(R.id.duration_layout, 9);
		viewsWithIds.put(R.id.dismiss, 10);
	}
	public final ImageFilterView coverImage;
	public final AppCompatTextView audienceView;
	public final AppCompatTextView durationView;
	public final AppCompatTextView usernameView;
	/**
	 * Bit 1: host changed; bit 2: broadcast set or changed as a whole; bit 4: end set; bit 8:
	 * broadcast property 165; bit 16: invalidateAll.
	 */
	public long dirtyFlags;
	public LiveEndBinding (View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 11, null, viewsWithIds));
	}
	// Takes the views mapped once from the layout root
	private LiveEndBinding (View view, Object[] views) {
		super(null, view, (AppCompatImageView) views[2], (AppCompatTextView) views[3]);
		dirtyFlags = -1L;
		AppCompatTextView dismissView = (AppCompatTextView) views[10];
		LinearLayout durationLayout = (LinearLayout) views[9];
		Flow tableFlow = (Flow) views[7];
		LinearLayout viewersLayout = (LinearLayout) views[8];
		((AppCompatImageView) ownerView).setTag(null);
		nameText.setTag(null);
		((LinearLayout) views[0]).setTag(null);
		coverImage = (ImageFilterView) views[1];
		coverImage.setTag(null);
		usernameView = (AppCompatTextView) views[4];
		usernameView.setTag(null);
		audienceView = (AppCompatTextView) views[5];
		audienceView.setTag(null);
		durationView = (AppCompatTextView) views[6];
		durationView.setTag(null);
		setRootTag(view);
		invalidateAll();
	}
	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean set = true;
		if (42 == variableId) {
			mTarget = (BroadCastEnd) variable;
			synchronized (this) {
				dirtyFlags |= 4L;
			}
			notifyPropertyChanged(42);
			requestRebind();
		} else if (81 == variableId) {
			SimpleBroadcast broadcast = (SimpleBroadcast) variable;
			// Registering before storing makes the new broadcast the one observed in slot 1,
			// replacing any earlier one.
			updateRegistration(1, broadcast);
			avatarView = broadcast;
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			notifyPropertyChanged(81);
			requestRebind();
		} else {
			set = false;
		}
		return set;
	}
	@Override
	public final void executeBindings() {
		long dirty;
		synchronized (this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		BroadCastEnd end = (BroadCastEnd) mTarget;
		SimpleBroadcast broadcast = (SimpleBroadcast) avatarView;
		// 20 is bits 16 and 4, so audience and duration are refreshed only on a new end or a full
		// invalidation.
		long endDirty = dirty & 20L;
		String audienceText;
		String durationText;
		if (endDirty != 0L) {
			int totalAudienceNumber;
			long duration;
			if (end != null) {
				totalAudienceNumber = end.getTotalAudienceNumber();
				duration = end.getDuration();
			} else {
				// A null end shows "0" viewers and the formatted zero duration.
				duration = 0L;
				totalAudienceNumber = 0;
			}
			audienceText = String.valueOf(totalAudienceNumber);
			durationText = DurationFormatter.INSTANCE.formatDuration(duration);
		} else {
			audienceText = null;
			durationText = null;
		}
		String reachableAvatar;
		String coverUrl;
		String title;
		String username;
		// 27 joins the three masks used below: 19 for host data (host, broadcast or all), 26 for
		// the title (which adds property 165), and 18 for the cover (broadcast or all).
		if ((dirty & 27L) != 0L) {
			if ((dirty & 19L) != 0L) {
				BaseUser host;
				if (broadcast != null) {
					host = broadcast.getHost();
				} else {
					host = null;
				}
				// The host is registered again whenever the broadcast may have changed, so host
				// updates keep arriving from the current broadcast's host.
				updateRegistration(0, host);
				if (host != null) {
					reachableAvatar = host.getReachableAvatar();
					username = host.username;
				} else {
					reachableAvatar = null;
					username = null;
				}
			} else {
				reachableAvatar = null;
				username = null;
			}
			if ((dirty & 26L) != 0L && broadcast != null) {
				title = broadcast.title;
			} else {
				title = null;
			}
			if ((dirty & 18L) != 0L && broadcast != null) {
				coverUrl = broadcast.getCoverImage();
			} else {
				coverUrl = null;
			}
		} else {
			title = null;
			coverUrl = null;
			username = null;
			reachableAvatar = null;
		}
		if ((dirty & 19L) != 0L) {
			BindingAdapters.loadImage((AppCompatImageView) ownerView, reachableAvatar, false, null, 0, 1.0F, null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(usernameView, username);
		}
		if ((dirty & 26L) != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, title);
		}
		if ((dirty & 18L) != 0L) {
			BindingAdapters.loadImage(coverImage, coverUrl, false, null, 0, 0.0F, null);
		}
		if (endDirty != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(audienceView, audienceText);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(durationView, durationText);
		}
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 16L;
		}
		requestRebind();
	}
	@Override
	public final boolean onFieldChange(int fieldId, Object field, int propertyId) {
		boolean changed = false;
		// Field 1 is the broadcast, where property 0 means any change (bit 2) and 165 means only
		// the title (bit 8); field 0 is the host, where only property 0 counts. For example, a
		// property 165 change marks bit 8, which falls only in masks 26 and 27, so only the title
		// is rebound.
		if (fieldId != 0) {
			if (fieldId != 1) {
				return false;
			} else {
				SimpleBroadcast broadcast = (SimpleBroadcast) field;
				if (propertyId != 0) {
					if (propertyId != 165) {
						return changed;
					}

					synchronized (this) {
						dirtyFlags |= 8L;
					}
				} else {
					synchronized (this) {
						dirtyFlags |= 2L;
					}
				}
				return true;
			}
		} else {
			SimpleUser user = (SimpleUser) field;
			if (propertyId == 0) {
				synchronized (this) {
					dirtyFlags |= 1L;
					changed = true;
				}
			}
			return changed;
		}
	}
}
