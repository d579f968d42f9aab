/*
 * Connects a file list view, which shows toasts and reloads its adapter for a given path, with a
 * presenter that opens a chosen WbFileListItem or leaves the list.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;
import com.drabefen.nativeapi.adaptor.WbFileListItem;

public class IFileListContract {

    public interface IFileListView extends IBaseView<IFileListPresenter> {

        void showToast(String text);

        void updateAdapter(String path);

    }

    public interface IFileListPresenter extends IBasePresenter {

        void openFile(WbFileListItem item);

        void exitFileList();
    }


}
