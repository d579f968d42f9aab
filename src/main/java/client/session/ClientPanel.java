package client.session;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import client.OfficeEventListenerStub;

import com.ixronix.jytusm.wps.client.MOfficeClientService;

@SuppressLint("HandlerLeak")
public class ClientPanel extends OfficeEventListenerStub {

    public MOfficeClientService client = null;
    public boolean active = true;
    /**
     * Created on the thread that constructs the panel, so that thread needs a Looper or
     * construction throws.
     */
    public Handler dialogHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Reads client when a message arrives, so client must be set before any message is
            // posted or this throws NullPointerException.
            Context context = client.getApplicationContext();

            TextView view = new TextView(context);
            view.setText("showSystemDialog");
            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setView(view, 0, 0, 0, 0);
            Window window = alertDialog.getWindow();

            // A system alert window type lets the dialog show from an application context that has
            // no activity.
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

            alertDialog.show();
        };
    };

    /**
     * MOffice 客户端接口
     * */
    public ClientPanel(MOfficeClientService client) {
        super();
        this.client = client;
    }

}
