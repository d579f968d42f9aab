/*
 * Implements the audit callback of ApplyHistoryAdapter but declares no methods of its own; it only
 * holds the history activity passed to its constructor.
 */
package app.apply;

import app.contacts.adapter.ApplyHistoryAdapter;
import com.ixronix.jytusm.activity.ApplySystemHistoryActivity;

/**
 * @Description: 申请系统历史记录
 */

public class ApplySystemHistoryHolder implements ApplyHistoryAdapter.AuditCallback {

    public final ApplySystemHistoryActivity activity;

    public ApplySystemHistoryHolder(ApplySystemHistoryActivity activity) {
        this.activity = activity;
    }
}
