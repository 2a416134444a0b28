package app.follow;

import app.challenge.ui.ServiceProvider;
import app.network.ApiRequests;
import z00.o_2;

/**
 * View model for follow lists; the service accessor uses ServiceProvider selector 8.
 */
public final class FollowViewModel extends ApiRequests {
    public final o_2 api = w10.e_2.m(new ServiceProvider(8));
}
