/*
 * Shows a centered dialog fragment with a title, a tip text, a cancel button and a confirm button,
 * and passes each tap to the matching TwoButtonListener method. All texts, the outside-touch flag
 * and the listener are set once through the constructor and kept only in fields. buildView
 * inflates the layout, fills in defaults for empty texts and binds them; onCreateView calls it,
 * and onConfigurationChanged calls it again whenever the orientation changes. onActivityCreated
 * then sets up the window: no title bar, a transparent background, wrap-content size, centered
 * position and the bottom_dialog animation.
 */
package app.meeting.dialog;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drabefen.fastmeetingcloud.R;

public class TwoButtonTipsDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Passed to setCanceledOnTouchOutside; an outside tap closes the dialog without calling either
     * listener method.
     */
    public boolean cancelOnTouchOutside ;

    public String title;

    public String cancelText;

    public String confirmText;

    public String tips;

    /**
     * -1 matches no Configuration orientation value, so the first configuration change always
     * rebuilds the view.
     */
    public int lastOrientation = -1;

    public TwoButtonListener listener;

    public TextView titleView;

    public TextView  cancelButton;

    public TextView confirmButton;

    public TextView tipsView;

    public TwoButtonTipsDialog(boolean cancelOnTouchOutside, String title, String cancelText, String confirmText,
                               String tips, TwoButtonListener listener) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.tips = tips;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return buildView(inflater);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature must come before super.onActivityCreated, which adds the content to the
        // window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        getDialog().getWindow().setWindowAnimations(R.style.bottom_dialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation switch replaces the dialog content with a new layout; the view
        // fields then refer to the new views.
        if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation;
            View view = buildView(LayoutInflater.from(getContext()));
            getDialog().setContentView(view);
        }
    }

    public final View buildView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_simple_tips2, null);
        this.titleView = view.findViewById(R.id.tvTitle);
        this.cancelButton = view.findViewById(R.id.tvCancel);
        this.confirmButton = view.findViewById(R.id.tvSure);
        this.tipsView = view.findViewById(R.id.tvTips);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        if (TextUtils.isEmpty(this.title)) {
            this.title = "";
        }

        // An empty button label falls back to a string resource, and the value is written back
        // into the field; title and tips fall back to "".
        if (TextUtils.isEmpty(this.cancelText)) {
            this.cancelText = getString(R.string.meetingui_cancel);
        }

        if (TextUtils.isEmpty(this.confirmText)) {
            this.confirmText = getString(R.string.meetingui_confirm);
        }

        if (TextUtils.isEmpty(this.tips)) {
            this.tips = "";
        }

        this.titleView.setText(this.title);
        this.tipsView.setText(this.tips);
        this.cancelButton.setText(this.cancelText);
        this.confirmButton.setText(this.confirmText);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler, and the view id decides which listener method runs;
        // with no listener, taps do nothing.
        if (v.getId() == R.id.tvCancel) {
            if (listener != null) {
                listener.onCancel(this);
            }
        }
        else if (v.getId() == R.id.tvSure) {
            if (listener != null) {
                listener.onConfirm(this);
            }
        }
    }

    /**
     * The dialog does not dismiss itself on either tap; each method receives the fragment so that
     * the listener can close it.
     */
    public static interface TwoButtonListener {

        void onConfirm(DialogFragment fragment);

        void onCancel(DialogFragment fragment);
    }

}
