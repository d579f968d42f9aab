package app.feedback;

import android.content.Context;
import android.widget.Toast;

 /**
  * Wraps a toast so it can be posted to a Handler or run on the UI thread.
  */
 public final class ToastRunnable implements Runnable {

    public final Context context;
    public final String message;
    public final int duration;

    public ToastRunnable(Context context, String message, int duration) {

        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Must run on a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, duration).show();
    }

}
