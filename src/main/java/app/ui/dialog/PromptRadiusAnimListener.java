/*
 * On each frame, sets the view's drawn sheet height to sheetHeight times the animated float and
 * redraws. dismiss runs it from 1 to 0, so a 420-pixel sheet is drawn at 210 halfway.
 */
package app.ui.dialog;

import android.animation.ValueAnimator;

import com.wh.fingerprintlib.widget.PromptView;

public class PromptRadiusAnimListener implements ValueAnimator.AnimatorUpdateListener{

    public final PromptView promptView;

    public PromptRadiusAnimListener(PromptView promptView) {
        this.promptView = promptView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        Float value=(Float) valueAnimator.getAnimatedValue();
        promptView.animatedSheetHeight=promptView.sheetHeight* value;
        promptView.invalidate();
    }
}
