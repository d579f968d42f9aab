/*
 * Central click handler for the contacts screen's four tab buttons and its toolbar buttons. Every
 * click first hides the soft keyboard and begins a fragment transaction. A tab branch updates the
 * header line, skin, bottom buttons and currentTab, then adds or shows its fragment while hiding
 * the other three, and falls through to commit. The message, import, clear, back and T9 button and
 * shortcut branches return early, so their transaction is never committed.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ixronix.wzlib.wzcontact.T9.T9;
import com.ixronix.wzlib.wzcontact.DrawableIds;
import com.ixronix.wzlib.wzcontact.ViewIds;

import java.util.Map;

class ToolbarClickListener implements View.OnClickListener {

    /**
     * The activity whose views, flags and fragments every branch reads and changes; the dialog
     * listeners reach it through this field.
     */
    final ContactsNewActivity activity;

    ToolbarClickListener(ContactsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FragmentManager manager1 = activity.getSupportFragmentManager();
        //开启事务
        FragmentTransaction transaction = manager1.beginTransaction();
        InputMethodManager imm = (InputMethodManager) activity.
                appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Done for every click, so switching tabs or opening a dialog starts with the keyboard
        // hidden.
        imm.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0); //强制隐藏键盘
        if (v.getId() == ViewIds.groupTab) {
            //改变底线图标
            activity.changeTabLine(activity.headerBar, 0);//顶导航条索引

            //换肤
            activity.resetSkin();

            //处理底部
            activity.importButton.setVisibility(View.GONE);
            activity.messageButton.setVisibility(View.GONE);
            activity.changeToolbarIcon(v.getId());//改变底部图标,内部消息图标隐藏
            // currentTab decides where SearchTimerTask sends the next search; on the group tab a
            // search switches back to the all tab.
            activity.currentTab = activity.modeGroup;//当前tab索引
            // currentTabTag matches the tag passed to transaction.add for this tab's fragment.
            activity.currentTabTag = "GROUP";//开启事务的tag

            //切换Fragment，当Fragment为空时添加；不为空时直接交换Fragment
            if (activity.groupFragment == null) {
                // Created on first selection and added under the tag "GROUP". Later clicks reuse
                // it through show and hide, so its state is kept between visits.
                activity.groupFragment = new GroupContactsFragment();
                transaction.add(ViewIds.fragmentContainer, activity.groupFragment, "GROUP");//装载Fragment
                transaction.hide(activity.allFragment);//隐藏Fragment
                transaction.hide(activity.favoriteFragment);//隐藏Fragment
                transaction.hide(activity.multipleFragment);//隐藏Fragment

            } else {
                transaction.show(activity.groupFragment);//显示Fragment

                transaction.hide(activity.allFragment);//隐藏Fragment
                transaction.hide(activity.favoriteFragment);//隐藏Fragment
                transaction.hide(activity.multipleFragment);//隐藏Fragment

                // When isSearching is set, the group fragment reinitialises its data once and the
                // flag is cleared, so repeated clicks do not repeat the reload.
                if (activity.isSearching) {
                    activity.groupFragment.initData();
                    activity.isSearching = false;
                }
            }

        } else if ((v.getId() == ViewIds.allTab)) {
            //切换顶部导航
            activity.changeTabLine(activity.headerBar, 1);//顶导航条索引
            //切换底部图标
            activity.importButton.setVisibility(View.GONE);
            activity.messageButton.setVisibility(View.GONE);
            activity.resetSkin();
            activity.changeToolbarIcon(v.getId());
            activity.currentTab = activity.modeAll;//当前tab索引
            activity.currentTabTag = "ALL";//开启事务的tag

            //切换Fragment，当Fragment为空时添加；不为空时直接交换Fragment
            if (activity.allFragment == null) {
                // A first visit adds the fragment under the tag "ALL"; the search text is not
                // cleared on this path.
                activity.allFragment = new AllContactsFragment();
                transaction.add(ViewIds.fragmentContainer, activity.allFragment, "ALL");//装载Fragment
                transaction.hide(activity.groupFragment);//隐藏Fragment
                transaction.hide(activity.favoriteFragment);//隐藏Fragment
                transaction.hide(activity.multipleFragment);//隐藏Fragment


            } else {
                transaction.show(activity.allFragment);//显示Fragment
                transaction.hide(activity.groupFragment);//隐藏Fragment
                transaction.hide(activity.favoriteFragment);//隐藏Fragment
                transaction.hide(activity.multipleFragment);//隐藏Fragment
                // Resets the search box when it holds text, when the list has not loaded, or when
                // isEditing is set, and then clears isEditing. setText("") fires
                // SearchTextWatcher, so SearchTimerTask runs 500 ms later with empty text.
                if (!activity.searchEditText.getText().toString().equals("") || !activity.allFragment.loaded || activity.isEditing) {
                    activity.searchEditText.setText("");
                    activity.isEditing = false;
                }
            }
            Log.v("group fragment", "" + activity.allFragment.loaded);
        } else if (v.getId() == ViewIds.favoriteTab) {
            //切换顶部导航
            activity.changeTabLine(activity.headerBar, 2);//顶导航条索引
            //切换底部图标
            activity.importButton.setVisibility(View.GONE);
            activity.messageButton.setVisibility(View.GONE);
            activity.resetSkin();
            activity.changeToolbarIcon(v.getId());
            activity.currentTab = activity.modeFavorite;//当前tab索引
            activity.currentTabTag = "FAVORITE";//开启事务的tag

            //切换Fragment，当Fragment为空时添加；不为空时直接交换Fragment
            if (activity.favoriteFragment == null) {
                // On a first visit the fragment is added under "FAVORITE" and the search box is
                // emptied, which also restarts the debounced search timer.
                activity.favoriteFragment = new FavoriteContactFragment();
                transaction.add(ViewIds.fragmentContainer, activity.favoriteFragment, "FAVORITE");//装载Fragment
                transaction.hide(activity.allFragment);//隐藏Fragment
                transaction.hide(activity.groupFragment);//隐藏Fragment
                transaction.hide(activity.multipleFragment);//隐藏Fragment
                activity.searchEditText.setText("");


            } else {
                transaction.show(activity.favoriteFragment);//显示Fragment

                transaction.hide(activity.allFragment);//隐藏Fragment
                transaction.hide(activity.groupFragment);//隐藏Fragment
                transaction.hide(activity.multipleFragment);//隐藏Fragment
                // Resets when there is search text, when favoriteFragment.running is false, or
                // when isMultipleMode is set, and then clears that flag. FavoriteLoadRunnable sets
                // running to false after a load with a non-empty key.
                if (!activity.searchEditText.getText().toString().equals("") || !activity.favoriteFragment.running || activity.isMultipleMode) {
                    activity.searchEditText.setText("");
                    activity.isMultipleMode = false;

                }
            }
            Log.v("favorite fragment", "" + activity.favoriteFragment.running);


        } else if (v.getId() == ViewIds.multipleTab) {

            //改变顶部导航条
            activity.changeTabLine(activity.headerBar, 3);
            //换肤
            activity.resetSkin();

            //改变底部
            activity.importButton.setVisibility(View.VISIBLE);
            activity.messageButton.setVisibility(View.VISIBLE);
            activity.changeToolbarIcon(v.getId());
            activity.currentTab = activity.modeMultiple;//当前tab索引
            activity.currentTabTag = "MULTIPLE";//开启事务的tag

            //切换Fragment，当Fragment为空时添加；不为空时直接交换Fragment
            if (activity.multipleFragment == null) {
                // Added under "MULTIPLE" with an emptied search box; the message and import
                // handlers below read its qyMap and bmmcMap selections.
                activity.multipleFragment = new MultipleFragment();
                transaction.add(ViewIds.fragmentContainer, activity.multipleFragment, "MULTIPLE");//装载Fragment
                transaction.hide(activity.allFragment);//隐藏Fragment
                transaction.hide(activity.favoriteFragment);//隐藏Fragment
                transaction.hide(activity.groupFragment);//隐藏Fragment
                activity.searchEditText.setText("");

            } else {
                transaction.show(activity.multipleFragment);//显示Fragment
                transaction.hide(activity.allFragment);//隐藏Fragment

                transaction.hide(activity.favoriteFragment);//隐藏Fragment
                transaction.hide(activity.groupFragment);//隐藏Fragment
                // Resets when there is search text, when isSelectAll is set, or when the
                // fragment's showAll is false, and then clears isSelectAll.
                if (!activity.searchEditText.getText().toString().equals("") || activity.isSelectAll || !activity.multipleFragment.showAll) {
                    activity.searchEditText.setText("");
                    activity.isSelectAll = false;

                }
            }

        } else if (v.getId() == ViewIds.messageButton) {
            // Item order matters: SmsDialogClickListener treats index 0 as qyMap (long numbers)
            // and any other index as bmmcMap.
            String[] Menu = new String[]{"使用长号群发", "使用短号群发"};
            AlertDialog dialog = new AlertDialog.Builder(activity.appContext)
                    .setItems(Menu, new SmsDialogClickListener(ToolbarClickListener.this))
                    .create();

            // With ownerName "1" the user picks qyMap or bmmcMap from the menu. Otherwise the menu
            // is skipped and the bmmcMap numbers are used directly.
            if (activity.ownerName.equals("1")) {
                dialog.show();
            } else {
                String nums = "";
                //以分号相隔
                int time = 0;
                // Uses the same semicolon join as SmsDialogClickListener: keys 111 and 222 give
                // "smsto:111;222", and an empty selection gives just "smsto:".
                for (Map.Entry<String, String> entry : activity.multipleFragment.getBmmcMap().entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (time == 0) {
                        nums = key;
                        time = 1;
                    } else {
                        nums = nums + ";" + key;

                    }
                }

                try {
                    Uri uri = Uri.parse("smsto:" + nums);
                    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                    activity.startActivity(it);
                } catch (Exception e) {
                    // A failure to start the SMS activity shows a toast rather than crashing.
                    Toast.makeText(activity.appContext, "该设备未获取短信权限", Toast.LENGTH_SHORT).show();
                }

            }
            // Returns before the commit, so the transaction begun above stays uncommitted and has
            // no effect.
            return;

        } else if (v.getId() == ViewIds.importButton) {

            // With ownerName "1", confirming runs AddAllConfirmListener, which imports both qyMap
            // and bmmcMap. Other owners get AddMultipleConfirmListener, which imports only
            // bmmcMap. Both cancel listeners do nothing.
            if (activity.ownerName.equals("1")) {
                //弹出确认框
                Dialog normalDialog = new AlertDialog.Builder(activity.appContext)
                        .setIcon(DrawableIds.dialogIcon)
                        .setTitle("提示")
                        .setMessage("将会添加所选联系人")
                        .setPositiveButton("确定", new AddAllConfirmListener(ToolbarClickListener.this))
                        .setNegativeButton("取消", new CancelClickListener(ToolbarClickListener.this))
                        .show();
            } else {
                //用户勾选后导入
                Dialog normalDialog = new AlertDialog.Builder(activity.appContext)
                        .setIcon(DrawableIds.dialogIcon)
                        .setTitle("提示")
                        .setMessage("将会添加所选联系人")
                        .setPositiveButton("确定", new AddMultipleConfirmListener(ToolbarClickListener.this))
                        .setNegativeButton("取消", new DismissClickListener(ToolbarClickListener.this))
                        .show();
            }
            return;


        } else if (v.getId() == ViewIds.clearButton) {
            // setText("") fires SearchTextWatcher, which hides the more button and schedules a
            // search with the empty text.
            activity.searchEditText.setText("");
            return;
        } else if (v.getId() == ViewIds.t9Button) {
            // The T9 button and the T9 shortcut both open the same T9 activity.
            activity.startActivity(new Intent(activity.appContext, T9.class));
            return;
        } else if (v.getId() == ViewIds.t9Shortcut) {
            activity.startActivity(new Intent(activity.appContext, T9.class));
            return;
        } else if (v.getId() == ViewIds.backButton) { //返回按钮
            // finish closes the screen; like the other buttons, this branch skips the fragment
            // commit.
            activity.finish();
            return;
        } else {
            // Unknown view ids do nothing; only the four tab ids reach the commit below.
            return;
        }
        //提交事务
        transaction.commitAllowingStateLoss();

    }

}
