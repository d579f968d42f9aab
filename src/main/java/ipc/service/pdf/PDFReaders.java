/*
 * Client wrapper for the PDF reader service returned by OfficeService.getPdfReaders. openReader
 * sends a path under code 8 and wraps the reply as a PDFReader. sendCommand sends a driver string,
 * a command string and an optional Intent under code 7, and returns the optional Intent found in
 * the reply. The parcel layout of sendCommand matches Documents.runCommand exactly; only the
 * descriptor and the code differ.
 */
package ipc.service.pdf;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.service.pdf.PDFReader.PDFReaderStub;

public interface PDFReaders extends IInterface {

    public abstract static class PDFReadersStub extends Binder implements PDFReaders {
        public static class PDFReadersProxy implements PDFReaders {
            public IBinder remote;

            public PDFReadersProxy(IBinder remoteIn) {
                remote = remoteIn;
            }

            @Override
            public PDFReader openReader(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.service.pdf.PDFReaders");
                    data.writeString(path);
                    // Documents.runCommand also uses code 8, but it goes to another binder under
                    // another descriptor, so the two numbers do not collide.
                    remote.transact(8, data, reply, 0);
                    reply.readException();
                    return PDFReaderStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Intent sendCommand(String driver, String cmd, Intent contextInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.service.pdf.PDFReaders");
                    data.writeString(driver);
                    data.writeString(cmd);
                    // A null Intent is sent as a single 0 instead of a flag plus an Intent. The
                    // remote reader has to read the flag first to know which form follows.
                    if (contextInfo != null) {
                        data.writeInt(1);
                        contextInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(7, data, reply, 0);
                    reply.readException();
                    // A 0 flag in the reply yields null; otherwise the Intent is rebuilt from the
                    // remaining reply bytes.
                    return reply.readInt() != 0 ? Intent.CREATOR.createFromParcel(reply) : null;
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

        public PDFReadersStub() {
        }

        /**
         * Same lookup as the other stubs: null stays null, a matching local object is returned
         * directly, and any other binder is wrapped in a new proxy.
         */
        public static PDFReaders asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iIn = binder.queryLocalInterface("cn.norvavio.moffice.service.pdf.PDFReaders");
            if (iIn == null || !(iIn instanceof PDFReaders)) {
                return new PDFReadersProxy(binder);
            }
            return (PDFReaders) iIn;
        }
    }

    PDFReader openReader(String path) throws RemoteException;

    Intent sendCommand(String driver, String cmd, Intent contextInfo) throws RemoteException;
}
