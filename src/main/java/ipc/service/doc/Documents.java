/*
 * Client wrapper for the document collection returned by OfficeService.getDocuments. openDocument
 * sends a path under code 9 and wraps the reply binder as a Document. runCommand sends a driver
 * string, a command string and an optional Intent under code 8, and gets an optional Intent back.
 * Optional Intents travel in both directions as a 0 or 1 flag, followed by the Intent's own parcel
 * form when the flag is 1.
 */
package ipc.service.doc;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.service.doc.Document.DocumentStub;

public interface Documents extends IInterface {

    public abstract static class DocumentsStub extends Binder implements Documents {
        public static class DocumentsProxy implements Documents {
            public IBinder remote;

            public DocumentsProxy(IBinder remoteIn) {
                remote = remoteIn;
            }

            @Override
            public Document openDocument(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.service.doc.Documents");
                    // A null path is written as a null string and passed through; the proxy does
                    // not check it.
                    data.writeString(path);
                    remote.transact(9, data, reply, 0);
                    reply.readException();
                    return DocumentStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Intent runCommand(String driver, String cmd, Intent contextInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.service.doc.Documents");
                    data.writeString(driver);
                    data.writeString(cmd);
                    // For example, runCommand("d", "c", intent) writes the token, "d", "c", 1,
                    // then the Intent. With a null Intent, the last two become a single 0.
                    if (contextInfo != null) {
                        data.writeInt(1);
                        contextInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(8, data, reply, 0);
                    reply.readException();
                    // Mirrors the request encoding: a non-zero flag means an Intent follows and is
                    // rebuilt through Intent.CREATOR. A 0 means the remote side returned no
                    // Intent, and the method returns null.
                    Intent retVal = reply.readInt() != 0 ? Intent.CREATOR.createFromParcel(reply) : null;
                    return retVal;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public DocumentsStub() {
        }

        public static Documents asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iIn = binder.queryLocalInterface("cn.norvavio.moffice.service.doc.Documents");
            if (iIn == null || !(iIn instanceof Documents)) {
                return new DocumentsProxy(binder);
            }
            return (Documents) iIn;
        }
    }

    Document openDocument(String path) throws RemoteException;

    Intent runCommand(String driver, String command, Intent contextInfo) throws RemoteException;
}
