package com.avast.android.ffl2.account;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;

import com.avast.android.ffl2.R;
import com.avast.android.ffl2.util.LH;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

/**
 * AccountVerifier.
 *
 * Verify if there's used com.avast account, and if so, verify that it's signed by Avast certificate.
 */
public class AccountVerifier {

    private static final String AVAST_PRODUCTION_SHA1_FINGERPRINT = "34:2C:8F:09:21:EA:04:EA:4E:E8:26:31:6F:53:68:5C:CC:9D:1A:A3";

    /**
     * Verify that com.avast account is used only by an app signed by Avast certificate.
     *
     * @param context Context to be used.
     */
    public static void checkAvastCertificate(Context context) {
        // Null resources mean the app is mid-update, so the check is skipped rather than failing
        // startup.
        Resources resources = context.getResources();

        if (resources == null) {
            LH.ffl2.debug("App is updating, no resources available. Skipping certificate check");
            return;
        }

        // Null when the app's own package info can't be read, and the check is then skipped.
        Signature[] signatures = getPackageSignatures(context);

        if (signatures == null) {
            return;
        }

        String accountType = resources.getString(R.string.ffl2_lib_account_type);

        // When the type matches this literal, every signature must match the fingerprint, so a
        // single other signer throws. A null hash from a failed parse also counts as a mismatch
        // and throws.
        if ("com.avast".equals(accountType)) {
            // make sure the app is signed by the Avast certificate
            for (Signature signature : signatures) {
                if (!AVAST_PRODUCTION_SHA1_FINGERPRINT.equals(getSignatureHash(signature))) {
                    throw new RuntimeException("Your app isn't signed by the Avast production certificate yet it attempts to use com.avast account. Uses: "
                            + getSignatureHash(signature) + " hash");
                }
            }
        } else {
            // make sure the app is NOT signed by the Avast certificate
            for (Signature signature : signatures) {
                // Here one matching signer is enough to throw. A null hash never matches, so it
                // passes.
                if (AVAST_PRODUCTION_SHA1_FINGERPRINT.equals(getSignatureHash(signature))) {
                    throw new RuntimeException("Your app is signed by the Avast production certificate, but do not use \"com.avast\" account type.");
                }
            }
        }
    }

    /**
     * Verify that there are no conflicting account types. If any authenticator of the same type, signed with different certificate is found, exception is thrown.
     *
     * We do not want different applications signed with different certificates to share the same account type.
     *
     * @param context Context to be used.
     */
    public static void checkConflictingAccountType(Context context) throws AccountTypeConflictException {
        AccountManager accountManager = AccountManager.get(context);

        Resources resources = context.getResources();

        // Skipped for the same mid-update reason as in checkAvastCertificate.
        if (resources == null) {
            LH.ffl2.debug("App is updating, no resources available. Skipping conflict check.");
            return;
        }

        String accountType = resources.getString(R.string.ffl2_lib_account_type);

        String conflictingPackageName = null;

        // The app's own authenticator, if listed, matches itself and never conflicts. Only the
        // first conflicting package is reported.
        for (AuthenticatorDescription authenticator : accountManager.getAuthenticatorTypes()) {
            if (authenticator.type.equals(accountType)) {
                if (!hasSameCertificate(context, context.getPackageName(), authenticator.packageName)) {
                    // conflict - different certificate with the same account type
                    conflictingPackageName = authenticator.packageName;
                    break;
                }
            }
        }

        if (conflictingPackageName != null) {
            throw new AccountTypeConflictException(conflictingPackageName);
        }
    }

    /**
     * Compare certificates of two given packages by the packagemanager.
     *
     * @param context Application context.
     * @param myPackageName Current package name.
     * @param otherPackageName Other package name.
     * @return True if the packages are signed with the same certificate, false otherwise.
     */
    private static boolean hasSameCertificate(Context context, String myPackageName, String otherPackageName) {
        PackageManager pm = context.getPackageManager();

        // Any result other than SIGNATURE_MATCH, including SIGNATURE_UNKNOWN_PACKAGE, is treated
        // as a conflict by the caller.
        return pm.checkSignatures(myPackageName, otherPackageName) ==
                PackageManager.SIGNATURE_MATCH;
    }

    /**
     * Get SHA1 fingerprint for given Signature.
     *
     * @param signature Signature for which to get fingerprint.
     * @return Fingerprint for a given signature.
     */
    private static String getSignatureHash(Signature signature) {
        // Returns null when the bytes can't be parsed as X.509 or SHA1 is unavailable. Otherwise
        // it returns the SHA1 of the encoded certificate as colon-separated uppercase hex: 20
        // bytes give 59 characters.
        byte[] cert = signature.toByteArray();
        ByteArrayInputStream input = new ByteArrayInputStream(cert);
        String md5 = null;

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            md5 = byte2HexFormatted(MessageDigest.getInstance("SHA1").digest(c.getEncoded()));
        } catch (NoSuchAlgorithmException | CertificateException e) {
            LH.ffl2.error(e, "Error in verifying signature");
        }

        return md5;
    }

    /**
     * Convert byte array to string presentation, separated by : (e.g. A1:B2:D3)
     *
     * @param md Input byte array.
     * @return Formatted string.
     */
    private static String byte2HexFormatted(byte[] md) {
        // Empty input gives an empty string.
        StringBuilder sb = new StringBuilder(md.length * 2);

        for (int i = 0; i < md.length; i++) {
            // toHexString sign-extends negative bytes, so (byte) 0xA3 gives "ffffffa3", which is
            // trimmed to "a3". 0x0A gives "a", which is padded to "0a". Together they give
            // "A3:0A".
            String hex = Integer.toHexString(md[i]);
            int len = hex.length();
            if (len == 1) {
                hex = "0" + hex;
            }
            if (len > 2) {
                hex = hex.substring(len - 2, len);
            }

            sb.append(hex.toUpperCase(Locale.US));
            if (i < (md.length - 1)) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    /**
     * Get signatures for current package.
     *
     * @param context Application Context.
     * @return Array of signatures for current package. Null if package information is not available.
     */
    private static Signature[] getPackageSignatures(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            LH.ffl2.error(e, "Failed to check app's signatures");
        }

        return null;
    }

}
