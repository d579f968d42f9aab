// Stand-in for RongCloud Push's PushNotificationMessage: the title, text and conversation of a
// pushed notification.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class PushNotificationMessage implements Parcelable {
    private final String pushTitle;
    private final String pushContent;
    private final String targetId;

    public PushNotificationMessage(String pushTitle, String pushContent, String targetId) {
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
        this.targetId = targetId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushTitle);
        dest.writeString(pushContent);
        dest.writeString(targetId);
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in.readString(), in.readString(), in.readString());
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
