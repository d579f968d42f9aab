package app.util3;

public class Rc4Cipher {
	public static final byte[] defaultKey = "RC4_KEY_PLACEHOLDER".getBytes();
	public static byte[] encrypt(byte[] data) {
		return rc4(data, defaultKey);
	}
	
	public static byte[] rc4(byte[] input, byte[] sharedKey) {
		int a, i, j, k, tmp;
		int[] key, box;
		byte[] cipher;

		key = new int[256];
		box = new int[256];
		cipher = new byte[input.length];

		int nSharedKey = sharedKey.length;
		if (nSharedKey < 1 || nSharedKey > 256) {
			throw new IllegalArgumentException(
					"key must be between 1 and 256 bytes");
		}

		for (i = 0; i < 256; i++) {
			box[i] = i;
			key[i] = sharedKey[i % nSharedKey];
		}

        for (j = i = 0; i < 256; i++) {
            j = (j + box[i] + key[i]) & 0xFF;
            tmp = box[i];
            box[i] = box[j];
            box[j] = tmp;
        }
        
        for (a = j = i = 0; i < input.length; i++) {
            a = (a + 1) & 0xFF;
            j = (j + box[a]) & 0xFF;

            tmp = box[a];
            box[a] = box[j];
            box[j] = tmp;

            k = box[((box[a] + box[j]) & 0xFF)];
            cipher[i] = (byte) (k ^ input[i]);
        }

		return cipher;
	}
}
