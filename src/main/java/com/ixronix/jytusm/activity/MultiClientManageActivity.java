/*
 * Offers a confirmed kickoff request to the IM server. The screen slides in from the bottom on
 * creation and out on finish. The logout tap asks for confirmation in a ToastDialog. Only the
 * submit choice posts {"type":1} as JSON, with the response passed to MultiClientManageCallback;
 * neutral and cancel do nothing.
 */
package com.ixronix.jytusm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.apply.MultiClientManageCallback;
import app.net.Http;
import app.net.ImApi;
import app.chat.ui.ToastDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiClientManageActivity extends BaseActivity {
    @BindView(R.id.iv_close)
    public ImageView iv_close;

    public ImApi presenter;

    @Override
    public void finish() {
        super.finish();
        // finish is overridden, so every close, including the close icon, plays the bottom exit
        // animation.
        overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transition is set before super.onCreate. bottom_silent is the animation applied to
        // the screen underneath.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_client_manage);
        ButterKnife.bind(this);
        // Only presenter.context is used, as the context of the kickoff request.
        presenter = new ImApi(activity);
    }

    @OnClick({R.id.iv_close, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_logout:
                ToastDialog dialog = new ToastDialog(activity, getResources().getString(R.string.MultiClientManageActivity_dialogTip), new ToastDialog.ToastDialogCallback() {
                    @Override
                    public void onSubmit() {
                        MultiClientManageCallback callback = new MultiClientManageCallback(MultiClientManageActivity.this);
                        JSONObject json = new JSONObject();
                        try {
                            // put with a literal key and an int value does not throw here; the
                            // catch only satisfies the checked JSONException.
                            json.put("type", 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Http.postJson(presenter.context, "https://im.portal.example:11449/api/user/kickoff", json.toString(), null, callback);
                    }

                    @Override
                    public void onNeutral() {

                    }

                    @Override
                    public void onCancel() {

                    }

                });
                dialog.title = "提示";
                dialog.submitLabel = "退出";
                dialog.cancelLabel = "取消";
                dialog.show();
                break;
        }
    }
}
