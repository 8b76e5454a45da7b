package com.symelio.stavix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Digests of an installed package's signing certificates, as upper-case hex without separators
 * (for example the SHA1 the splash and update pages compare with the release key).
 */
public class AppSigning {

    /**
     * @param type digest algorithm, "MD5", "SHA1" or "SHA256"
     * @return one digest per signing certificate; when the package or its signatures cannot be
     * read, a list holding one empty string, so a comparison fails
     */
    public static List<String> getSingInfo(Context context, String packageName, String type) {
        List<String> result = new ArrayList<>();
        Signature[] signatures = getSignatures(context, packageName);
        if (signatures != null) {
            for (Signature signature : signatures) {
                String digest = getSignatureString(signature, type);
                if (digest != null) {
                    result.add(digest);
                }
            }
        }
        if (result.isEmpty()) {
            result.add("");
        }
        return result;
    }

    @SuppressLint("PackageManagerGetSignatures")
    private static Signature[] getSignatures(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String getSignatureString(Signature signature, String type) {
        String algorithm;
        if ("SHA1".equalsIgnoreCase(type)) {
            algorithm = "SHA-1";
        } else if ("SHA256".equalsIgnoreCase(type)) {
            algorithm = "SHA-256";
        } else {
            algorithm = "MD5";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] bytes = digest.digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
