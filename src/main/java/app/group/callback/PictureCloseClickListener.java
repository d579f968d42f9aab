/*
 * Closes the picture viewer. The field named activity holds a PicturePager2Activity.PictureView,
 * whose own activity field is the screen to finish.
 */
package app.group.callback;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixronix.jytusm.activity.group.PicturePager2Activity;

public class PictureCloseClickListener implements View.OnClickListener {
    public final PicturePager2Activity.PictureView activity;

    public PictureCloseClickListener(PicturePager2Activity.PictureView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Window window = activity.activity.getWindow();
        // FLAG_FORCE_NOT_FULLSCREEN is set on the window before finish, and is skipped when there
        // is no window; finish still runs in both cases.
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        activity.activity.finish();
    }
}
