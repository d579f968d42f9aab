/*
 * Fetches the instant meeting list (list type 2) for a refreshable list view, using LoadingPage to
 * track refresh state and counts. When canLoadAndGet returns -1 nothing is requested and the view
 * only ends its refresh; otherwise the request is added as a subscription of BasePresenter and
 * runs through the RxUtils base-result and IO-scheduler transforms. Both the success and error
 * paths clear the refreshing flag and end the refresh.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.common.base.BasePresenter;
import com.drabefen.fastmeetingcloud.contract.InstantConfContract;
import com.drabefen.fastmeetingcloud.domain.LoadingPage;
import com.drabefen.fastmeetingcloud.okhttp.bean.InstantMeetingInfo;
import com.drabefen.fastmeetingcloud.okhttp.retrofit.NetApiManager;
import com.drabefen.fastmeetingcloud.util.RxUtils;

import java.util.List;

public class InstantConfPresenter extends BasePresenter<InstantConfContract.IView> implements InstantConfContract.IPresenter {

    public LoadingPage instantLoadingPage = new LoadingPage();

    @Override
    public boolean canLoadMore() {
        // Always false, so the list is a single page.
        return false;
    }

    @Override
    public void fetchInstantMeetingList(final boolean isRefresh) {
        if (instantLoadingPage.canLoadAndGet(isRefresh) == -1) {
            view.finishRefreshOrLoadMore(isRefresh);
            return;
        }
        // Marked refreshing before the request; both result paths clear it.
        instantLoadingPage.setRefreshing(true);

        addSubscribe(
                NetApiManager.getMeetingInstanceList(2)
                        .compose(RxUtils.handleBaseDto())
                        .compose(RxUtils.composeIoScheduler())
                        .subscribe(instantMeetingList -> {
                            // The flag is cleared before the view null check so LoadingPage resets
                            // even when the view has gone.
                            instantLoadingPage.setRefreshing(false);
                            if (view == null) return;

                            List<InstantMeetingInfo> items = instantMeetingList.getItems();
                            if (items == null) {
                                // With null items the total is 0, the current page is left as it
                                // was, and the view still receives null.
                                instantLoadingPage.setTotalCount(0);
                            }else {
                                instantLoadingPage.setTotalCount(items.size());
                                instantLoadingPage.setCurrentPage(1);
                            }

                            view.finishRefreshOrLoadMore(isRefresh);
                            view.onFetchInstantMeetingList(isRefresh, items);
                        }, err->{
                            // On error only the refresh is ended; the list shown is not changed.
                            instantLoadingPage.setRefreshing(false);
                            if (view != null) {
                                view.finishRefreshOrLoadMore(isRefresh);
                            }
                        })
        );
    }
}
