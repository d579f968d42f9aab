/*
 * Callback that receives the entered text as value to run a search.
 */
package com.drabefen.fastmeetingcloud.callback;

public interface SearchCallBack {
    void searchAciton(String value);
}
