/*
 * Turns a raw IBinder into a PresentationService. asInterface returns null for a null binder and
 * the local object when queryLocalInterface finds one registered under the descriptor. Otherwise
 * it returns a PresentationProxy that just holds the binder.
 */
package app.service.presentation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 演示service
 */
public interface PresentationService extends IInterface {

	public static abstract class PresentationStub extends Binder implements PresentationService {

		public static class PresentationProxy implements PresentationService {
			// binder
			public IBinder binder;

			/**
			 * 初始化
			 */
			public PresentationProxy(IBinder iBinder) {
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
		public static PresentationService asInterface(IBinder iBinder) {
			// 没有binder则直接返回
			if (iBinder == null)
				return null;
			// 接口
			IInterface iInterface = iBinder.queryLocalInterface("cn.norvavio.moffice.service.presentation.Presentation");
			if (iInterface != null && iInterface instanceof PresentationService) {
				return (PresentationService) iInterface;
			}
			// Binders with no matching local object end up here, and the proxy adds no calls
			// beyond handing back the binder.
			return new PresentationProxy(iBinder);
		}

	}

}
