/*
 * Binds a broadcast-creation request to the LiveEditViewModel that owns it, so that marking the
 * parameters ready pushes a loading flag into that view model. Both fields are transient, so
 * serialization that honors transient leaves them out.
 */
package app.live.room;

import com.dormeren.app.ui.live.entity.BroadcastCreateRequest;

/**
 * [BroadcastCreateRequest] 的直播间实现。
 *
 * 参数就绪时，[loadingState] 被设为 [selectedCover] 当前是否有值。
 */
public final class LiveBroadcastRequest extends BroadcastCreateRequest {

    public final transient LiveEditViewModel $vm;
    public transient boolean paramsReady;

    public LiveBroadcastRequest(LiveEditViewModel $vm) {
        this.$vm = $vm;
    }

    @Override
    public final boolean getParamsReady() {
        return this.paramsReady;
    }

    @Override
    public final void setParamsReady(boolean value) {
        this.paramsReady = value;
        // Setting false only records the flag and leaves loadingState as it was.
        if (value) {
            boolean existed = this.$vm.selectedCover.getValue() != null;
            this.$vm.loadingState.setValue(existed);
        }
    }
}
