package client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract interface AllowChangeCallBack extends IInterface
{
  public abstract class AllowChangeCallBackStub extends Binder
    implements AllowChangeCallBack
  {
    public static AllowChangeCallBack asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface("cn.norvavio.moffice.client.AllowChangeCallBack");
      if ((localIInterface != null) && ((localIInterface instanceof AllowChangeCallBack)))
        return (AllowChangeCallBack)localIInterface;
      return new AllowChangeCallBackProxy(paramIBinder);
    }

    public static class AllowChangeCallBackProxy
      implements AllowChangeCallBack
    {
      public IBinder remote;

      public AllowChangeCallBackProxy(IBinder paramIBinder)
      {
        this.remote = paramIBinder;
      }

      public IBinder asBinder()
      {
        return this.remote;
      }
    }
  }
}
