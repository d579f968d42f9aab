/*
 * Background worker that inserts the bmmcMap selections of the multiple-send fragment into the
 * contacts. It then closes the progress dialog that AddMultipleConfirmListener opened; qyMap
 * entries are not inserted.
 */
package com.ixronix.wzlib.wzcontact.activity;

import java.util.HashMap;
import java.util.Map;

class AddMultipleThread extends Thread {

    final AddMultipleConfirmListener confirmListener;

    AddMultipleThread(AddMultipleConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void run() {
        String contactName = "";
        String phoneNumber = "";
        HashMap<String, String> qyMap = confirmListener.clickListener.activity.multipleFragment.getQyMap();
        HashMap<String, String> bmmcMap = confirmListener.clickListener.activity.multipleFragment.getBmmcMap();
        // A failing insert ends the loop early, and the finally block dismisses the dialog whether
        // or not every entry was added.
        try {
            //不导入qyMap中的联系人
            qyMap.entrySet().iterator();
            // Keys are phone numbers and values are names, matching the (name, number) argument
            // order of insertContact.
            for (Map.Entry<String, String> entry : bmmcMap.entrySet()) {
                //执行添加
                phoneNumber = entry.getKey();
                contactName = entry.getValue();
                confirmListener.clickListener.activity.insertContact(contactName, phoneNumber);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            confirmListener.clickListener.activity.progressDialog.dismiss();
        }
    }
}
