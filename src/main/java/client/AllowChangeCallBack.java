package client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract interface AllowChangeCallBack extends IInterface
{
  public abstract class AllowChangeCallBackStub extends Binder
    implements AllowChangeCallBack
  {
    public static AllowChangeCallBack asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface iIn = binder.queryLocalInterface("cn.norvavio.moffice.client.AllowChangeCallBack");
      if ((iIn != null) && ((iIn instanceof AllowChangeCallBack)))
        return (AllowChangeCallBack)iIn;
      return new AllowChangeCallBackProxy(binder);
    }

    public static class AllowChangeCallBackProxy
      implements AllowChangeCallBack
    {
      public IBinder remote;

      public AllowChangeCallBackProxy(IBinder binder)
      {
        this.remote = binder;
      }

      public IBinder asBinder()
      {
        return this.remote;
      }
    }
  }
}
