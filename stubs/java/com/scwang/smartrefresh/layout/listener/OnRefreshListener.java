/* Stand-in for SmartRefreshLayout v1's OnRefreshListener (not served by any registry): told when
 * the user pulls down to refresh or the app starts a refresh. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
