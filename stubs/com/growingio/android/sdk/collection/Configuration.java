// Stand-in for GrowingIO 2.x (com.growingio.android:vds-android-agent):
// com.growingio.android.sdk.collection.Configuration, the start options of the agent.
package com.growingio.android.sdk.collection;

public class Configuration {

    boolean trackAllFragments;
    String channel;

    public Configuration trackAllFragments() {
        this.trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
