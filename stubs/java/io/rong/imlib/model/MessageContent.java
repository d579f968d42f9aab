// Stand-in for RongCloud IMLib's MessageContent: the base of every message body (text, file,
// image and the app's group notifications); bodies travel in Parcels between screens.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    private boolean destruct;

    protected MessageContent() {
    }

    /** The body as the bytes it is sent as. */
    public abstract byte[] encode();

    /** Burn-after-reading bodies are not kept or saved by the app. */
    public boolean isDestruct() {
        return destruct;
    }

    public void setDestruct(boolean destruct) {
        this.destruct = destruct;
    }
}
