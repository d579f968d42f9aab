package client.session;

import client.OfficeAuthorizationStub;

import com.ixronix.jytusm.wps.client.MOfficeClientService;

/**
 * 实现了 OfficeAuthorizationStub 类。
 * */
public class ClientSession extends OfficeAuthorizationStub {

    /**
     * The client argument is not stored; only the stub parent's default construction runs.
     */
    public ClientSession(MOfficeClientService client){

    }
}
