/*
 * Client wrapper for one open document, obtained from OfficeService.createDocument,
 * OfficeService.getCurrentDocument or Documents.openDocument. Its two calls, save and close, send
 * only the descriptor under codes 21 and 22. They read nothing back except a possible remote
 * exception, and both block until the service replies.
 */
package ipc.service.doc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Document extends IInterface {

    public abstract static class DocumentStub extends Binder implements Document {
        public static class DocumentProxy implements Document {
            public IBinder remote;

            public DocumentProxy(IBinder remoteIn) {
                remote = remoteIn;
            }

            @Override
            public void save() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.service.doc.Document");
                    // Code 21. The call returns only once the remote side has replied, and
                    // readException rethrows a remote failure instead of dropping it.
                    remote.transact(21, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void close() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.service.doc.Document");
                    // Code 22. The proxy keeps no record of closing, so the same proxy still sends
                    // transactions after close, and what they do depends on the remote side.
                    remote.transact(22, data, reply, 0);
                    reply.readException();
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

        public DocumentStub() {
        }

        /**
         * Every factory that returns a Document goes through this method, so they all get the same
         * null handling.
         */
        public static Document asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iIn = binder.queryLocalInterface("cn.norvavio.moffice.service.doc.Document");
            if (iIn == null || !(iIn instanceof Document)) {
                return new DocumentProxy(binder);
            }
            return (Document) iIn;
        }
    }

    void save() throws RemoteException;

    void close() throws RemoteException;
}
