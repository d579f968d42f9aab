/*
 * Reloads the favorites, their avatars and the current filter. It brackets the work with handler
 * messages 1 (show progress), 0 (refresh list) and 2 (hide progress), then sets fragment.running
 * to true only when the search key is empty.
 */
package com.ixronix.wzlib.wzcontact.activity;

class FavoriteLoadRunnable implements Runnable {
    final FavoriteContactFragment fragment;

    FavoriteLoadRunnable(FavoriteContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //加载前，先显示progress
        fragment.handler.sendEmptyMessage(1);

        //读取联系人
        fragment.reloadFavorites();

        //读取照片
        fragment.loadAvatars();


        //重新过滤联系人
        fragment.filterContacts(fragment.searchKey, fragment.nameFilter, fragment.companyFilter);


        //发送消息刷新界面
        fragment.handler.sendEmptyMessage(0);

        //发送消息关闭progress
        fragment.handler.sendEmptyMessage(2);

        if (fragment.searchKey.equals("")) {
            fragment.running = true;
        } else {
            fragment.running = false;
        }
    }
}
