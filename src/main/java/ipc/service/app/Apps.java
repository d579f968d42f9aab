/*
 * Client wrapper for the Apps service reached from OfficeService.getApps. Its single call, getApp,
 * sends transaction 1 with only the descriptor and wraps the returned binder as an App. Proxies
 * are created by the same asInterface rule as the other services: the local object when one is
 * registered, otherwise a new proxy.
 */
package ipc.service.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.service.app.App.AppStub;

public interface Apps extends IInterface {

    public abstract static class AppsStub extends Binder implements Apps {
        public static class AppsProxy implements Apps {
            public IBinder remote;

            public AppsProxy(IBinder remoteIn) {
                remote = remoteIn;
            }

            @Override
            public App getApp() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.service.app.Apps");
                    // Code 1 is scoped to this binder. OfficeService.getDocuments uses the same
                    // number on a different interface without conflict.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    // A reply without a binder gives null, so callers must check before using the
                    // App.
                    return AppStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }

        public AppsStub() {
        }

        public static Apps asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iIn = binder.queryLocalInterface("cn.norvavio.moffice.service.app.Apps");
            if (iIn == null || !(iIn instanceof Apps)) {
                return new AppsProxy(binder);
            }
            return (Apps) iIn;
        }
    }

    App getApp() throws RemoteException;
}
