/*
 * Reads the first four lowercase hex digits of a string into four values, each digit times 16
 * (0–240); other characters are skipped and unfilled slots stay 0.
 */
package net.cysano.hordepiggy;

public class CustomUtils {
    public static int[] extractRGBFromUUID(final String mobUUID) {
        int[] numbers = {0, 0, 0, 0};
        int index = 0;
        int len = mobUUID.length();
        for (int i = 0; i < len && index < 4; i++) {
            char ch = mobUUID.charAt(i);
            if ((ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'f')) {
                int num = (ch <= '9') ? (ch - '0') : (ch - 'a' + 10);
                numbers[index++] = num << 4;
            }
        }
        return numbers;
    }
}
