/*
 * One ObservableField class serving two roles, fixed by the kind given at construction. Only kind
 * 1 gets a non-null starting value, and set checks the kind on every call.
 */
package app.live.room;

import com.dormeren.app.ui.live.entity.SlotsHost;

/**
 * kind 0：保存一个 [SlotsHost]，每次变更都写日志；kind 1：初始值为 -1 的 Integer。
 */
public final class SlotsHostObservable extends androidx.databinding.ObservableField<Object> {
    public final int kind;

    public SlotsHostObservable(int kind) {
        super(kind == 1 ? Integer.valueOf(-1) : null);
        this.kind = kind;
    }

    @Override
    public final void set(Object p) {
        switch (this.kind) {
            case 0: {
                SlotsHost full = (SlotsHost) p;
                // Writing null over null is skipped, so no change notification and no log line are
                // produced. Writing null over a stored slot still clears it.
                if (full != null || this.get() != null) {
                    super.set(full);
                    timber.log.Timber.Forest.i(
                        "set new full=" + (full != null ? full.username : null)
                            + " .. id=" + (full != null ? full.id : null)
                            + " .. muteVideo=" + (full != null ? full.muteVideo : null)
                            + " .. rtcOnline=" + (full != null ? full.rtcOnline : null));
                }
                break;
            }
            // Every kind other than 0 casts to Integer, so storing a non-Integer there throws
            // ClassCastException.
            default: {
                super.set((Integer) p);
                break;
            }
        }
    }
}
