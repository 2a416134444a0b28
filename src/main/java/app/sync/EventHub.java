/*
 * Fans change notifications from three observable sources out to registered listeners. The
 * constructor copies enabled and maxCount from the config, creates the primary, secondary and
 * tertiary sources, registers each with the registry, and subscribes this hub to each one. After
 * that, any of the three sources can trigger onChange, which forwards the call to every listener
 * in insertion order.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;

import observable.ChangeListener;

import observable.ObservableSource;

import config.SourceConfig;

import registry.SourceRegistry;

public final class EventHub implements ListDiffListener, ChangeListener {
    public final ArrayList listeners = new ArrayList();
    public final boolean enabled;
    public final int maxCount;
    public final ObservableSource primarySource;
    public final ObservableSource secondarySource;
    public final ObservableSource tertiarySource;

    public EventHub(SourceRegistry registry, SourceConfig config) {
        // Calling getClass makes a null config fail with NullPointerException immediately, before
        // any source is created or registered.
        config.getClass();
        enabled = config.enabled;
        maxCount = config.maxCount;
        ObservableSource source = config.primarySource.create();
        primarySource = source;
        ObservableSource source1 = config.secondarySource.create();
        secondarySource = source1;
        ObservableSource source2 = config.tertiarySource.create();
        tertiarySource = source2;
        // Registration of all three sources happens before any subscription, and the order is
        // primary, secondary, tertiary in both steps.
        registry.register(source);
        registry.register(source1);
        registry.register(source2);
        source.subscribe(this);
        source1.subscribe(this);
        source2.subscribe(this);
    }

    public final void addListener(ChangeListener listener) {
        // Duplicates are not filtered out, so a listener added twice is notified twice per change.
        listeners.add(listener);
    }

    @Override
    public final void onChange() {
        // The size is re-read on every pass, so a listener added during dispatch is also called in
        // the same round.
        for (int i = 0; i < listeners.size(); i++) {
            ((ChangeListener) listeners.get(i)).onChange();
        }
    }

    @Override
    public final void onListDiff(List oldList, List newList) {
    }
}
