/*
 * Decodes data with Base64Codec, XORs each byte with the MD5 hex of key, cycling through its 32
 * characters, and then decodes that result with Base64Codec again.
 */
package app.ui;

public class XorCipher {
    public static String key = "YOUR_XOR_KEY";

    public static String decode(String data) {
        String keyMD5 = Utils2.getMessageDigest(key);
        byte[] buf = Base64Codec.decode(data);
        StringBuilder os = new StringBuilder();
        for (int i =0;i< buf.length;i++) {
            os.append((char) (buf[i] ^ keyMD5.charAt(i % 32)));
        }
        String r = null;
        try {
            byte[] bytes = Base64Codec.decode(os.toString());
            r = new String(bytes);
        } catch (Exception e) {

        }
        // null is returned if the second decode fails.
        return r;
    }
}
