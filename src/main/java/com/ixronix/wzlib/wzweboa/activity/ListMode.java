/*
 * Chooses whether the file list shows sent items, with no sign or forward buttons, or received
 * items.
 */
package com.ixronix.wzlib.wzweboa.activity;

public enum ListMode {
    Send,
    Receive,
}
