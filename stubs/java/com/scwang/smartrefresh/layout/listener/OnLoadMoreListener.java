/* Stand-in for SmartRefreshLayout v1's OnLoadMoreListener (not served by any registry): told when
 * the user pulls up at the end of the list or the app starts loading more. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
