// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), whose native engine can't load here: only the members this app calls.
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel;
}
