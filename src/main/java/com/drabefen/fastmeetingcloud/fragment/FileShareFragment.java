/*
 * Shows two server-fetched file lists: recorded files, the default view, and files shared with the
 * user, the received view, toggled by two header controls. requestData starts two asynchronous
 * requests whose responses replace recodeList or shareList off the main thread, then post
 * updateShareList to the main thread. updateShareList rebuilds the single adapter-backed list from
 * whichever source isShareReceivedUI selects. Tapping a row stores its id and title and opens a
 * popup menu, whose view action opens a tokenized file URL in an external app and whose share
 * action opens an in-app web page that gets the id and title through the JavaScript bridge.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.WebFileShare;
import com.drabefen.fastmeetingcloud.adapter.FileShareRecyclerAdapter;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.fastmeetingcloud.domain.fileshare.FileRecordResponse;
import com.drabefen.fastmeetingcloud.domain.fileshare.FileShareResponse;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.okhttp.retrofit.NetApiManager;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.FileShareMenuPopWindow;
import com.drabefen.log.Logger;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.webview.JavaScriptBridge;
import com.drabefen.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util2.TextUtils2;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FileShareFragment extends BaseFragment
        implements FileShareRecyclerAdapter.OnItemClickListener, FileShareMenuPopWindow.OnButtonClickListener {

    public static final String TAG = "FileShareFragment";

    @BindView(R.id.file_share_list)
    public RecyclerView fileSharedRecycler;

    @BindView(R.id.file_share_received)
    public RelativeLayout shareReceivedButton;

    @BindView(R.id.file_share_back_iv)
    public ImageView backButton;

    @BindView(R.id.file_list_title_tv)
    public TextView fileShareTitle;

    @BindView(R.id.swipeRefreshLayout)
    public SmartRefreshLayout refreshLayout;

    public LinearLayoutManager linearLayoutManager;
    public ArrayList<FileShareRecyclerAdapter.FileItemData> fileShareItemArrayList;
    public FileShareRecyclerAdapter fileShareAdapter;
    public FileShareMenuPopWindow menuPopWindow;
    public boolean isShareReceivedUI = false;
    public int currentResId = 0;
    public String currentFileName = "";
    public List<FileRecordResponse.ResultBean.RescListBean> recodeList;
    public List<FileShareResponse.ResultBean.RescListBean> shareList;

    @OnClick({R.id.file_share_back_iv})
    public void onBackClicked() {
        // The flag is set after the switch. The switch passes its argument directly, and the
        // posted response callbacks read the flag only when they later run on the main thread, so
        // they see the new value.
        switchToShareReceived(false);
        isShareReceivedUI = false;
    }

    @OnClick({R.id.file_share_received})
    public void onShareReceivedClicked() {
        switchToShareReceived(true);
        isShareReceivedUI = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        // With a null parent, the layout params declared on the root element of the XML are not
        // applied.
        return inflater.inflate(R.layout.fragment_file_share, null);
    }

    @Override
    public void initViews(View view) {
        // The adapter is built around fileShareItemArrayList, which is later cleared and refilled
        // in place rather than replaced.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fileSharedRecycler.setLayoutManager(linearLayoutManager);
        fileShareItemArrayList = new ArrayList<>();
        fileShareAdapter = new FileShareRecyclerAdapter(fileShareItemArrayList, this);
        fileSharedRecycler.setAdapter(fileShareAdapter);
        // The popup may already exist, or it may have been nulled by onDestroyView; it is rebuilt
        // only when it is missing.
        if (menuPopWindow == null) {
            menuPopWindow = new FileShareMenuPopWindow(getActivity(), this);
        }
        // Starts in the recorded-files view. Together with initValues this sends the pair of
        // requests twice when the view is created.
        switchToShareReceived(false);
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh reloads both lists and ends the refresh 2000 ms later.
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            requestData();
            ((SmartRefreshLayout) refreshLayout).finishRefresh(2000);
        });
    }

    @Override
    public void initValues() {
        requestData();
    }

    /**
     * Updates the header, starts a refresh, and immediately renders from the cached lists so the
     * switch shows existing data without waiting for the network.
     */
    private void switchToShareReceived(boolean isShareReceived) {
        backButton.setVisibility(isShareReceived ? View.VISIBLE : View.GONE);
        shareReceivedButton.setVisibility(isShareReceived ? View.GONE : View.VISIBLE);
        fileShareTitle.setText(getString(isShareReceived ? R.string.file_share_share_title : R.string.file_share_title));

        requestData();
        updateShareList(isShareReceived);
    }

    private void requestData() {
        String baseAddress = NetApiManager.getInstance().getBaseUrl();
        // Without a base URL no request is sent and both lists keep their previous contents;
        // onHiddenChanged refreshes the URL before calling this.
        if (baseAddress == null) {
            return;
        }

        addSubscribe(NetApiManager.getRecordTaskList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(response -> {
                    // Only result code 1 is accepted. Any other code, a null result, or a row
                    // count of 0 or less leaves the previous recodeList untouched, so an empty
                    // answer never clears rows already shown. Errors are only printed.
                    if (response.getResCode() != 1) {
                        return;
                    }
                    FileRecordResponse.ResultBean result = response.getResult();
                    if (result == null || result.getRowCount() <= 0) {
                        return;
                    }
                    // Written on a computation thread and read later on the main thread by
                    // updateShareList and makeViewPath.
                    recodeList = result.getRescList();

                    // Renders the view selected at run time, not the one this response belongs to,
                    // so a recorded-list reply also redraws the received view when that view is
                    // showing.
                    HandlerUtils.postToMain(() -> updateShareList(isShareReceivedUI));
                }, Throwable::printStackTrace));

        addSubscribe(NetApiManager.getShareTaskList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(response -> {
                    // Same acceptance rules as the recorded-files request above, applied to
                    // shareList.
                    if (response.getResCode() != 1) {
                        return;
                    }
                    FileShareResponse.ResultBean result = response.getResult();
                    if (result == null || result.getRowCount() <= 0) {
                        return;
                    }
                    shareList = result.getRescList();

                    HandlerUtils.postToMain(() -> updateShareList(isShareReceivedUI));
                }, Throwable::printStackTrace));
    }

    private void updateShareList(boolean isShareReceived) {
        // Passes the same list instance the adapter was created with after refilling it.
        prepareFileShareItemArrayList(isShareReceived);
        fileShareAdapter.updateFileShareItemData(fileShareItemArrayList);
    }

    private void prepareFileShareItemArrayList(boolean isShareReceived) {
        // Cleared first, so a null source list leaves the view empty rather than showing the other
        // list's rows.
        fileShareItemArrayList.clear();
        if (isShareReceived) {
            if (shareList == null) {
                return;
            }

            for (int i = 0; i < shareList.size(); i++) {
                FileShareResponse.ResultBean.RescListBean item = shareList.get(i);
                // Only entries whose task state is 7 become rows. For example, states 7, 3 and 7
                // give two rows, and the second constructor argument is always 0.
                if (item.getTaskState() != 7) {
                    continue;
                }
                fileShareItemArrayList.add(new FileShareRecyclerAdapter.FileItemData(item.getRescId(), 0,
                        item.getRescTitle(), item.getStartTime()));
            }
        } else {
            if (recodeList == null) {
                return;
            }

            for (int i = 0; i < recodeList.size(); i++) {
                FileRecordResponse.ResultBean.RescListBean item = recodeList.get(i);
                if (item.getTaskState() != 7) {
                    continue;
                }
                fileShareItemArrayList.add(new FileShareRecyclerAdapter.FileItemData(item.getRescId(), 0,
                        item.getRescTitle(), item.getStartTime()));
            }
        }
    }

    @Override
    public void onItemClick(int resId, String fileName) {
        if (menuPopWindow == null) {
            menuPopWindow = new FileShareMenuPopWindow(getActivity(), this);
        }
        // The share button is shown only in the recorded-files view.
        menuPopWindow.setButtonShareVisible(!isShareReceivedUI);
        menuPopWindow.show();

        // The menu actions read these two values, so they must reflect the row that was tapped
        // last.
        currentResId = resId;
        currentFileName = fileName;
    }

    @Override
    public void onViewClicked() {
        startPrivacyActivity(makeViewPath());
    }

    private String makeViewPath() {
        // Searches the active list for the first entry matching both id and title. If nothing
        // matches, rescPath stays null when it is passed on.
        String rescPath = null;
        if (isShareReceivedUI) {
            for (FileShareResponse.ResultBean.RescListBean bean: shareList) {
                if (bean.getRescId() == currentResId && currentFileName.equals(bean.getRescTitle())) {
                    rescPath = bean.getRescPath();
                    break;
                }
            }
        } else {
            for (FileRecordResponse.ResultBean.RescListBean bean : recodeList) {
                if (bean.getRescId() == currentResId && currentFileName.equals(bean.getRescTitle())) {
                    rescPath = bean.getRescPath();
                    break;
                }
            }
        }
        // Lowercases the whole path, then appends the token and id. For example, id 42 with token
        // "abc" gives the lowercased path followed by "?fsToken=abc-42".
        String viewPath = TextUtils2.concatPair(rescPath != null? rescPath.toLowerCase(): rescPath, "?fsToken=")
                .append(getAccessToken())
                .append("-")
                .append(currentResId)
                .toString();
        return viewPath;
    }

    private String getAccessToken() {
        // Without login info the token is empty, and the URL still ends in "?fsToken=-" plus the
        // id.
        HttpLoginInfo httpLoginInfo = GlobalData.getHttpLoginInfo();
        if (httpLoginInfo != null) {
            return httpLoginInfo.getAccessToken();
        }
        return "";
    }

    @Override
    public void onShareClicked() {
        String address = ServerConfig.getAddress("MEETING_H5_FILE_SHARE_PAGE");
        // When the current server is not the one isCurFMServer checks for, the configured page
        // address is prefixed with the config center address.
        if (!ServerManager.getInstance().isCurFMServer()) {
            String configCenterAddress = GlobalData.getConfigCenterAddress();
            String apiAddress = configCenterAddress + address;
            address = apiAddress;
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", address);
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Registers WebFileShare and hands the stored id and title to the bridge under "resId" and
        // "fileName".
        JavaScriptBridge.getInstance().registerJavaScriptBridge(WebFileShare.class);
        JavaScriptBridge.getInstance().putJsBridgeParam("resId", currentResId);
        JavaScriptBridge.getInstance().putJsBridgeParam("fileName", currentFileName);
    }

    private void startPrivacyActivity(String url) {
        // Opens the URL with ACTION_VIEW. When no app can handle it, the error is logged and a
        // toast is shown instead of crashing.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, e);
            ToastUtils.shortToast(R.string.hst_has_no_browser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dropped with the view; initViews and onItemClick create a new one when
        // needed.
        menuPopWindow = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        // Reloads the base URL before requesting, so a server change made while hidden is used for
        // the fresh lists.
        NetApiManager.getInstance().updateBaseUrl();
        requestData();
    }
}
