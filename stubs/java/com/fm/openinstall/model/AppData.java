/* Stand-in for the OpenInstall SDK (not served by Maven Central): what an installation carried (channel and custom data). */
package com.fm.openinstall.model;

public class AppData {

    private final String channel;
    private final String data;

    public AppData() {
        this("", "");
    }

    public AppData(String channel, String data) {
        this.channel = channel == null ? "" : channel;
        this.data = data == null ? "" : data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
