/*
 * Shows the privacy agreement and records the user's answer. The dialog has two states, switched
 * by changeContent: the normal agreement text, and a disagree-confirmation text. judgeEvent tells
 * them apart by comparing a button's current text with string resources, so the button labels hold
 * the state. Agreeing stores privacy_protocol=true and dismisses. Confirming disagreement stores
 * false and ends the process, and so does the back key.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.ShareUtil;

import analytics.agent.UmsAgent;

public class PrivacyDialog extends BaseDialog {

    /**
     * Log tag used when no browser can open the privacy page.
     */
    public static final String TAG = "PrivacyDialog";

    @BindView(R.id.tv_privacy)
    public TextView privacyView;
    @BindView(R.id.tv_agree)
    public TextView agreeView;
    @BindView(R.id.tv_disagree)
    public TextView disagreeView;
    @BindView(R.id.tv_product_name)
    public TextView productNameView;
    @BindView(R.id.tv_privacy_divider)
    public TextView dividerView;
    @BindView(R.id.tv_privacy_tip)
    public TextView privacyTipView;

    public PrivacyDialog(Context context) {
        // initViews touches the bound views, so it must run after setContentView.
        super(context, R.style.HstNormalDialog);
        setContentView(R.layout.dialog_privacy);
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void initViews() {
        // Makes link spans inside the agreement text clickable.
        privacyTipView.setMovementMethod(LinkMovementMethod.getInstance());
        // Below API 23 a separate string resource is shown; changeContent(false) repeats this
        // choice when it restores the text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            privacyTipView.setText(R.string.agreement_privacy_detail_nofont);
        } else {
            privacyTipView.setText(R.string.agreement_privacy_detail);
        }
    }

    @Override
    public void initValues() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default handling, the whole process ends, so leaving the dialog by back quits
        // the app.
        System.exit(0);
    }

    private void startPrivacyActivity() {
        // Opens the privacy page with ACTION_VIEW. If no activity handles it, the error is logged
        // and a toast is shown instead of crashing.
        try {
            Uri uri = Uri.parse("http://www.vendor-site.example/Privacy.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Logger.error(TAG, exception);
            ToastUtils.shortToast(R.string.hst_has_no_browser);
        }
    }

    /**
     * 改变页面文字
     * @param isDisagree 点击了 不同意
     */
    private void changeContent(boolean isDisagree) {
        Resources resources = context.getResources();
        if (isDisagree) {
            privacyTipView.setText(R.string.hst_disagree_tip);
            // The dimension comes in px, and setTextSize(float) takes sp, hence the px2sp
            // conversion.
            privacyTipView.setTextSize(DensityUtil.px2sp(context, resources.getDimension(R.dimen.min_sp_16)));
            privacyTipView.setPadding(0, DensityUtil.px2dp(context, resources.getDimension(R.dimen.paddingMid)), 0, 0);
            dividerView.setVisibility(View.GONE);
            productNameView.setVisibility(View.GONE);

            // The changed labels mark the confirmation state that judgeEvent checks.
            agreeView.setText(R.string.hst_disagree_think);
            disagreeView.setText(R.string.hst_disagree_confirm);
        } else {
            // 还原
            productNameView.setVisibility(View.VISIBLE);
            privacyTipView.setTextSize(DensityUtil.px2sp(context, resources.getDimension(R.dimen.min_sp_14)));
            privacyTipView.setPadding(0, DensityUtil.px2dp(context, resources.getDimension(R.dimen.paddingMin_10)), 0,   0);
            privacyTipView.setPadding(0, 10, 0,  0);
            // Restores the same API-dependent text that initViews sets.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                privacyTipView.setText(R.string.agreement_privacy_detail_nofont);
            } else {
                privacyTipView.setText(R.string.agreement_privacy_detail);
            }
            dividerView.setVisibility(View.VISIBLE);

            agreeView.setText(R.string.hst_agreed);
            disagreeView.setText(R.string.hst_disagree);
        }
    }

    @OnClick({R.id.tv_agree, R.id.tv_disagree, R.id.tv_privacy})
    public void onViewClicked(View view) {
        // The privacy link logs an analytics event and then opens the page. Agree and disagree
        // both go to judgeEvent.
        switch (view.getId()) {
            case R.id.tv_privacy:
                // 隐私声明
                UmsAgent.onEvent("setting_about_privacy");
                startPrivacyActivity();
                break;
            case R.id.tv_agree:
            case R.id.tv_disagree:
                judgeEvent(view);
                break;
            default:
                break;
        }
    }

    // 对同意或不同意做出判断
    private void judgeEvent(View view) {
        // Trace: in the normal state, disagree shows hst_disagree, so a tap calls
        // changeContent(true). Agree now shows hst_disagree_think, so tapping it restores the
        // normal state. Tapping disagree again (now hst_disagree_confirm) exits.
        if (view.getId() == R.id.tv_agree) {
            // 判断文字
            if (agreeView.getText().toString().equals(context.getString(R.string.hst_agreed))) {
                // 同意，取消弹窗
                ShareUtil.setShare(context, "privacy_protocol", true);
                dismiss();
            } else {
                // 回来
                changeContent(false);
            }
        } else {
            if (disagreeView.getText().toString().equals(context.getString(R.string.hst_disagree))) {
                changeContent(true);
            } else {
                // 退出应用
                ShareUtil.setShare(context, "privacy_protocol", false);
                dismiss();
                System.exit(0);
            }

        }
    }


}
