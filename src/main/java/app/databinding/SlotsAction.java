package app.databinding;

import app.live.room.AudienceLoader;
import app.live.room.FetchChannelCoroutine;
import app.live.room.LiveRoomViewModel2;
import kotlin.jvm.functions.Function0;

/**
 * Reload action for a live room; mode 0 keeps the current room value while any other mode fetches
 * with null.
 */
public final class SlotsAction implements Function0 {

    public final int mode;
    public LiveRoomViewModel2 viewModel;

    public SlotsAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                String channel1 = viewModel.channel;
                // The cast assumes roomLiveData holds a String or null.
                String value = (String) viewModel.roomLiveData.getValue();

                // With no channel nothing is launched and the action simply returns null.
                if (channel1 != null) {
                    viewModel.launch(new FetchChannelCoroutine(viewModel, channel1, value, null), new AudienceLoader(viewModel, value));
                }
                return null;
            }
        }

        // Any mode other than 0 falls through to here.
        String channel = viewModel.channel;

        if (channel != null) {
            viewModel.launch(new FetchChannelCoroutine(viewModel, channel, null, null), new AudienceLoader(viewModel, null));
        }
        return null;
    }

}
