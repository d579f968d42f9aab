/*
 * Shows a stop button over a container and passes clicks, activity results and the destroy-view
 * and quit events to a presenter. onCreateView runs initViews, which is empty, then initValues,
 * which starts the presenter, then initListeners, so setPresenter must come first. The stop button
 * and the container share one click handler, which passes the clicked view so the presenter can
 * tell them apart.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IShareVncSendContract;

public class ShareVncSendFragment extends BaseFragment implements View.OnClickListener,
    IShareVncSendContract.IShareVncSendView {
    public IShareVncSendContract.IShareVncSendPresenter shareVncSendPresenter;

    @BindView(R.id.vnc_stop_button)
    public Button vncStopButton;
    @BindView(R.id.container_ll)
    public LinearLayout containerLl;

    @Override
    public void initValues() {
        shareVncSendPresenter.start();
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the activity's inflater rather than the one passed in, and with no parent.
        View layout = LayoutInflater.from(getActivity()).inflate(
            R.layout.fragment_share_vnc_send, null);
        return layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the presenter after super, without filtering on request code.
        shareVncSendPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initListeners() {
        vncStopButton.setOnClickListener(this);
        containerLl.setClickable(true);
        containerLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Receives clicks from both vncStopButton and containerLl.
        shareVncSendPresenter.onClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);

        initViews(layout);
        initValues();
        initListeners();

        return layout;
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before super.onDestroyView.
        shareVncSendPresenter.onStop();
        super.onDestroyView();
    }

    public void quitRoom() {
        // Calls the same onStop as onDestroyView, so the presenter gets onStop twice if both run.
        shareVncSendPresenter.onStop();
    }

    @Override
    public void setPresenter(IShareVncSendContract.IShareVncSendPresenter presenter) {
        this.shareVncSendPresenter = presenter;
    }
}
