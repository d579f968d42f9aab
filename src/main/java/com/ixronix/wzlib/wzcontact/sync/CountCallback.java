/*
 * Passes a successful, non-null HTTP result to UpdateChecker.handleCountResult as a string;
 * failures and null results are dropped.
 */
package com.ixronix.wzlib.wzcontact.sync;

import com.ixronix.wzlib.wzcontact.download.ResultCallback;

class CountCallback implements ResultCallback{
    final UpdateChecker checker;

    CountCallback(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onResult(boolean isSuccess, Object result) {
        if (isSuccess&&result!=null) {
            checker.handleCountResult(""+result);
        }
    }
}
