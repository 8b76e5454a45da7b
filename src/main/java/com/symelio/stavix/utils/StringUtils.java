package com.symelio.stavix.utils;

public class StringUtils {

	/**
	 * Each byte becomes two uppercase hex digits plus a space, including after the last one:
	 * {0x0A, 0xFF} gives "0A FF ". A null array gives "".
	 */
	public static String bytes2HexString(byte[] bytes) {
		if (bytes==null) return "";
		StringBuilder hex = new StringBuilder();
        for (byte aByte : bytes) {
            hex.append(String.format("%02X ", aByte));
        }
		return hex.toString();
	}

	/**
	 * Same output, but with no separators: {0x0A, 0xFF} gives "0AFF".
	 */
	public static String bytesToHexString(byte[] bytes) {
		if (bytes==null) return "";
		StringBuilder hex = new StringBuilder();
        for (byte aByte : bytes) {
            hex.append(String.format("%02X", aByte));
        }
		return hex.toString();
	}

	public static String chars2HexString(char[] chars) {
		if (chars==null) return "";
		StringBuilder hex = new StringBuilder();
        for (char aChar : chars) {
            hex.append(String.format("%02X ", (byte)aChar));
        }
		return hex.toString();
	}

	/**
	 * 将16进制字符串转成相应的字节数组
	 */
	public static byte[] hexString2Bytes(String src) {
		// An odd trailing character is dropped, so "ABC" gives {0xAB}. Non-hex pairs throw
		// NumberFormatException. The cast wraps values, so "FF" becomes -1.
		if (src == null)  return new byte[0];
		byte[] bytes = new byte[src.length()/2];
		for (int i=0; i<bytes.length; i++) {
			bytes[i] = (byte)(Integer.valueOf(src.substring(2*i, 2*i+2),16)&0xff);
		}
		return bytes;
	}

    /**
     * Converts a string of characters representing hexadecimal values into an
     * array of bytes of those same values. The returned array will be half the
     * length of the passed string, as it takes two characters to represent any
     * given byte. An exception is thrown if the passed string has an odd
     * number of characters.
     *
     * @param data
     *          A string containing hexadecimal digits
     * @return A byte array containing binary data decoded from the supplied
     *          string.
     * @throws DecoderException
     *           Thrown if an odd number or illegal of characters is supplied
     */
    public static byte[] decodeHex(String data) throws DecoderException {
        // Unlike hexString2Bytes, a null argument throws NullPointerException here.
        char[] chars = data.toCharArray();

        int len = chars.length;

        if ((len & 0x01) != 0) {
            throw new DecoderException("Odd number of characters.");
        }

        byte[] out = new byte[len >> 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; j < len; i++) {
            // The first char of each pair is the high nibble. For example, "3F" gives 3<<4 | 15 =
            // 63.
            int f = toDigit(chars[j], j) << 4;
            j++;
            f = f | toDigit(chars[j], j);
            j++;
            out[i] = (byte) (f & 0xFF);
        }

        return out;
    }

    /**
     * Converts a hexadecimal character to an integer.
     *
     * @param ch
     *            A character to convert to an integer digit
     * @param index
     *            The index of the character in the source
     * @return An integer
     * @throws DecoderException
     *             Thrown if ch is an illegal hex character
     */
    private static int toDigit(char ch, int index) throws DecoderException {
        int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new DecoderException("Illegal hexadecimal character " + ch + " at index " + index);
        }
        return digit;
    }
}
