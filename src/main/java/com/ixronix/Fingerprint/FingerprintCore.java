package com.ixronix.Fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/** The device's fingerprint reader: whether it can be used, and one authentication at a time. */
public class FingerprintCore {
	public interface IFingerprintResultListener {
		void onAuthenticateError(int errorCode);

		void onAuthenticateFailed(int failCode);

		void onAuthenticateSuccess();

		void onStartAuthenticateResult(boolean success);
	}

	private final FingerprintManager manager;
	private CancellationSignal cancel;

	public FingerprintCore(Context context) {
		manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
	}

	/** A reader is there and holds at least one finger. */
	public boolean isSupport() {
		return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
	}

	public void startAuthenticate(final IFingerprintResultListener listener) {
		if (!isSupport()) {
			listener.onStartAuthenticateResult(false);
			return;
		}
		cancel = new CancellationSignal();
		manager.authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
			@Override
			public void onAuthenticationError(int errorCode, CharSequence errString) {
				listener.onAuthenticateError(errorCode);
			}

			@Override
			public void onAuthenticationFailed() {
				listener.onAuthenticateFailed(0);
			}

			@Override
			public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
				listener.onAuthenticateSuccess();
			}
		}, null);
		listener.onStartAuthenticateResult(true);
	}

	public void cancelAuthenticate() {
		if (cancel != null) {
			cancel.cancel();
			cancel = null;
		}
	}
}
