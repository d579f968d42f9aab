/* Stand-in for the RobotPen SDK's RobotPenActivity (cn.robotpen.pen.callback, not served by any
 * registry): the base screen of a pen client; f() is called when the pen service has died and
 * starts it again. */
package cn.robotpen.pen.callback;

import android.app.Activity;
import android.content.Intent;

import app.pen.remote.PenServiceListener;
import cn.robotpen.pen.service.RobotRemotePenService;

public abstract class RobotPenActivity extends Activity implements PenServiceListener {

    public void f() {
        startService(new Intent(this, RobotRemotePenService.class));
    }
}
