// Stand-in for the old AVOS SDK's SaveCallback: told when a background save ends (null when it
// succeeded).
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
