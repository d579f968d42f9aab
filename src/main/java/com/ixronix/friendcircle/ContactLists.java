/*
 * Process-wide static lists; any code in the process can read or change them.
 */
package com.ixronix.friendcircle;

import java.util.ArrayList;

public class ContactLists {
    public static ArrayList pickedNames = new ArrayList();
    public static ArrayList pickedPhones = new ArrayList();
}
