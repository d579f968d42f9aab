/*
 * Lets IdCardEditor's caller receive the new number once the server accepts the change.
 */
package com.ixronix.util;

public interface ResultCallback {
    void onIdCardChanged(String idCard);
}
