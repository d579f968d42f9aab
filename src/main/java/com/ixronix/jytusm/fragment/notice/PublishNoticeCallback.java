package com.ixronix.jytusm.fragment.notice;

import android.content.Intent;

import app.base.BaseFragment2;

/**
 * Storage permission result of the publish screen: once every permission is granted, the file
 * chooser for an attachment opens.
 */
public class PublishNoticeCallback implements BaseFragment2.PermissionCallback {

    public final PublishNoticeFragment fragment;

    public PublishNoticeCallback(PublishNoticeFragment fragment) {
        this.fragment = fragment;
    }

    public void onAllGranted() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(Intent.createChooser(intent, "选择附件"), PublishNoticeFragment.REQUEST_FILE);
    }
}
