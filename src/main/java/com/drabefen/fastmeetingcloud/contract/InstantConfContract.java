/*
 * Pairs a paged instant-meeting list with its view. Both view callbacks carry the same isRefresh
 * flag as the fetch that produced them, and canLoadMore lets the view decide whether to ask for
 * another page.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.common.base.IBasePresenter;
import com.drabefen.common.base.IBaseView;
import com.drabefen.fastmeetingcloud.okhttp.bean.InstantMeetingInfo;

import java.util.List;

public interface InstantConfContract {

    interface IPresenter extends IBasePresenter {
        void fetchInstantMeetingList(boolean isRefresh);
        boolean canLoadMore();
    }


    interface IView extends IBaseView {
        void finishRefreshOrLoadMore(boolean isRefresh);
        void onFetchInstantMeetingList(boolean isRefresh, List<InstantMeetingInfo> infoList);
    }
}
