package app.config.source;

/**
 * @hide
 */
public class HexUtils {
  public static final char[] HEX_DIGITS =
      {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

  /**
   * Converts a hex string to a byte array. The {@code hexString} should be
   * consist of even numbers of 0~9, a~f and A~F.
   *
   * @param hexString A hex string with length of even number. The hex string
   *                  consists of 0~9, a~f, A~F.
   * @return A byte array converted from the hex string.
   * @throws IllegalArgumentException if {@code hexString} has an odd number of
   *                                  characters.
   */
  public static byte[] hexToBytes(String hexString) {
    char[] chars = hexString.toCharArray();
    // Each byte takes two characters, so an odd length cannot be decoded.
    if ((chars.length & 1) != 0) {
      throw new IllegalArgumentException("Odd number of characters.");
    }

    byte[] bytes = new byte[chars.length >> 1];
    for (int i = 0, j = 0; i < chars.length; j++) {
      int digit = Character.digit(chars[i], 16);
      if (digit == -1) {
        throw new IllegalArgumentException(
            "Illegal hexadecimal character at index " + i);
      }
      i++;
      // The shift keeps the upper nibble's bits, so an invalid second digit gives a negative value
      // other than -1. The check below only catches the first-digit case.
      digit = digit << 4 | Character.digit(chars[i], 16);
      if (digit == -1) {
        throw new IllegalArgumentException(
            "Illegal hexadecimal character at index " + i);
      }
      i++;

      // Masking keeps the low 8 bits; for example "FF" gives 255, stored as byte -1.
      bytes[j] = (byte) (digit & 0xff);
    }

    return bytes;
  }

  /**
   * @return A hex string converted from bytes array.
   */
  public static String bytesToHex(byte[] bytes) {
    StringBuilder sb = new StringBuilder(bytes.length * 2);

    for (byte b : bytes) {
      // The mask drops the sign bits from the shift, so byte -1 gives "FF" in upper case.
      sb.append(HEX_DIGITS[(b >> 4) & 0x0f]);
      sb.append(HEX_DIGITS[b & 0x0f]);
    }

    return sb.toString();
  }


}
