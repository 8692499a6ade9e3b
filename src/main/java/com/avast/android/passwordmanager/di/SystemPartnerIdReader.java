/*
 * Reads an OEM partner ID from a fixed list of system file paths and returns the first non-empty
 * result. It runs as a Callable so the caller can bound the read with a timeout and interrupt it.
 * The last opened reader is kept in a field so the caller can close it. A file that is empty, too
 * long or holds disallowed characters yields the marker broken_partner_id.
 */
package com.avast.android.passwordmanager.di;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.Channels;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Reads the OEM partner ID from system files.
 */
public class SystemPartnerIdReader implements Callable<String> {
    private static final Set<Character> allowedSymbols = new HashSet<>(Arrays.asList(
            ';', '@', '#', '%', '&', '*', '(', ')', '-', '=', '_', '+', '|', '/', '\\', '[', ']', '{', '}',
            '\'', '\"', '?', '!', '>', '<', '$', ':', '.'
    ));

    private static final String[] systemPartnerIdFiles = {
            "/system/etc/asus.id",
            "/system/etc/hp.id",
            "/system/etc/huawei.id",
            "/system/etc/tcl.id",
            "/system/etc/partner.id"
    };
    InputStreamReader reader;
    private String partnerId;

    @Override
    public String call() throws Exception {
        return readPartnerId();
    }

    public String readPartnerId() throws Exception {
        return readPartnerIdFromFiles();
    }

    private String readPartnerIdFromFiles() {
        // A good earlier result is reused without reading the files again. The loop stops at the
        // first non-empty value, and the marker counts as non-empty, so a broken file also ends
        // the search. A missing file gives null and moves on to the next path, and an interrupt
        // between files returns null.
        if (!TextUtils.isEmpty(partnerId) && !"broken_partner_id".equals(partnerId)) {
            return partnerId;
        }

        synchronized (this) {
            for (String filepath : systemPartnerIdFiles) {
                partnerId = readPartnerIdFile(filepath);
                if (!TextUtils.isEmpty(partnerId)) {
                    break;
                }
                if (Thread.interrupted()) {
                    return null;
                }
            }
            return partnerId;
        }
    }

    @SuppressWarnings("ThrowFromFinallyBlock")
    String readPartnerIdFile(String path) {
        String file = null;
        File f;

        if (path != null) {
            f = new File(path);

            try {
                reader = new InputStreamReader(Channels.newInputStream(new FileInputStream(f).getChannel()), Charset.defaultCharset());
                char[] maxFileSize = new char[2048];
                // The first read returns -1 for an empty file. If a second one-character read does
                // not hit the end, there is more data than the first read took, so the content
                // counts as broken.
                if (reader.read(maxFileSize) == -1 || reader.read(new char[1]) != -1) {
                    file = "broken_partner_id";
                    return file;
                }

                // Unused buffer slots hold the null character, which trim removes along with
                // surrounding whitespace. Inner line breaks are then dropped, so a file holding
                // a_pwm, a newline and b gives a_pwmb.
                file = String.valueOf(maxFileSize).trim().replaceAll("(\\n|\\r)", "");
            } catch (FileNotFoundException e) {
                return file;
            } catch (IOException e) {
                return file;
            } finally {
                IoUtils.closeQuietly(reader);
            }
        }

        if (!isValidPartnerId(file)) {
            file = "broken_partner_id";
        }

        return file;
    }

    /**
     * Accepts only letters, digits and the listed symbols. A null or empty value is invalid, as is
     * an inner space, as in "a b".
     */
    private boolean isValidPartnerId(String partnerId) {
        if (!TextUtils.isEmpty(partnerId)) {

            for (int i = 0; i < partnerId.length(); ++i) {
                if (!Character.isLetterOrDigit(partnerId.charAt(i)) && !allowedSymbols.contains(partnerId.charAt(i))) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }
}
