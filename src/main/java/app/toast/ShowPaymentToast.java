package app.toast;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.ToastUtils;

/**
 * Stateless Runnable, so the shared instance can be reused to post the payment-required short
 * toast.
 */
public final class ShowPaymentToast implements Runnable {

    public static final ShowPaymentToast instance = new ShowPaymentToast();

    @Override
    public final void run() {
        ToastUtils.shortToast(R.string.RESULT_NEEDPAYMENT);
    }

    private ShowPaymentToast() {
    }
}
