// Stand-in for RongCloud IMKit's UriFragment: a fragment configured by a rong:// URI, kept in its
// arguments.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class UriFragment extends Fragment {

    public void setUri(Uri uri) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        args.putParcelable("uri", uri);
        setArguments(args);
    }

    public Uri getUri() {
        return getArguments() == null ? null : (Uri) getArguments().getParcelable("uri");
    }
}
