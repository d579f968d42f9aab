/*
 * Pairs the join-history screen with its presenter. Each presenter action (sync, delete one, clear
 * all) has a matching view callback that receives the outcome. reportRecord has no callback.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.common.base.IBasePresenter;
import com.drabefen.common.base.IBaseView;
import com.drabefen.fastmeetingcloud.domain.JoinMeetingRecord;

import java.util.List;

public class JoinRecordContract {
    public interface IPresenter extends IBasePresenter {
        void syncRecord();
        void delRecord(JoinMeetingRecord record);
        void clearRecord();
        void reportRecord(JoinMeetingRecord record);
    }


    public interface IView extends IBaseView {
        void onSyncRecord(List<JoinMeetingRecord> records);
        void onDelRecord(JoinMeetingRecord record);
        void onClearRecord();
    }
}
