/*
 * Binds a two-seat live broadcast screen: the broadcast title, two host slots (each with avatar,
 * name, mic, speaking and video indicators) and the local user's mic and camera buttons. Setters
 * store a value, set a bit in mDirtyFlags and request a rebind. Observed objects report property
 * changes through onFieldChange, which sets narrower bits. executeBindings takes and clears those
 * bits in one locked step, adds derived bits above 0x80000 as it reads values, and updates only
 * the views whose masks are hit. Clicks come back through onSelected, which forwards mute toggles
 * to hostState.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dormeren.app.R;
import com.dormeren.app.ui.live.entity.Broadcast;
import com.dormeren.app.ui.live.entity.LiveCastUser;
import com.dormeren.app.ui.live.entity.SimpleBroadcast;
import com.dormeren.app.ui.live.entity.SlotsHost;

import app.live.room.LiveRoomViewModel;
import app.live3.JoinedUiState;
import app.live3.RoomUiState;
import app.profile.ui.UserSession;
import app.callback.ClickCallback;
import cast.CastUserAdapters;
import app.ui.toggle.ClickHandler;

public final class LiveBroadcastBinding7 extends LiveBroadcastBinding6 implements ClickHandler {
	/**
	 * Maps layout view ids to fixed slots 20–28 of the array that mapBindings fills; these views
	 * have ids but no expressions, and the private constructor passes them to the superclass by
	 * those indexes.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.layout_top, 20);
		sViewsWithIds.put(R.id.liveState, 21);
		sViewsWithIds.put(R.id.live_duration, 22);
		sViewsWithIds.put(R.id.btn_end, 23);
		sViewsWithIds.put(R.id.countdownTimer, 24);
		sViewsWithIds.put(R.id.layout_button, 25);
		sViewsWithIds.put(R.id.iv_message, 26);
		sViewsWithIds.put(R.id.newMsgBadge, 27);
		sViewsWithIds.put(R.id.iv_menu, 28);
	}

	public final AppCompatTextView guestNameView;
	public final ImageFilterView guestMicIcon;
	public final ImageFilterView guestSpeakingIcon;
	public final ImageFilterView hostAvatarView;
	public final ImageFilterView guestAvatarView;
	public final AppCompatTextView hostNameView;
	public final FrameLayout guestVideoContainer;
	public final FrameLayout hostVideoContainer;
	public final ImageFilterView hostMicIcon;
	public final ImageFilterView hostSpeakingIcon;
	public final ClickCallback micToggleListener;
	public final ClickCallback speakerToggleListener;
	public final ClickCallback endButtonListener;
	public final ClickCallback cameraToggleListener;
	/**
	 * Starts with every bit set. The constructor's invalidateAll then narrows it to the single
	 * full-rebind bit 0x80000, which every mask in executeBindings includes.
	 */
	public long mDirtyFlags = -1L;

	public LiveBroadcastBinding7(View root) {
		// Collects the 29 bound and id-mapped views under the inflated root into one array,
		// indexed the way the private constructor casts them.
		this(root, ViewDataBinding.mapBindings(null, root, 29, null, sViewsWithIds));
	}

	private LiveBroadcastBinding7(View root, Object[] views) {
		super(null, root, (AppCompatImageView) views[14], (AppCompatButton) views[23],
				(AppCompatTextView) views[24], (CardView) views[4], (ImageFilterView) views[19],
				(FrameLayout) views[26], (ImageFilterView) views[17], (ImageFilterView) views[18],
				(ConstraintLayout) views[20], (AppCompatTextView) views[22], (View) views[27],
				(View) views[2], (AppCompatTextView) views[1], (AppCompatTextView) views[3],
				(CardView) views[10]);

		// Clears the layout tags that mapBindings used to find each bound view.
		avatarImage.setTag(null);
		cardView.setTag(null);
		coverImage.setTag(null);
		thumbImage.setTag(null);
		hostImage.setTag(null);
		((ConstraintLayout) views[0]).setTag(null);

		// primaryHost drives the guest* views and secondaryHost drives the host* views, as
		// executeBindings shows; keep that pairing when editing.
		hostVideoContainer = (FrameLayout) views[11];
		hostVideoContainer.setTag(null);
		hostAvatarView = (ImageFilterView) views[12];
		hostAvatarView.setTag(null);
		hostNameView = (AppCompatTextView) views[13];
		hostNameView.setTag(null);
		hostMicIcon = (ImageFilterView) views[15];
		hostMicIcon.setTag(null);
		hostSpeakingIcon = (ImageFilterView) views[16];
		hostSpeakingIcon.setTag(null);

		guestVideoContainer = (FrameLayout) views[5];
		guestVideoContainer.setTag(null);
		guestAvatarView = (ImageFilterView) views[6];
		guestAvatarView.setTag(null);
		guestNameView = (AppCompatTextView) views[7];
		guestNameView.setTag(null);
		guestMicIcon = (ImageFilterView) views[8];
		guestMicIcon.setTag(null);
		guestSpeakingIcon = (ImageFilterView) views[9];
		guestSpeakingIcon.setTag(null);

		dividerBottom.setTag(null);
		statusText.setTag(null);
		timeText.setTag(null);
		cardOutline.setTag(null);

		setRootTag(root);
		// The first arguments, 1 to 4, are the numbers onSelected switches on; executeBindings
		// decides which view receives which callback.
		micToggleListener = new ClickCallback(1, 1, this);
		speakerToggleListener = new ClickCallback(4, 1, this);
		cameraToggleListener = new ClickCallback(3, 1, this);
		endButtonListener = new ClickCallback(2, 1, this);
		// Sets the full-rebind bit, so the first executeBindings pass fills every view and
		// attaches the click callbacks.
		invalidateAll();
	}

	@Override
	public final boolean setVariable(int what, Object value) {
		if (41 == what) setLive((Boolean) value);
		else if (5 == what) setBroadcast((Broadcast) value);
		else if (65 == what) setPrimaryHost((SlotsHost) value);
		else if (126 == what) setHostState((LiveRoomViewModel) value);
		else if (148 == what) setSecondaryHost((SlotsHost) value);
		else if (179 != what) return false;
		else setSlotsState((LiveRoomViewModel) value);

		return true;
	}

	@Override
	public final void setBroadcast(Broadcast broadcast) {
		// Slot 0 observes the broadcast, so its property changes arrive as onFieldChange case 0.
		updateRegistration(0, broadcast);
		this.broadcast = broadcast;
		synchronized (this) {
			// Bit 0x1 falls in mask 0x80101, which re-reads the title into statusText.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	public final void setLive(Boolean value) {
		// live is a plain value with no observer. Its bit 0x20 re-runs only the visibility of
		// coverImage and hostImage.
		this.live = value;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(41);
		super.requestRebind();
	}

	@Override
	public final void setPrimaryHost(SlotsHost value) {
		// Slot 1 observes the primary host. Bit 0x2 is in every primary mask, so replacing the
		// host refreshes all guest* views.
		updateRegistration(1, value);
		this.primaryHost = value;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(65);
		super.requestRebind();
	}

	@Override
	public final void setHostState(LiveRoomViewModel viewModel) {
		// No mask in executeBindings tests bit 0x40, so a new hostState changes no view;
		// onSelected reads it at click time.
		this.hostState = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(126);
		super.requestRebind();
	}

	@Override
	public final void setSecondaryHost(SlotsHost value) {
		// Slot 4 observes the secondary host. Bit 0x10 is in every secondary mask.
		updateRegistration(4, value);
		this.secondaryHost = value;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(148);
		super.requestRebind();
	}

	@Override
	public final void setSlotsState(LiveRoomViewModel viewModel) {
		// slotsState supplies the joined state and the local user's mute flags. Bit 0x80 re-reads
		// both and re-registers slots 2 and 3 against its current objects.
		this.slotsState = viewModel;
		synchronized (this) {
			mDirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(179);
		super.requestRebind();
	}

	@Override
	public final void onSelected(int action) {
		switch (action) {
			case 1: {
				SlotsHost host = this.primaryHost;
				LiveRoomViewModel model = this.hostState;
				if (model != null && host != null)
					model.toggleMuteAudio(host.getGuid());
				break;
			}
			case 2: {
				SlotsHost host = this.secondaryHost;
				LiveRoomViewModel model = this.hostState;
				if (model != null && host != null)
					model.toggleMuteAudio(host.getGuid());
				break;
			}
			case 3: {
				LiveRoomViewModel model = this.hostState;
				if (model != null)
					model.toggleMuteAudio(UserSession.INSTANCE.getUserGuid());
				break;
			}
			case 4: {
				LiveRoomViewModel model = this.hostState;
				if (model != null)
					model.toggleMuteVideo(UserSession.INSTANCE.getUserGuid());
				break;
			}
			default:
				break;
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		// Takes and clears the bits in one locked step, so a setter or field change that lands
		// mid-pass sets bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}

		Boolean isLiveBoxed = this.live;
		SimpleBroadcast currentBroadcast = this.broadcast;
		SlotsHost primaryHost = this.primaryHost;
		SlotsHost secondaryHost = this.secondaryHost;
		LiveRoomViewModel viewModel = this.slotsState;

		boolean isLive = false;
		// safeUnbox turns a null live into false.
		if ((dirtyFlags & 0x80020L) != 0L) {
			isLive = ViewDataBinding.safeUnbox(isLiveBoxed);
		}
		String broadcastTitle = null;
		if ((dirtyFlags & 0x80101L) != 0L && currentBroadcast != null) {
			broadcastTitle = currentBroadcast.title;
		}

		// Bits above 0x80000 are derived flags that decide which dependent values are read further down.
		String primaryDisplayName = null;
		String primaryGuid = null;
		String primaryAvatarUrl = null;
		boolean primaryMissing = false;
		Drawable primaryMicDrawable = null;
		boolean primaryMuteVideo = false;
		boolean primaryInSpeaking = false;
		// 0x81e02 is the union of the primary masks below, so no primary field is read unless the
		// host, one of its fields or a full rebind is dirty.
		if ((dirtyFlags & 0x81e02L) != 0L) {
			if ((dirtyFlags & 0x80002L) != 0L && primaryHost != null) {
				primaryDisplayName = primaryHost.username;
				primaryGuid = primaryHost.getGuid();
				primaryAvatarUrl = primaryHost.getReachableAvatar();
			}
			if ((dirtyFlags & 0x80202L) != 0L) {
				primaryMissing = primaryHost == null;
				// Each derived bit records which branch a value took, so later steps read only
				// what they need. A present host sets 0x400000000, which lets the primaryRtcOnline
				// step run.
				dirtyFlags |= primaryMissing ? 34359738368L : 17179869184L;
			}
			if ((dirtyFlags & 0x80802L) != 0L) {
				// A null host counts as unmuted, so the mic shows the outline icon.
				boolean primaryMuteAudio = primaryHost != null && primaryHost.muteAudio;
				dirtyFlags |= primaryMuteAudio ? 549755813888L : 274877906944L;
				primaryMicDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(guestMicIcon.getContext(),
						primaryMuteAudio ? R.drawable.ic_mic_off_red : R.drawable.ic_mic_outline);
			}
			if ((dirtyFlags & 0x80602L) != 0L) {
				primaryMuteVideo = primaryHost != null && primaryHost.muteVideo;
				// Unmuted video sets 0x1000000000000, one of the bits that makes primaryOffline
				// get computed.
				dirtyFlags |= primaryMuteVideo ? 562949953421312L : 281474976710656L;
			}
			if ((dirtyFlags & 0x81202L) != 0L) {
				primaryInSpeaking = primaryHost != null && primaryHost.inSpeaking;
				// Speaking sets 0x8000000000000, which pulls in primaryRtcOnline so the speaking
				// icon can also require the host to be online.
				dirtyFlags |= primaryInSpeaking ? 2251799813685248L : 1125899906842624L;
			}
		}

		boolean primaryIsSelf = false;
		if ((dirtyFlags & 0x80002L) != 0L) {
			// TextUtils.equals treats two nulls as equal, so with no primary host this is true
			// only if the session guid is also null.
			primaryIsSelf = TextUtils.equals(primaryGuid, UserSession.INSTANCE.getUserGuid());
		}

		Drawable secondaryMicDrawable = null;
		boolean secondaryMuteVideo = false;
		String secondaryDisplayName = null;
		String secondaryAvatarUrl = null;
		boolean secondaryMissing = false;
		boolean secondaryInSpeaking = false;
		// Same pattern as the primary block, using the secondary host's bits 0x10 and 0x8000 to
		// 0x40000 and its own derived bits.
		if ((dirtyFlags & 0xf8010L) != 0L) {
			if ((dirtyFlags & 0xa0010L) != 0L) {
				boolean secondaryMuteAudio = secondaryHost != null && secondaryHost.muteAudio;
				dirtyFlags |= secondaryMuteAudio ? 35184372088832L : 17592186044416L;
				secondaryMicDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(hostMicIcon.getContext(),
						secondaryMuteAudio ? R.drawable.ic_mic_off_red : R.drawable.ic_mic_outline);
			}
			if ((dirtyFlags & 0x98010L) != 0L) {
				secondaryMuteVideo = secondaryHost != null && secondaryHost.muteVideo;
				dirtyFlags |= secondaryMuteVideo ? 33554432L : 16777216L;
			}
			if ((dirtyFlags & 0x80010L) != 0L && secondaryHost != null) {
				secondaryDisplayName = secondaryHost.username;
				secondaryAvatarUrl = secondaryHost.getReachableAvatar();
			}
			if ((dirtyFlags & 0x88010L) != 0L) {
				secondaryMissing = secondaryHost == null;
				dirtyFlags |= secondaryMissing ? 2147483648L : 1073741824L;
			}
			if ((dirtyFlags & 0xc8010L) != 0L) {
				secondaryInSpeaking = secondaryHost != null && secondaryHost.inSpeaking;
				dirtyFlags |= secondaryInSpeaking ? 2097152L : 1048576L;
			}
		}

		boolean isJoined = false;
		Drawable selfMicDrawable = null;
		int selfMicBackground = 0;
		int selfMicTint = 0;
		Drawable selfCameraDrawable = null;
		int selfCameraBackground = 0;
		int selfCameraTint = 0;
		if ((dirtyFlags & 0x8608cL) != 0L) {
			if ((dirtyFlags & 0x80084L) != 0L) {
				LiveData<?> uiState = viewModel != null ? viewModel.liveStateLive : null;
				updateLiveDataRegistration(2, uiState);
				// True only when the LiveData holds a JoinedUiState; a null model, LiveData or
				// value each give false. Registering slot 2 makes a new value set bit 0x4 through
				// onFieldChange.
				isJoined = (uiState != null ? (RoomUiState) uiState.getValue() : null) instanceof JoinedUiState;
			}
			if ((dirtyFlags & 0x86088L) != 0L) {
				LiveCastUser myself = viewModel != null ? viewModel.myself : null;
				// Slot 3 observes the local user. Its fields 96 and 97 set bits 0x2000 and 0x4000,
				// which gate the mic and camera buttons.
				updateRegistration(3, myself);
				if ((dirtyFlags & 0x82088L) != 0L) {
					boolean selfMuteAudio = myself != null && myself.muteAudio;
					dirtyFlags |= selfMuteAudio ? 8796629893120L : 4398314946560L;
					// Background and tint swap. Muted audio gives the mic-off icon on a white
					// background with a c_green_2 tint; unmuted gives a c_green_2 background with
					// a white tint.
					selfMicDrawable = selfMuteAudio
							? androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbImage.getContext(), R.drawable.ic_mic_off)
							: androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbImage.getContext(), R.drawable.ic_mic_outline);
					selfMicBackground = ViewDataBinding.getColorFromResource(thumbImage, selfMuteAudio ? R.color.c_white : R.color.c_green_2);
					dirtyFlags |= !selfMuteAudio ? 8388608L : 4194304L;
					selfMicTint = ViewDataBinding.getColorFromResource(thumbImage, !selfMuteAudio ? R.color.c_white : R.color.c_green_2);
				}
				if ((dirtyFlags & 0x84088L) != 0L) {
					boolean selfMuteVideo = myself != null && myself.muteVideo;
					dirtyFlags |= selfMuteVideo ? 8724152320L : 4362076160L;
					selfCameraBackground = ViewDataBinding.getColorFromResource(coverImage, selfMuteVideo ? R.color.c_white : R.color.c_green_2);
					selfCameraDrawable = selfMuteVideo
							? androidx.appcompat.content.res.AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.ic_video_camera_off_outline)
							: androidx.appcompat.content.res.AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.ic_video_camera);
					dirtyFlags |= !selfMuteVideo ? 2199023255552L : 1099511627776L;
					selfCameraTint = ViewDataBinding.getColorFromResource(coverImage, !selfMuteVideo ? R.color.c_white : R.color.c_green_2);
				}
			}
		}

		boolean secondaryOffline = false;
		boolean secondaryRtcOnline = false;
		// 0x41200000 holds the three derived bits that need rtcOnline: host present (0x40000000),
		// video unmuted (0x1000000) or speaking (0x200000). Offline is derived only under the
		// first two.
		if ((dirtyFlags & 0x41200000L) != 0L) {
			secondaryRtcOnline = secondaryHost != null && secondaryHost.rtcOnline;
			if ((dirtyFlags & 0x41000000L) != 0L) {
				secondaryOffline = !secondaryRtcOnline;
			}
		}
		boolean primaryOffline = false;
		boolean primaryRtcOnline = false;
		// Example: a present primary host with muteVideo true and rtcOnline false sets
		// 0x400000000, so rtcOnline reads false and primaryOffline becomes true. Its card, name
		// and mic then go INVISIBLE and guestVideoContainer is shown.
		if ((dirtyFlags & 0x9000400000000L) != 0L) {
			primaryRtcOnline = primaryHost != null && primaryHost.rtcOnline;
			if ((dirtyFlags & 0x1000400000000L) != 0L) {
				primaryOffline = !primaryRtcOnline;
			}
		}

		// secondaryVideoVisible reads secondaryOffline before the missing case forces it true
		// below, so only the visibility step sees that override.
		boolean secondarySpeakingVisible = (dirtyFlags & 0xc8010L) != 0L && secondaryInSpeaking && secondaryRtcOnline;
		boolean secondaryVideoVisible = (dirtyFlags & 0x98010L) != 0L && (secondaryMuteVideo || secondaryOffline);

		int secondaryVisibility = View.VISIBLE;
		if ((dirtyFlags & 0x88010L) != 0L) {
			// A null secondary host counts as offline, so its name, mic and card go INVISIBLE
			// rather than GONE and keep their layout space.
			if (secondaryMissing) {
				secondaryOffline = true;
			}
			dirtyFlags |= secondaryOffline ? 137438953472L : 68719476736L;
			secondaryVisibility = secondaryOffline ? View.INVISIBLE : View.VISIBLE;
		}

		int primaryVisibility = View.VISIBLE;
		if ((dirtyFlags & 0x80202L) != 0L) {
			// A primary host is hidden when it is missing or offline.
			boolean primaryHidden = primaryMissing || primaryOffline;
			dirtyFlags |= primaryHidden ? 140737488355328L : 70368744177664L;
			primaryVisibility = primaryHidden ? View.INVISIBLE : View.VISIBLE;
		}

		// These masks are kept in locals because they guard the matching view updates near the
		// end.
		long primaryVideoFlags = dirtyFlags & 0x80602L;
		boolean primaryVideoVisible = primaryVideoFlags != 0L && (primaryMuteVideo || primaryOffline);
		long primarySpeakingFlags = dirtyFlags & 0x81202L;
		boolean primarySpeakingVisible = primarySpeakingFlags != 0L && primaryInSpeaking && primaryRtcOnline;

		// avatarImage shows only when the primary host's guid matches the session user.
		if ((dirtyFlags & 0x80002L) != 0L) {
			BindingAdapters.setVisible(avatarImage, primaryIsSelf);
			CastUserAdapters.bindCastUser(cardView, primaryHost, 0);
			ImageFilterView avatarView = guestAvatarView;
			BindingAdapters.loadImage(avatarView, primaryAvatarUrl, false,
					androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.default_avatar_placeholder), 0, 0.0F, null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(guestNameView, primaryDisplayName);
		}
		if ((dirtyFlags & 0x80202L) != 0L) {
			cardView.setVisibility(primaryVisibility);
			guestNameView.setVisibility(primaryVisibility);
			guestMicIcon.setVisibility(primaryVisibility);
		}
		if ((dirtyFlags & 0x84088L) != 0L) {
			coverImage.setBackground(new ColorDrawable(selfCameraBackground));
			coverImage.setImageDrawable(selfCameraDrawable);
			// setImageTintList exists from API 21, so older devices keep the untinted drawable.
			if (ViewDataBinding.getBuildSdkInt() >= 21) {
				coverImage.setImageTintList(ColorStateList.valueOf(selfCameraTint));
			}
		}
		if ((dirtyFlags & 0x80020L) != 0L) {
			BindingAdapters.setVisible(coverImage, isLive);
			BindingAdapters.setVisible(hostImage, isLive);
		}
		// This mask tests only 0x80000, which invalidateAll sets, so callbacks are attached on
		// full rebinds only. By action number, coverImage toggles the session user's video,
		// thumbImage its audio, hostMicIcon the secondary host's audio and guestMicIcon the
		// primary host's audio.
		if ((dirtyFlags & 0x80000L) != 0L) {
			BindingAdapters.setOnClick(coverImage, speakerToggleListener);
			BindingAdapters.setOnClick(thumbImage, cameraToggleListener);
			BindingAdapters.setOnClick(hostMicIcon, endButtonListener);
			BindingAdapters.setOnClick(guestMicIcon, micToggleListener);
		}
		if ((dirtyFlags & 0x82088L) != 0L) {
			thumbImage.setBackground(new ColorDrawable(selfMicBackground));
			thumbImage.setImageDrawable(selfMicDrawable);
			if (ViewDataBinding.getBuildSdkInt() >= 21) {
				thumbImage.setImageTintList(ColorStateList.valueOf(selfMicTint));
			}
		}
		if ((dirtyFlags & 0x98010L) != 0L) {
			BindingAdapters.setVisible(hostVideoContainer, secondaryVideoVisible);
		}
		if ((dirtyFlags & 0x80010L) != 0L) {
			ImageFilterView avatarView = hostAvatarView;
			BindingAdapters.loadImage(avatarView, secondaryAvatarUrl, false,
					androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.default_avatar_placeholder), 0, 0.0F, null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(hostNameView, secondaryDisplayName);
			CastUserAdapters.bindCastUser(cardOutline, secondaryHost, 0);
		}
		if ((dirtyFlags & 0x88010L) != 0L) {
			hostNameView.setVisibility(secondaryVisibility);
			hostMicIcon.setVisibility(secondaryVisibility);
			cardOutline.setVisibility(secondaryVisibility);
		}
		if ((dirtyFlags & 0xa0010L) != 0L) {
			hostMicIcon.setImageDrawable(secondaryMicDrawable);
		}
		if ((dirtyFlags & 0xc8010L) != 0L) {
			BindingAdapters.setVisible(hostSpeakingIcon, secondarySpeakingVisible);
		}
		if (primaryVideoFlags != 0L) {
			BindingAdapters.setVisible(guestVideoContainer, primaryVideoVisible);
		}
		if ((dirtyFlags & 0x80802L) != 0L) {
			guestMicIcon.setImageDrawable(primaryMicDrawable);
		}
		if (primarySpeakingFlags != 0L) {
			BindingAdapters.setVisible(guestSpeakingIcon, primarySpeakingVisible);
		}
		// The divider and timeText show only while the slots model is joined.
		if ((dirtyFlags & 0x80084L) != 0L) {
			BindingAdapters.setVisible(dividerBottom, isJoined);
			BindingAdapters.setVisible(timeText, isJoined);
		}
		// Reached by a new broadcast (0x1), its property 165 (0x100) or a full rebind.
		if ((dirtyFlags & 0x80101L) != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(statusText, broadcastTitle);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Replaces rather than ORs, because 0x80000 alone passes every mask.
			mDirtyFlags = 524288L;
		}
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				Broadcast broadcast = (Broadcast) object;
				if (fieldId == 0) {
					synchronized (this) {
						mDirtyFlags |= 0x1L;
					}
				} else if (fieldId == 165) {
					synchronized (this) {
						mDirtyFlags |= 0x100L;
					}
				} else {
					return false;
				}
				return true;
			}
			case 1: {
				SlotsHost host = (SlotsHost) object;
				if (fieldId == 0) {
					synchronized (this) {
						mDirtyFlags |= 0x2L;
					}
				} else if (fieldId == 127) {
					synchronized (this) {
						mDirtyFlags |= 0x200L;
					}
				} else if (fieldId == 97) {
					synchronized (this) {
						mDirtyFlags |= 0x400L;
					}
				} else if (fieldId == 96) {
					synchronized (this) {
						mDirtyFlags |= 0x800L;
					}
				} else if (fieldId == 72) {
					synchronized (this) {
						mDirtyFlags |= 0x1000L;
					}
				} else {
					return false;
				}
				return true;
			}
			case 2: {
				MutableLiveData data = (MutableLiveData) object;
				// Only a whole-value change of the LiveData is reported; it sets 0x4 so isJoined
				// is re-read.
				if (fieldId == 0) {
					synchronized (this) {
						mDirtyFlags |= 0x4L;
					}
					return true;
				}
				return false;
			}
			case 3: {
				SlotsHost host = (SlotsHost) object;
				// Field 96 sets 0x2000 for the mic button and 97 sets 0x4000 for the camera
				// button; 0 sets 0x8, which re-reads both.
				if (fieldId == 0) {
					synchronized (this) {
						mDirtyFlags |= 0x8L;
					}
				} else if (fieldId == 96) {
					synchronized (this) {
						mDirtyFlags |= 0x2000L;
					}
				} else if (fieldId == 97) {
					synchronized (this) {
						mDirtyFlags |= 0x4000L;
					}
				} else {
					return false;
				}
				return true;
			}
			case 4: {
				SlotsHost host = (SlotsHost) object;
				if (fieldId == 0) {
					synchronized (this) {
						mDirtyFlags |= 0x10L;
					}
				} else if (fieldId == 127) {
					synchronized (this) {
						mDirtyFlags |= 0x8000L;
					}
				} else if (fieldId == 97) {
					synchronized (this) {
						mDirtyFlags |= 0x10000L;
					}
				} else if (fieldId == 96) {
					synchronized (this) {
						mDirtyFlags |= 0x20000L;
					}
				} else if (fieldId == 72) {
					synchronized (this) {
						mDirtyFlags |= 0x40000L;
					}
				} else {
					return false;
				}
				return true;
			}
			default:
				return false;
		}
	}
}
