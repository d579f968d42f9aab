/*
 * Client-side Binder plumbing for the top-level office service. Each method on OfficeServiceProxy
 * packs its arguments into a Parcel and sends them to the remote binder under a fixed transaction
 * code. It then turns the reply binder into another wrapper, such as Documents, PDFReaders or
 * Apps, through that type's own asInterface. Callers get an OfficeService from
 * OfficeServiceStub.asInterface and reach the other services from there. Every call writes the
 * same interface descriptor first, blocks until the remote side answers, and recycles both parcels
 * whatever the outcome.
 */
package ipc.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.service.app.Apps;
import ipc.service.app.Apps.AppsStub;
import ipc.service.doc.Document;
import ipc.service.doc.Document.DocumentStub;
import ipc.service.doc.Documents;
import ipc.service.doc.Documents.DocumentsStub;
import ipc.service.pdf.PDFReaders;
import ipc.service.pdf.PDFReaders.PDFReadersStub;
import app.service.presentation.PresentationService;
import app.service.presentation.PresentationService.PresentationStub;
import app.service.spreadsheet.WorkbooksService;
import app.service.spreadsheet.WorkbooksService.WorkbooksStub;

/**
 * Both the in-process implementation and the proxy implement this contract, so they must agree on
 * the transaction code and argument order of each method.
 */
public interface OfficeService extends IInterface {

    /**
     * A service-side implementation extends this abstract base. Its static asInterface decides
     * whether a caller gets the local object itself or a proxy around the binder.
     */
    public abstract static class OfficeServiceStub extends Binder implements OfficeService {
        /**
         * Forwards every call across the binder and holds no state besides the remote reference.
         */
        public static class OfficeServiceProxy implements OfficeService {
            public IBinder remote;

            public OfficeServiceProxy(IBinder remoteIn) {
                remote = remoteIn;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public WorkbooksService getSettings() throws RemoteException {
                // Both parcels come from Android's pool and go back in the finally block, even
                // when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Writes the interface descriptor ahead of any arguments. The same string is
                    // passed to queryLocalInterface in asInterface below, so the two must change
                    // together.
                    data.writeInterfaceToken("cn.norvavio.moffice.service.OfficeService");
                    // Code 3 selects the operation on the remote side. Flags 0 makes the call
                    // synchronous, so this thread waits for the reply.
                    remote.transact(3, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply before any result
                    // is read, so a remote failure surfaces here as an exception instead of being
                    // read as a result.
                    reply.readException();
                    // The reply binder is wrapped with WorkbooksStub.asInterface, which gives null
                    // when the remote side sent no binder.
                    return WorkbooksStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Document createDocument(String driver, Intent contextInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.service.OfficeService");
                    data.writeString(driver);
                    // Nullable Intent encoding: a 1 followed by the Intent's fields, or a lone 0.
                    // For example, createDocument("x", null) sends the token, "x", then 0. The
                    // reader on the other end must consume the flag before deciding whether to
                    // parse an Intent.
                    if (contextInfo != null) {
                        data.writeInt(1);
                        contextInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 10. The parcel carries no field names, so the driver string and the
                    // Intent flag must stay in exactly this order.
                    remote.transact(10, data, reply, 0);
                    reply.readException();
                    return DocumentStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Documents getDocuments() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.service.OfficeService");
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    // The returned Documents wrapper is the entry point to openDocument and
                    // runCommand.
                    return DocumentsStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public PDFReaders getPdfReaders() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.service.OfficeService");
                    remote.transact(11, data, reply, 0);
                    reply.readException();
                    return PDFReadersStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Document getCurrentDocument() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.service.OfficeService");
                    // Code 17 uses the same Document wrapper as createDocument, so the caller can
                    // save or close whichever document the service reports as current. A null
                    // binder yields null.
                    remote.transact(17, data, reply, 0);
                    reply.readException();
                    return DocumentStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public PresentationService openFile(String driver, String fileName, Intent contextInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.service.OfficeService");
                    // Two strings, then the Intent flag. This layout differs from createDocument
                    // only by the extra fileName, and the remote reader relies on that order.
                    data.writeString(driver);
                    data.writeString(fileName);
                    if (contextInfo != null) {
                        data.writeInt(1);
                        contextInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(14, data, reply, 0);
                    reply.readException();
                    // Code 14's reply is wrapped as a PresentationService. A null binder gives
                    // null.
                    return PresentationStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Apps getApps() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.service.OfficeService");
                    // Code 30. The Apps wrapper returned here leads on to App through Apps.getApp.
                    remote.transact(30, data, reply, 0);
                    reply.readException();
                    return AppsStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendData(byte[] data) throws RemoteException {
                // The byte array has taken the name data, so the parcels are named _data and
                // _reply here.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("cn.norvavio.moffice.service.OfficeService");
                    // writeByteArray records the length before the bytes and writes -1 for a null
                    // array, so null and empty arrays stay distinguishable.
                    _data.writeByteArray(data);
                    remote.transact(24, _data, _reply, 0);
                    // No result is read, but the call still waits for the reply so that a remote
                    // exception reaches the caller.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }

        public OfficeServiceStub() {
        }

        /**
         * Turns a raw binder into an OfficeService. Null in gives null out; an object registered
         * in this process under the descriptor is returned directly; anything else is wrapped in a
         * new proxy. The instanceof check stops a local object registered under this descriptor
         * that does not implement OfficeService from being cast.
         */
        public static OfficeService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iIn = binder.queryLocalInterface("cn.norvavio.moffice.service.OfficeService");
            if (iIn == null || !(iIn instanceof OfficeService)) {
                return new OfficeServiceProxy(binder);
            }
            return (OfficeService) iIn;
        }
    }

    Apps getApps() throws RemoteException;

    Document createDocument(String driver, Intent intent) throws RemoteException;

    Documents getDocuments() throws RemoteException;

    PDFReaders getPdfReaders() throws RemoteException;

    WorkbooksService getSettings() throws RemoteException;

    Document getCurrentDocument() throws RemoteException;

    PresentationService openFile(String driver, String fileName, Intent intent) throws RemoteException;

    void sendData(byte[] data) throws RemoteException;
}
