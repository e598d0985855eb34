// Stand-in for OpenInstall (the vendor's openinstall jar): com.fm.openinstall.model.AppData, the
// channel code and custom data an install or wake-up was attributed with.
package com.fm.openinstall.model;

public class AppData {

    public String channel;
    public String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
