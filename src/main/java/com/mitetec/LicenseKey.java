/*
 * Parses and checks a license key made of a product, a version and a check code separated by
 * square brackets. A valid check code is every second character of a salted hash of product,
 * version and "2.0", followed by a three-digit suffix equal to the base version plus 71, all
 * passed through TextHelper.normalize. generateKey builds that code, and isValid rebuilds it from
 * the parsed fields and compares the two. The static digit helpers work without a parsed key.
 */
package com.mitetec;

import java.util.StringTokenizer;

public final class LicenseKey {
    private static final int CHECKSUM_OFFSET = 71;
    private final String rawKey;
    public String product = null;
    public String version = null;
    public String checkCode = null;
    private int digitOffset;
    public static final String KEY_EXTENSION = ".key";
    private static final char[] ENCODING_TABLE = new char[]{'a', 'b', 'e', 'd', 'c', 'f', 'h', 'g'};

    public LicenseKey(String string) {
        this.rawKey = string;
        this.parse();
    }

    private void parse() {
        try {
            // Either bracket is a delimiter and empty tokens are skipped, so "[prod][1][code]"
            // yields prod, 1 and code; a key with fewer than three tokens stops parsing and leaves
            // the missing fields null.
            StringTokenizer stringTokenizer = new StringTokenizer(this.rawKey, "[]");
            this.product = stringTokenizer.nextToken();
            // A "*" token stands for an empty field.
            if (this.product.equals("*")) {
                this.product = "";
            }
            this.version = stringTokenizer.nextToken();
            if (this.version.equals("*")) {
                this.version = "";
            }
            this.checkCode = stringTokenizer.nextToken();
            if (this.checkCode.equals("*")) {
                this.checkCode = "";
                return;
            }
        }
        catch (Exception exception) {
            new StringBuffer("error read licence key: ").append(this.rawKey).toString();
        }
    }

    public final String getVersion() {
        return this.version;
    }

    public final String getCheckCode() {
        return this.checkCode;
    }

    public final String getProduct() {
        return this.product;
    }

    public final boolean isWildcard() {
        if (TextUtils.equalsSafe(this.product, "*") && TextUtils.equalsSafe(this.version, "*") && TextUtils.equalsSafe(this.checkCode, "*")) {
            return true;
        }
        return false;
    }

    /**
     * Parses "2.0" after TextUtils.replaceLast swaps its last "." for "", giving 20 if that dot is
     * removed; a non-numeric result throws NumberFormatException.
     */
    public static final int getBaseVersion() {
        return Integer.parseInt(TextUtils.replaceLast("2.0", ".", ""));
    }

    public static final String generateKey(String string, String string2) {
        try {
            String string3 = SaltedHasher.hash(new StringBuffer(String.valueOf(string)).append(string2).append("2.0").toString());
            StringBuffer stringBuffer = new StringBuffer();
            int n = 0;
            // Keeps the characters at indexes 0, 2, 4 and so on, so a hash "a1b2c3" contributes
            // "abc".
            while (n < string3.length()) {
                stringBuffer.append(string3.charAt(n));
                n += 2;
            }
            // With a base version of 20 the suffix value is 20 + 71 = 91, written as "091" when
            // padLeft fills to three characters with "0".
            stringBuffer.append(TextUtils.padLeft(String.valueOf(LicenseKey.getBaseVersion() + 71), "0", 3));
            return TextHelper.normalize(stringBuffer.toString());
        }
        catch (Exception exception) {
            // Any failure, such as a hashing error, gives null instead of a key.
            return null;
        }
    }

    public final boolean isValid() {
        // A key whose three fields are all "*" is never valid.
        if (this.isWildcard()) {
            return false;
        }
        try {
            String string;
            // The last three characters must parse as a number equal to the base version plus 71,
            // for example "091" for base 20; a null or shorter check code throws and so returns
            // false.
            int n = Integer.parseInt(this.checkCode.substring(this.checkCode.length() - 3));
            if (LicenseKey.getBaseVersion() != n - 71) {
                return false;
            }
            string = SaltedHasher.hash(new StringBuffer(String.valueOf(this.product)).append(this.version).append("2.0").toString());
            StringBuffer stringBuffer = new StringBuffer();
            int n2 = 0;
            while (n2 < string.length()) {
                stringBuffer.append(string.charAt(n2));
                n2 += 2;
            }
            stringBuffer.append(TextUtils.padLeft(String.valueOf(LicenseKey.getBaseVersion() + 71), "0", 3));
            // This must repeat generateKey's steps exactly, or no generated key would ever match.
            return TextHelper.normalize(stringBuffer.toString()).equals(this.checkCode);
        }
        catch (Exception exception) {
            return false;
        }
    }

    /**
     * Replaces each character that normalizeChar maps to a number with that number in decimal, and
     * keeps characters it maps to -1; a mapped value of 12 adds two characters.
     */
    public static final String encodeDigits(String string) {
        StringBuffer stringBuffer = new StringBuffer();
        int n = 0;
        while (n < string.length()) {
            int n3 = TextHelper.normalizeChar(string.charAt(n));
            if (n3 == -1) {
                stringBuffer.append(string.charAt(n));
            } else {
                stringBuffer.append(String.valueOf(n3));
            }
            ++n;
        }
        return stringBuffer.toString();
    }

    /**
     * Linear search of ENCODING_TABLE that returns the first matching position, or -1 when the
     * character is absent.
     */
    public static final int indexOfChar(char c) {
        int n = 0;
        while (n < ENCODING_TABLE.length) {
            if (ENCODING_TABLE[n] == c) {
                return n;
            }
            ++n;
        }
        return -1;
    }
}
