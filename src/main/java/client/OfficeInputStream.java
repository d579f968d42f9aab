package client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OfficeInputStream extends IInterface {

	public static abstract class OfficeInputStreamStub extends Binder
			implements OfficeInputStream {

		public static OfficeInputStream asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			} else {
				IInterface iInterface = iBinder
						.queryLocalInterface("cn.norvavio.moffice.client.OfficeInputStream");
				if (iInterface != null
						&& iInterface instanceof OfficeInputStream) {
					return (OfficeInputStream) iInterface;
				}
				return new OfficeInputStreamProxy(iBinder);
			}
		}

		public static class OfficeInputStreamProxy implements OfficeInputStream {

			public IBinder remote;

			public OfficeInputStreamProxy(IBinder iBinder) {
				this.remote = iBinder;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			@Override
			public int read(byte[] b, int[] numbers) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int result;
				try {
					data.writeInterfaceToken("cn.norvavio.moffice.client.OfficeInputStream");
					data.writeByteArray(b);
					data.writeIntArray(numbers);
					this.remote.transact(1, data, reply, 0);
					reply.readException();
					result = reply.readInt();
					reply.readByteArray(b);
					reply.readIntArray(numbers);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}
		}
	}

	public int read(byte[] b, int[] numbers) throws RemoteException;
}
