/*
 * Runs on the Timer thread after the typing pause and sends the current search text to whichever
 * tab is active. On the group tab it first switches the view to the all-contacts fragment and then
 * continues as the all tab.
 */
package com.ixronix.wzlib.wzcontact.activity;

import androidx.fragment.app.FragmentTransaction;

import java.util.TimerTask;

class SearchTimerTask extends TimerTask {

    final SearchTextWatcher searchWatcher;

    SearchTimerTask(SearchTextWatcher searchTextWatcher) {
        this.searchWatcher = searchTextWatcher;
    }

    @Override
    public void run() {
        // Cleared on every run, before the length check, so it is reset even when no search
        // follows.
        ContactsNewActivity.sInitialized = false;
        //输入类型为0且长度不超过1时不搜索
        if (searchWatcher.activity.getInputType(searchWatcher.activity.searchEditText.getText().toString()) != 0
                || searchWatcher.activity.searchEditText.getText().length() > 1) {
            //判断当前tab
            if (searchWatcher.activity.currentTab == searchWatcher.activity.modeMultiple) {
                //群发时调用该fragment的搜索方法
                searchWatcher.activity.multipleFragment.applyKeyword(searchWatcher.activity.searchEditText.getText().toString());


            } else if (searchWatcher.activity.currentTab == searchWatcher.activity.modeAll) {
                //调用搜索或者提交搜索关键字
                searchWatcher.activity.allFragment.startLoading(searchWatcher.activity.searchEditText.getText().toString());


            } else if (searchWatcher.activity.currentTab == searchWatcher.activity.modeFavorite) {
                searchWatcher.activity.favoriteFragment.startSearch(searchWatcher.activity.searchEditText.getText().toString());

            } else if (searchWatcher.activity.currentTab == searchWatcher.activity.modeGroup) {
                //处于分组tab时，先切换到全部通讯录再搜索
                FragmentTransaction transaction = searchWatcher.activity.getSupportFragmentManager().beginTransaction();

                //界面切换回全部通讯录
                transaction.show(searchWatcher.activity.allFragment);
                transaction.hide(searchWatcher.activity.groupFragment);
                transaction.hide(searchWatcher.activity.favoriteFragment);
                transaction.hide(searchWatcher.activity.multipleFragment);
                // commitAllowingStateLoss lets the switch proceed even if the activity state was
                // already saved, at the cost of losing the switch on restore.
                transaction.commitAllowingStateLoss();
                // The tab becomes modeAll here, so later keystrokes go straight to allFragment
                // without switching fragments again.
                searchWatcher.activity.currentTab = searchWatcher.activity.modeAll;
                // Both messages go to the activity's messageHandler before the search starts, 1
                // first and then 0, and are handled in that order.
                searchWatcher.activity.messageHandler.sendEmptyMessage(1);
                searchWatcher.activity.messageHandler.sendEmptyMessage(0);
                //调用搜索或者提交搜索关键字
                searchWatcher.activity.allFragment.startLoading(searchWatcher.activity.searchEditText.getText().toString());


            }
        }
    }
}
