package app.challenge;

import app.challenge.ui.ServiceProvider;
import app.network.ApiRequests;
import z00.o_2;

/**
 * View model for the challenge screens; the service accessor is built from ServiceProvider with
 * selector 6.
 */
public final class ChallengeViewModel extends ApiRequests {
    public final o_2 api = w10.e_2.m(new ServiceProvider(6));
}
