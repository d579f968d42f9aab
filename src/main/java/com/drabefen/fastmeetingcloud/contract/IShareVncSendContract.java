/*
 * Pairs a view that can start an Activity from an Intent with a presenter that handles view clicks
 * and receives activity results. This lets the presenter launch another screen through the view
 * and get that screen's answer back.
 */
package com.drabefen.fastmeetingcloud.contract;

import android.content.Intent;
import android.view.View;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;

/**
 * 远程PC界面
 *
 */
public class IShareVncSendContract {

    public interface IShareVncSendView extends IBaseView<IShareVncSendPresenter> {
        void startActivity(Intent intent);
    }

    public interface IShareVncSendPresenter extends IBasePresenter {
        /**
         * onClick
         * @param view
         */
        void onClick(View view);

        /**
         * onActivityResult
         * @param requestCode
         * @param resultCode
         * @param data
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

    }
}
