/*
 * Ties a NoticeFileAdapter file action listener to the publish fragment; it declares no callback
 * methods of its own.
 */
package app.notice.listener;

import com.ixronix.jytusm.fragment.notice.PublishNoticeFragment;

import app.notice.adapter.NoticeFileAdapter;

public class PublishNoticeListener implements NoticeFileAdapter.FileActionListener {
    public final PublishNoticeFragment fragment;

    public PublishNoticeListener(PublishNoticeFragment fragment) {
        this.fragment = fragment;
    }

}
