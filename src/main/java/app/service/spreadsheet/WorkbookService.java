/*
 * Follows the same pattern for WorkbookService: asInterface maps a null binder to null, reuses an
 * in-process WorkbookService found by descriptor, and otherwise wraps the binder in a
 * WorkbookProxy whose only behavior is returning it from asBinder.
 */
package app.service.spreadsheet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 	表格接口
 *
 */
public interface WorkbookService extends IInterface {

	public static abstract class WorkbookStub extends Binder implements WorkbookService {

		public static class WorkbookProxy implements WorkbookService {
			// binder
			public IBinder binder;

			/**
			 * 初始化
			 */
			public WorkbookProxy(IBinder iBinder) {
				binder = iBinder;
			}

			@Override
			public IBinder asBinder() {
				return binder;
			}
		}

		/**
		 * 返回servic接口
		 */
		public static WorkbookService asInterface(IBinder iBinder) {
			// 没有binder则直接返回
			if (iBinder == null)
				return null;
			// 接口
			IInterface iInterface = iBinder.queryLocalInterface("cn.norvavio.moffice.service.spreadsheet.Workbook");
			// WorkbooksProxy.getWorkbook passes the binder it reads from its reply through this
			// method.
			if (iInterface != null && iInterface instanceof WorkbookService) {
				return (WorkbookService) iInterface;
			}
			return new WorkbookProxy(iBinder);
		}
	}
}
