// Stand-in for RongCloud's ImageMessage ("RC:ImgMsg"): an image body with its local file and,
// once the store has taken it, the remote (media) URI it is served from.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {
    private Uri localUri;
    private Uri remoteUri;

    public static ImageMessage obtain(Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.localUri = localUri;
        return message;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public Uri getMediaUrl() {
        return remoteUri;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.remoteUri = mediaUrl;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("imageUri", remoteUri == null ? null : remoteUri.toString())
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return new byte[0];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(localUri, flags);
        dest.writeParcelable(remoteUri, flags);
        dest.writeInt(isDestruct() ? 1 : 0);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            ImageMessage m = obtain((Uri) in.readParcelable(Uri.class.getClassLoader()));
            m.remoteUri = in.readParcelable(Uri.class.getClassLoader());
            m.setDestruct(in.readInt() == 1);
            return m;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
