/*
 * Wraps a binder for an App object that has no calls of its own: the proxy only keeps the remote
 * binder and hands it back from asBinder. Apps.getApp uses AppStub.asInterface to turn its reply
 * into an App. That call returns null for a null binder and returns the local object when one is
 * registered in this process.
 */
package ipc.service.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface App extends IInterface {

    public abstract static class AppStub extends Binder implements App {
        public static class AppProxy implements App {
            public IBinder remote;

            public AppProxy(IBinder remoteIn) {
                remote = remoteIn;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        public AppStub() {
        }

        public static App asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("cn.norvavio.moffice.service.app.App");
            if (local == null || !(local instanceof App)) {
                return new AppProxy(binder);
            }
            return (App) local;
        }
    }
}
