/*
 * Keeps the list of joined-meeting records in step between a server and a local cache, choosing by
 * whether GlobalData has a current user. For a logged-in user each operation calls NetApiManager
 * through RxUtils on an IO scheduler. Otherwise it reads or writes AppCache only. The isSupport
 * flag is shared by every method: any server success sets it, and only once it is set do delete
 * and clear go to the server. Results reach the view through onSyncRecord, onDelRecord and
 * onClearRecord.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.common.base.BasePresenter;
import com.drabefen.fastmeetingcloud.AppCache;
import com.drabefen.fastmeetingcloud.contract.JoinRecordContract;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.JoinMeetingRecord;
import com.drabefen.fastmeetingcloud.okhttp.bean.BaseDto;
import com.drabefen.fastmeetingcloud.okhttp.retrofit.NetApiManager;
import com.drabefen.fastmeetingcloud.util.RxUtils;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

/**
 * 加入会议记录
 */
public class JoinRecordPresenter extends BasePresenter<JoinRecordContract.IView>
        implements JoinRecordContract.IPresenter {

    public static final String TAG = "JoinRecordPresenter";

    /**
     * Starts false and is never reset. Until a server call succeeds, delRecord and clearRecord
     * work on AppCache even for a logged-in user.
     */
    public boolean isSupport;

    @Override
    public void syncRecord() {
        if (GlobalData.getCurrentUserInfo() != null) {
            // The fetch subscription goes to addSubscribe of the base presenter, unlike the
            // report, delete and clear requests below.
            addSubscribe(NetApiManager.fetchJoinConfRecord(5)
                    .compose(RxUtils.handleBaseDto())
                    .compose(RxUtils.composeIoScheduler())
                    .subscribe(new Consumer<List<JoinMeetingRecord>>() {
                        @Override
                        public void accept(List<JoinMeetingRecord> records) throws Exception {
                            // A successful fetch marks the server as usable, so later deletes and
                            // clears are sent to it.
                            isSupport = true;
                            // The response can arrive after the view has gone, so the view is
                            // checked before delivering.
                            if (view != null) {
                                view.onSyncRecord(records);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // On any fetch failure the view is shown the locally cached history
                            // instead.
                            LinkedList<JoinMeetingRecord> records = AppCache.getJoinMeetingHistory();
                            view.onSyncRecord(records);
                        }
                    }));
        } else {
            // Without a logged-in user only the local history is read.
            LinkedList<JoinMeetingRecord> records = AppCache.getJoinMeetingHistory();
            view.onSyncRecord(records);
        }
    }

    @Override
    public void reportRecord(final JoinMeetingRecord record) {
        if (GlobalData.getCurrentUserInfo() != null) {
            // Reporting is tried first. The record is written to AppCache only if the request
            // fails or no user is logged in.
            NetApiManager.reportJoinConfRecord(record)
                    .compose(RxUtils.handleBaseDtoNoResult())
                    .compose(RxUtils.composeIoScheduler())
                    .subscribe(new Consumer<BaseDto>() {
                        @Override
                        public void accept(BaseDto baseDto) throws Exception {
                            isSupport = true;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            AppCache.saveJoinMeetingHistory(record);
                        }
                    });
        } else {
            AppCache.saveJoinMeetingHistory(record);
        }
    }

    @Override
    public void delRecord(final JoinMeetingRecord record) {
        // Both a user and an earlier server success are needed. Otherwise the record is removed
        // from AppCache.
        if (GlobalData.getCurrentUserInfo() != null && isSupport) {
            NetApiManager.delJoinConfRecord(record.id)
                    .compose(RxUtils.handleBaseDtoNoResult())
                    .compose(RxUtils.composeIoScheduler())
                    .subscribe(new Consumer<BaseDto>() {
                        @Override
                        public void accept(BaseDto baseDto) throws Exception {
                            isSupport = true;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed server delete is only printed; the local cache is left as
                            // it was.
                            throwable.printStackTrace();
                        }
                    });
        } else {
            AppCache.delJoinMeetingHistory(record);
        }
        // The view is told at once, before the server answers and whichever branch ran.
        view.onDelRecord(record);
    }

    @Override
    public void clearRecord() {
        // Same gate as delRecord. A failed server clear is only printed.
        if (GlobalData.getCurrentUserInfo() != null && isSupport) {
            NetApiManager.clearJoinConfRecord()
                    .compose(RxUtils.handleBaseDtoNoResult())
                    .compose(RxUtils.composeIoScheduler())
                    .subscribe(new Consumer<BaseDto>() {
                        @Override
                        public void accept(BaseDto baseDto) throws Exception {
                            isSupport = true;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        } else {
            AppCache.clearJoinMeetingHistory();
        }
        // The view is cleared immediately, whatever the server later answers.
        view.onClearRecord();
    }
}
