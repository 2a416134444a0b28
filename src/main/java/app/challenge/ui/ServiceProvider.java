/*
 * Function0 whose invoke returns one of several values, picked by the int given at construction.
 * The values include API services from ApiClient.createService, repositories, a gradient brush, a
 * parsed color, a boolean state, a constant and the shared planet list. Case 10 hands back the
 * same shared list on every call instead of building a new value.
 */
package app.challenge.ui;

import android.graphics.Color;

import app.challenge.ChallengeApi;
import app.compose.brush.GradientBrushes;
import androidx.compose.runtime.SnapshotStateKt;
import app.feature.referral.ReferralRepository;
import app.follow.FollowApi;
import kotlin.jvm.functions.Function0;
import app.issues.IssuesApi;
import app.log.api.EventUploadHolder;
import app.network.ApiClient;
import app.predictions.PlanetConstants;
import app.predictions.model.PlanetItem;
import app.state.ExchangeMallApi;

import java.util.ArrayList;

public final class ServiceProvider implements Function0 {
    public final int intValue;

    public ServiceProvider(int n) {
        this.intValue = n;
    }

    @Override
    public final Object invoke() {
        switch (this.intValue) {
            case 2:
                return ApiClient.createService(IssuesApi.class);
            case 7:
                return new EventUploadHolder();
            case 3:
                return Integer.valueOf(Integer.MAX_VALUE);
            // case 4 (app/media2/MultiCallback kind 6: R8 merge of media3 extractor, cue-bundle and Facebook SDK internals) left out (can't compile; README)
            case 5:
                return new ReferralRepository();
            case 1:
                // Each call creates a separate state that starts at true and is compared by
                // structural equality.
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            case 0:
                return GradientBrushes.horizontalGradient(
                    4286741232L, 4289967098L);
            case 6:
                return ApiClient.createService(ChallengeApi.class);
            case 8:
                return ApiClient.createService(FollowApi.class);
            case 9:
                return Color.parseColor("#80999999");
            case 10: {
                ArrayList items = PlanetConstants.items;
                // Fill the shared list once, one item per name
                if (items.isEmpty()) {
                    String[] names = PlanetConstants.names;
                    ArrayList list = new ArrayList<>(10);
                    // Reads names[0] through names[9], so names must hold at least ten entries;
                    // each item gets its index as the first argument and 0 as the last.
                    for (int i = 0; i < 10; i++) {
                        list.add(new PlanetItem(i, names[i], 0));
                    }
                    // The list is filled only while it is empty; later calls return it unchanged,
                    // so every caller sees the same ten items.
                    items.addAll(list);
                }
                return items;
            }
            // Any value without its own case, including negatives, gets an ExchangeMallApi
            // service.
            default:
                return ApiClient.createService(ExchangeMallApi.class);
        }
    }
}
