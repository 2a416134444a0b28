/*
 * Runs one of two channel fetches on the live-room view model when invoked. Mode 0 passes the
 * currently selected item's value to both the fetch coroutine and the audience loader; any other
 * mode passes null.
 */
package app.databinding;

import app.live.room.AudienceLoader;
import app.live.room.FetchChannelCoroutine;
import app.live.room.LiveRoomViewModel;
import kotlin.jvm.functions.Function0;

public final class SlotsAction implements Function0 {

    public final int mode;
    /**
     * Must be assigned before invoke is called.
     */
    public LiveRoomViewModel viewModel;

    public SlotsAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                String channel1 = viewModel.getChannel();
                String value = (String) viewModel.getSelectedItem().getValue();

                // When the view model has no channel nothing is launched, and null is still
                // returned.
                if (channel1 != null) {
                    viewModel.vmLaunch(cont -> new FetchChannelCoroutine(viewModel, channel1, value).invoke(cont), new AudienceLoader(viewModel, value));
                }
                return null;
            }
        }

        String channel = viewModel.getChannel();

        if (channel != null) {
            viewModel.vmLaunch(cont -> new FetchChannelCoroutine(viewModel, channel, null).invoke(cont), new AudienceLoader(viewModel, null));
        }
        return null;
    }

}
