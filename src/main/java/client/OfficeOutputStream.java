package client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OfficeOutputStream extends IInterface {

    public static abstract class OfficeOutputStreamStub extends Binder implements OfficeOutputStream {

        public static OfficeOutputStream asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface("cn.norvavio.moffice.client.OfficeOutputStream");
                if (iInterface != null && iInterface instanceof OfficeOutputStream) {
                    return (OfficeOutputStream) iInterface;
                }
                return new OfficeOutputStreamProxy(iBinder);
            }
        }

        public static class OfficeOutputStreamProxy implements OfficeOutputStream {

            public IBinder remote;

            public OfficeOutputStreamProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int write(byte[] buffer, int offset, int length) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.client.OfficeOutputStream");
                    data.writeByteArray(buffer);
                    data.writeInt(offset);
                    data.writeInt(length);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int close() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.norvavio.moffice.client.OfficeOutputStream");
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }

    public int write(byte[] buffer, int offset, int length) throws RemoteException;

    public int close() throws RemoteException;
}
