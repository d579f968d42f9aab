/*
 * Client side of a workbooks Binder service: asInterface picks an in-process implementation or a
 * WorkbooksProxy, and the proxy turns getWorkbook and resolveIntent into synchronous transactions.
 * Each call writes the interface token and its arguments into a pooled Parcel and sends it. It
 * rethrows any remote exception through readException, then reads the result. getWorkbook hands
 * the returned binder to WorkbookStub.asInterface to get a usable WorkbookService.
 */
package app.service.spreadsheet;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 表格service
 */
public interface WorkbooksService extends IInterface {

	public static abstract class WorkbooksStub extends Binder implements WorkbooksService {

		public static class WorkbooksProxy implements WorkbooksService {
			// binder
			public IBinder binder;

			/**
			 * 初始化
			 */
			public WorkbooksProxy(IBinder iBinder) {
				binder = iBinder;
			}

			@Override
			public IBinder asBinder() {
				return binder;
			}

			@Override
			public WorkbookService getWorkbook(String path) throws RemoteException {
				WorkbookService workbookService = null;
				// 数据
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				// Argument order and the transaction codes (14 here, 13 in resolveIntent) must
				// match what the receiving side reads; flags 0 make transact block until the reply
				// arrives.
				try {
					// 接口
					data.writeInterfaceToken("cn.norvavio.moffice.service.spreadsheet.Workbooks");
					// 路径
					data.writeString(path);
					// 远程调用
					binder.transact(14, data, reply, 0);
					// 读取异常
					reply.readException();
					// 转换
					workbookService = WorkbookService.WorkbookStub.asInterface(reply.readStrongBinder());
				} finally {
					// Runs in finally, so both parcels return to the pool even when transact or
					// readException throws.
					reply.recycle();
					data.recycle();
				}
				// Stays null when the reply carried a null binder, because asInterface returns
				// null for it.
				return workbookService;
			}

			@Override
			public Intent resolveIntent(String action, String category, Intent intent) throws RemoteException {
				Intent result = null;
				// 数据
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// 接口
					data.writeInterfaceToken("cn.norvavio.moffice.service.spreadsheet.Workbooks");
					// 参数
					data.writeString(action);
					data.writeString(category);
					// 意图
					if (intent != null) {
						// The leading 1 or 0 lets the receiver tell a null intent from a present
						// one; the intent's fields follow only after a 1.
						data.writeInt(1);
						intent.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// 远程调用
					binder.transact(13, data, reply, 0);
					// 读取异常
					reply.readException();
					// 意图
					if (0 != reply.readInt()) {
						// The reply uses the same flag: zero means no Intent follows, and result
						// stays null.
						result = Intent.CREATOR.createFromParcel(reply);
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}
		}

		/**
		 * 返回servic接口
		 */
		public static WorkbooksService asInterface(IBinder iBinder) {
			// 没有binder则直接返回
			if (iBinder == null)
				return null;
			// 接口
			IInterface iInterface = iBinder.queryLocalInterface("cn.norvavio.moffice.service.spreadsheet.Workbooks");
			if (iInterface != null && iInterface instanceof WorkbooksService) {
				return (WorkbooksService) iInterface;
			}
			return new WorkbooksProxy(iBinder);
		}
	}

	/**
	 * 获取 workbook
	 * @param path 路径
	 */
	public WorkbookService getWorkbook(String path) throws RemoteException;

	/**
	 * 解析意图
	 * @param action 操作
	 * @param category 种类
	 */
	public Intent resolveIntent(String action, String category, Intent intent) throws RemoteException;

}
