/*
 * Shows a centered dialog fragment with a title, a tip text and one confirm button, and passes
 * taps on that button to a OneButtonListener. The three texts and the outside-touch flag are
 * written to the saved-state Bundle and read back in onCreate, so a fragment rebuilt through the
 * no-arg constructor shows the same content. The listener is not saved, so after such a rebuild it
 * stays null unless it is assigned again. buildView inflates the layout, fills in defaults for
 * empty texts and binds them; onCreateView calls it, and onConfigurationChanged calls it again
 * whenever the orientation changes.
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

public class OneButtonTipsDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Defaults to true so a fragment created without arguments still closes on an outside tap; the
     * value reaches setCanceledOnTouchOutside in onActivityCreated.
     */
    public boolean cancelOnTouchOutside = true;

    public String title;

    public String confirmText;

    public String tips;

    /**
     * -1 matches no Configuration orientation value, so the first onConfigurationChanged call
     * always rebuilds the view.
     */
    public int lastOrientation = -1;

    public OneButtonListener listener;

    public TextView titleView;

    public TextView confirmButton;

    public TextView tipsView;

    /**
     * The fragment framework recreates the fragment through this public no-arg constructor;
     * onCreate then restores the fields from the Bundle.
     */
    public OneButtonTipsDialog() {
    }

    public OneButtonTipsDialog(boolean cancelOnTouchOutside, String title, String confirmText,
                               String tips, OneButtonListener listener) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.title = title;
        this.confirmText = confirmText;
        this.tips = tips;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Bundle is non-null only when the fragment is recreated, and its keys match those
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.cancelOnTouchOutside = savedInstanceState.getBoolean("cancelOnTouchOutside", true);
            this.title = savedInstanceState.getString("title");
            this.confirmText = savedInstanceState.getString("confirmText");
            this.tips = savedInstanceState.getString("tips");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("cancelOnTouchOutside", this.cancelOnTouchOutside);
        outState.putString("title", this.title);
        outState.putString("confirmText", this.confirmText);
        outState.putString("tips", this.tips);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return buildView(inflater);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature must run before the window receives content, which
        // super.onActivityCreated adds, so the order of these two lines matters.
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
        // Other configuration changes keep the current views; only a real orientation switch swaps
        // in a freshly inflated layout that picks up resources for the new orientation.
        if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation;
            View view = buildView(LayoutInflater.from(getContext()));
            getDialog().setContentView(view);
        }
    }

    public final View buildView(LayoutInflater inflater) {
        // Each call overwrites the view fields, so titleView, confirmButton and tipsView always
        // refer to the most recently inflated layout.
        View view = inflater.inflate(R.layout.dialog_simple_tips3, null);
        this.titleView = view.findViewById(R.id.tvTitle);
        this.confirmButton = view.findViewById(R.id.tvSure);
        this.tipsView = view.findViewById(R.id.tvTips);
        this.confirmButton.setOnClickListener(this);

        // Defaults are written back into the fields, so a later save or rebuild carries the
        // substituted text; getString needs the fragment to be attached.
        if (TextUtils.isEmpty(this.title)) {
            this.title = "";
        }

        if (TextUtils.isEmpty(this.confirmText)) {
            this.confirmText = getString(R.string.meetingui_confirm);
        }

        if (TextUtils.isEmpty(this.tips)) {
            this.tips = "";
        }

        this.titleView.setText(this.title);
        this.tipsView.setText(this.tips);
        this.confirmButton.setText(this.confirmText);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSure) {
            if (listener != null) {
                listener.onConfirm(this);
            }
        }
    }

    /**
     * The dialog never dismisses itself on a tap; the listener receives the fragment so that it
     * can close it.
     */
    public static interface OneButtonListener {

        void onConfirm(DialogFragment fragment);
    }

}
