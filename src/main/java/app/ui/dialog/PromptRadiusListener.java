/*
 * Same scaling as the collapse listener, but show runs it from 0 to 1, so the sheet grows from
 * nothing to its full sheetHeight, redrawn each frame.
 */
package app.ui.dialog;

import android.animation.ValueAnimator;

import com.wh.fingerprintlib.widget.PromptView;

public class PromptRadiusListener implements ValueAnimator.AnimatorUpdateListener{

    public final PromptView promptView;

    public PromptRadiusListener(PromptView promptView) {
        this.promptView = promptView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        promptView.animatedSheetHeight=promptView.sheetHeight*(float)valueAnimator.getAnimatedValue();
        promptView.invalidate();
    }
}
