// Stand-in for RongCloud's FileMessage ("RC:FileMsg"): a file body with name, size, type, local
// path and, once the store has taken it, the media URL it is served from.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:FileMsg", flag = 3)
public class FileMessage extends MessageContent {
    private String name;
    private long size;
    private String type;
    private Uri localPath;
    private Uri mediaUrl;

    /** A body for the file behind a file: URI; null when there is no such file. */
    public static FileMessage obtain(Uri localUrl) {
        if (localUrl == null || localUrl.getPath() == null) {
            return null;
        }
        File file = new File(localUrl.getPath());
        if (!file.isFile()) {
            return null;
        }
        FileMessage message = new FileMessage();
        message.name = file.getName();
        message.size = file.length();
        int dot = message.name.lastIndexOf('.');
        message.type = dot < 0 ? "" : message.name.substring(dot + 1);
        message.localPath = Uri.fromFile(file);
        return message;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("name", name).put("size", size).put("type", type)
                    .put("fileUrl", mediaUrl == null ? null : mediaUrl.toString())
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
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(type);
        dest.writeParcelable(localPath, flags);
        dest.writeParcelable(mediaUrl, flags);
    }

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel in) {
            FileMessage m = new FileMessage();
            m.name = in.readString();
            m.size = in.readLong();
            m.type = in.readString();
            m.localPath = in.readParcelable(Uri.class.getClassLoader());
            m.mediaUrl = in.readParcelable(Uri.class.getClassLoader());
            return m;
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
