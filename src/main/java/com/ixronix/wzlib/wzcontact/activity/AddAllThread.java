/*
 * Background worker that copies both selection maps of the multiple-send fragment into the
 * contacts. It then closes the progress dialog that AddAllConfirmListener opened.
 */
package com.ixronix.wzlib.wzcontact.activity;

import java.util.HashMap;
import java.util.Map;

class AddAllThread extends Thread {

    final AddAllConfirmListener confirmListener;

    AddAllThread(AddAllConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void run() {
        String contactName = "";
        String phoneNumber = "";
        // Each map is keyed by phone number with the contact name as value. A number therefore
        // appears once per map, but it is inserted twice if it is in both maps.
        HashMap<String, String> qyMap = confirmListener.clickListener.activity.multipleFragment.getQyMap();
        HashMap<String, String> bmmcMap = confirmListener.clickListener.activity.multipleFragment.getBmmcMap();
        // One try covers both loops. An exception from any insert skips every remaining entry,
        // including the whole second map, yet the finally block still dismisses the dialog.
        try {

            for (Map.Entry<String, String> entry : qyMap.entrySet()) {
                //执行添加
                phoneNumber = entry.getKey();
                contactName = entry.getValue();
                confirmListener.clickListener.activity.insertContact(contactName, phoneNumber);
            }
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
