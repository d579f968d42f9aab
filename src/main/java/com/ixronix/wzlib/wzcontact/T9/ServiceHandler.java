/*
 * Handles messages for the owning service on the thread whose Looper it was created on. Message 7
 * only prints a line, and message 17 passes a finished list to the service's adapter.
 */
package com.ixronix.wzlib.wzcontact.T9;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class ServiceHandler extends Handler {
    final T9Service service;

    ServiceHandler(T9Service service)
    {
    super();
    this.service = service;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            default:
                break;
            case 7:
                System.out.println("开始整理联系人");
                break;
            case 17:
                // The list is read from the message bundle under the key "完成". It must be present,
                // since size() is called on it.
                ArrayList list = (ArrayList)message.getData().get("完成");
                System.out.println(list.size());
                this.service.adapter.setData(list);
                break;
        }
        super.handleMessage(message);
    }
}
