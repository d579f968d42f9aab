package client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import client.session.ClientManager;
import client.session.ClientPanel;
import client.session.ClientSession;

public abstract class OfficeServiceClientStub extends Binder implements IInterface {

    public OfficeServiceClientStub() {
        this.attachInterface(this, "cn.norvavio.moffice.client.OfficeServiceClient");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
        switch (code) {
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("cn.norvavio.moffice.client.OfficeServiceClient");
                return true;

            case 1:
                data.enforceInterface("cn.norvavio.moffice.client.OfficeServiceClient");
                ClientSession session = ((ClientManager) this).session;
                reply.writeNoException();
                reply.writeStrongBinder(session != null ? session : null);
                return true;

            case 2:
                data.enforceInterface("cn.norvavio.moffice.client.OfficeServiceClient");
                ClientPanel listener = ((ClientManager) this).panel;
                reply.writeNoException();
                reply.writeStrongBinder(listener != null ? listener : null);
                return true;
        }
        return super.onTransact(code, data, reply, flag);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

}
