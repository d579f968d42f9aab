package com.fingerprint.core.auth;

import android.content.Context;
import android.os.CancellationSignal;

import javax.crypto.Cipher;

import fingerprint.keystore.FingerprintKeyStore;

/**
 * Listens for a fingerprint through the system's fingerprint service with a cipher of the key store's
 * "key" entry, and reports each outcome to callback.
 */
public class FingerprintManager {

    /**
     * Outcomes of one listening session.
     */
    public interface FingerprintCallback {
        void onAuthenticated(String keyName);

        void onError(int errMsgId, CharSequence err);

        void onHelp(int helpMsgId, CharSequence help);

        void onFailed();
    }

    public FingerprintCallback callback;
    public FingerprintKeyStore keyHelper;
    public android.hardware.fingerprint.FingerprintManager manager;
    // What the listening is for, set by the caller before startListening (1: turning login on).
    public int state;
    public CancellationSignal cancellationSignal;

    public static FingerprintManager create() {
        return new FingerprintManager();
    }

    public void init(Context context) {
        manager = (android.hardware.fingerprint.FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        keyHelper = new FingerprintKeyStore();
    }

    public void startListening() {
        stopListening();
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        manager.authenticate(keyHelper.createCryptoObject(Cipher.ENCRYPT_MODE, null), signal, 0,
                new android.hardware.fingerprint.FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(android.hardware.fingerprint.FingerprintManager.AuthenticationResult result) {
                        if (cancellationSignal == signal) {
                            cancellationSignal = null;
                        }
                        if (callback != null) {
                            callback.onAuthenticated("key");
                        }
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        if (cancellationSignal == signal) {
                            cancellationSignal = null;
                        }
                        if (callback != null) {
                            callback.onError(errorCode, errString);
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        if (callback != null) {
                            callback.onHelp(helpCode, helpString);
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                }, null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
