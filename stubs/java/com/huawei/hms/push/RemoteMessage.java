// Stand-in for Huawei HMS push's RemoteMessage: a pushed message and its data (a JSON string).
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
