/*
 * Lists document entries from DocManager in a ListView, opens a file through the presenter when a
 * row is tapped, and lets the user walk back up the directory tree. currentDirGuid holds the
 * directory being shown, and updateAdapter changes it and reloads the adapter from
 * DocManager.getCurDocList. The back button moves to the parent found by getFileListItem, or tells
 * the presenter to exit once the root is reached, as the close button also does. onCreateView runs
 * initViews, initValues and initListeners in that order after the base class returns the view.
 * Showing the fragment again reloads the root directory.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.FileListAdapter;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IFileListContract;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.share.DocManager;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.nativeapi.adaptor.WbFileListItem;

/**
 * 文档列表
 */

public class FileListFragment extends BaseFragment implements IFileListContract.IFileListView, View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.file_list)
    public ListView docsListView;
    @BindView(R.id.file_list_back_btn)
    public Button backButton;
    @BindView(R.id.file_list_close_btn)
    public Button closeButton;
    @BindView(R.id.file_list_title_tv)
    public TextView titleTextView;
    @BindView(R.id.file_list_toolbar)
    public Toolbar fileListToolbar;
    public FileListAdapter listAdapter;
    public IFileListContract.IFileListPresenter fileListPresenter;
    /**
     * Starts at the root directory guid and changes only in initAdapter and updateAdapter;
     * updateAdapter never stores null.
     */
    public String currentDirGuid = DocManager.getRootDirGuid();

    /**
     * @func 初始化适配器
     */
    private void initAdapter() {
        // The result of this first lookup is discarded. The adapter is then filled with the root
        // directory's list, and currentDirGuid is reset to the root.
        DocManager.getCurDocList("00000000,0000,0000,00,00,00,00,00,00,00,00");
        currentDirGuid = DocManager.getRootDirGuid();
        listAdapter = new FileListAdapter(getActivity(), DocManager.getCurDocList(currentDirGuid));
    }

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_file_list, null);

        return view;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        docsListView.setOnItemClickListener(this);
    }

    /**
     * initAdapter has to run before setAdapter. On phones the toolbar height is also set for the
     * current orientation.
     */
    @Override
    public void initValues() {
        initAdapter();
        docsListView.setAdapter(listAdapter);
        if (ScreenUtils.isPhone()) {
            setToolBarHeight();
        }

    }

    /**
     * 设置toolbar的高度
     */
    private void setToolBarHeight() {
        // Portrait and landscape use different dimension resources. onConfigurationChanged calls
        // this again on every rotation, without the phone check.
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams layoutParams = fileListToolbar.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.toolbarHeight);
            fileListToolbar.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = fileListToolbar.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.toolbarHeightLand);
            fileListToolbar.setLayoutParams(layoutParams);

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setToolBarHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class supplies the view; listeners are attached last, after the adapter exists.
        View returnView = super.onCreateView(inflater, container, savedInstanceState);
        initViews(returnView);
        initValues();
        initListeners();

        return returnView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible always reloads the root directory and scrolls back to the first row.
        if (!hidden) {
            updateAdapter(DocManager.getRootDirGuid());
            if (listAdapter.getAdapterData() == null && listAdapter.getAdapterData().size() > 0) {
                return;
            }
            docsListView.setSelection(0);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.file_list_back_btn:
                // When the guid is null, the root, or the listed guid, back leaves the list.
                // Otherwise it moves to the parent of the current entry, or to the root when
                // DocManager has no entry for the current guid.
                if (currentDirGuid == null || currentDirGuid.equals(DocManager.getRootDirGuid()) || currentDirGuid.equals
                        ("00000000,0000,0000,00,00,00,00,00,00,00,00")) {
                    fileListPresenter.exitFileList();
                    break;
                }
                /**
                 * 获取文件列表项的所属目录
                 */
                if (DocManager.getFileListItem(currentDirGuid)!=null){

                    updateAdapter(DocManager.getFileListItem(currentDirGuid).guidParent);
                }else
                {
                    updateAdapter(DocManager.getRootDirGuid());
                }
                break;
            case R.id.file_list_close_btn:
                fileListPresenter.exitFileList();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the adapter's data list directly; the presenter decides what
        // opening the item does.
        WbFileListItem fileListItem = listAdapter.getAdapterData().get(position);
        fileListPresenter.openFile(fileListItem);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.shortToast(getActivity(), msg);
    }

    /**
     * @func 为ListView更新适配器数据
     */
    public void updateAdapter(String currentDirGuid) {
        // A null guid keeps the current directory and only reloads it, so updateAdapter(null)
        // refreshes the list already shown.
        if (currentDirGuid != null) {
            this.currentDirGuid = currentDirGuid;
        }
        listAdapter.updateDataAndNotifyDataChanged(DocManager.getCurDocList(this.currentDirGuid));
    }

    @Override
    public void setPresenter(IFileListContract.IFileListPresenter presenter) {
        fileListPresenter = presenter;
    }
}
