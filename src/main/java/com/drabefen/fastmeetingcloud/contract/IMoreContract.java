/*
 * Pairs the more-options screen's view with its presenter. The view shows sharing and meeting
 * info, dismisses dialogs, and sets the record checkbox, share layout and main speaker layout
 * states. The presenter handles share, back, visibility, recording start and stop, main speaker
 * and meeting info, and answers permission, purchase and VNC state checks.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;

//  more界面
public class IMoreContract {

    public interface IMoreView extends IBaseView<IMorePresenter> {

        void showShare(String shareMsg);

        void showMissSpaceDialog();

        void setRecordCheckBox(boolean bActive);

        void showMeetingInfo();

        boolean getCallOutDialogShowState();

        void setMainSpeakerLayoutVisibility(boolean bActive);

        /**
         * The main speaker layout has three state setters, done, wait and none, in addition to its
         * visibility toggle.
         */
        void setMainSpeakerLayoutDone();

        void setMainSpeakerLayoutWait();

        void setMainSpeakerLayoutNone();

        void dismissPhonePremissionDialog();

        void setShareLayoutEnable(boolean bActive);

        void setShareLayoutVisibility(boolean bActive);
    }

    // more界面方法
    public interface IMorePresenter extends IBasePresenter {

        void onShare();

        void onBack();

        void onMoreViewVisible(boolean bActive);


        boolean checkBuyServers();

        boolean checkPMPermissions();

        void onResume();

        void onRecordStart();

        void onRecordStop(boolean bAlert);

        boolean isVncState();

        void onMainSpeaker();

        void onMeetingInfo();
    }
}
