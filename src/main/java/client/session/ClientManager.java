package client.session;

import client.OfficeServiceClientStub;

import com.ixronix.jytusm.wps.client.MOfficeClientService;

/**
 * 继承 OfficeServiceClientStub
 * */
public class ClientManager extends OfficeServiceClientStub {

	public ClientSession session = null;
	public ClientPanel panel = null;
	
	public ClientManager(MOfficeClientService client){
		// Both parts receive the same client instance.
		session = new ClientSession(client);
		panel = new ClientPanel(client);
	}
}
