// Stand-in for RongCloud IMLib's PublicServiceProfile: what the app's
// PublicServiceProfileProvider answers for a public-service account.
package io.rong.imlib.model;

import android.net.Uri;

public class PublicServiceProfile {
    private final String targetId;
    private final String name;
    private final Uri portraitUri;

    public PublicServiceProfile(String targetId, String name, Uri portraitUri) {
        this.targetId = targetId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
