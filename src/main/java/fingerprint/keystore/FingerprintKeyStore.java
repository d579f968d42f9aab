package fingerprint.keystore;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class FingerprintKeyStore {

    public KeyStore keyStore;

    public FingerprintKeyStore() {

        try {
            // On failure keyStore stays null, and later calls throw NullPointerException, which
            // their catch blocks only log.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a symmetric key in the Android Key Store which can only be used after the user has
     * authenticated with fingerprint.
     *
     * @param keyName the key name to be created
     */
    public void createKey(String keyName) {

        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // The Android key store must be loaded before keys are generated or read.
            keyStore.load(null);

            KeyGenParameterSpec.Builder builder =
                    new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
            // Every use of the key requires user authentication, so its cipher only works after a
            // fingerprint check.
            builder.setUserAuthenticationRequired(true);
            builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC);
            builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a {@link FingerprintManager.CryptoObject} instance.
     *
     * @param mode     {@link Cipher#DECRYPT_MODE} or {@link Cipher#ENCRYPT_MODE}.
     * @param iv       the initial vector used to initialize cipher
     * @return {@link FingerprintManager.CryptoObject} instance
     */
    public FingerprintManager.CryptoObject createCryptoObject(int mode, byte[] iv) {
        // Returns null when the key is missing or any step throws.
        FingerprintManager.CryptoObject cryptoObject = null;

        try {
            keyStore.load(null);
            // Always reads the entry named "key", whatever name was given to createKey.
            SecretKey key = (SecretKey) keyStore.getKey("key", null);

            if (key == null) return null;

            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);

            if (mode == Cipher.ENCRYPT_MODE) {
                // Encryption lets the cipher choose a fresh IV, which the caller must read back
                // and keep for decryption.
                cipher.init(mode, key);
            } else {
                // Any mode other than encrypt needs iv to be the bytes used at encryption; a null
                // iv throws and yields null.
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                cipher.init(mode, key, ivParameterSpec);
            }

            cryptoObject = new FingerprintManager.CryptoObject(cipher);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cryptoObject;
    }
}
