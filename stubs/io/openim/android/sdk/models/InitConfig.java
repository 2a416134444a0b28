// Stand-in for the OpenIM Android SDK, which no registry serves here: only the members this app calls.
package io.openim.android.sdk.models;

public class InitConfig {
    public String apiAddr;
    public String wsAddr;
    public String dataDir;
    public int logLevel;

    public InitConfig(String apiAddr, String wsAddr, String dataDir) {
        this.apiAddr = apiAddr;
        this.wsAddr = wsAddr;
        this.dataDir = dataDir;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
