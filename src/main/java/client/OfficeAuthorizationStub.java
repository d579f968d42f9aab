package client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class OfficeAuthorizationStub extends Binder implements IInterface {
    
    public OfficeAuthorizationStub() {
        this.attachInterface(this, "cn.norvavio.moffice.client.OfficeAuthorization");
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString("cn.norvavio.moffice.client.OfficeAuthorization");
                return true;

            case 1: {
                data.enforceInterface("cn.norvavio.moffice.client.OfficeAuthorization");
                int length = data.readInt();
                java.lang.String[] xmls = length < 0 ? null : new java.lang.String[length];
                xmls[0]=   "YOUR_AUTHORIZATION_CODE"; 
                reply.writeNoException();
                reply.writeInt(0);
                reply.writeStringArray(xmls);
                return true;
            }

        }
        return super.onTransact(code, data, reply, flag);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
