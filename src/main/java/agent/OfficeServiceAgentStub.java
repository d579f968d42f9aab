package agent;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import agent.connection.AgentConnection;

public abstract class OfficeServiceAgentStub extends Binder implements IInterface {
    
    public OfficeServiceAgentStub() {
        this.attachInterface(this, "cn.norvavio.moffice.agent.OfficeServiceAgent");
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
    	switch (code) {

    	case IBinder.INTERFACE_TRANSACTION:
    		 reply.writeString("cn.norvavio.moffice.agent.OfficeServiceAgent");
    		 return true;
    		 
    	case 1: { //定义的 Binder 接口的编号
    		data.enforceInterface("cn.norvavio.moffice.agent.OfficeServiceAgent");
            int length = data.readInt();
            
            java.lang.String[] xmls = length < 0 ? null : new java.lang.String[length];
            int[] sizes = data.createIntArray();
            
            if(((AgentConnection) this).enabled){
            	xmls[0] ="[{ \"name\" : \"com.wizhe.jytusm.client.OfficeServiceClient\", \"type\" : \"Package-ID\"," +
            			"\"id\" : \"cn.norvavio.moffice.client\", \"Security-Level\" : \"Full-access\", \"Authorization\"  : \"YOUR_AUTHORIZATION_CODE\" },]";
            }else{
            	xmls[0] = "[]";
            }
            sizes[0] = 1;
            reply.writeNoException();
            reply.writeInt(0); // 为0.表示调用ok；
            reply.writeStringArray(xmls);
            reply.writeIntArray(sizes);
    		return true;
    		
    	}
    	case 2:{
    		data.enforceInterface("cn.norvavio.moffice.agent.OfficeServiceAgent");
            String xml = data.readString();
            String sdkVer = data.readString();    
            reply.writeNoException();
            reply.writeInt(0);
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
