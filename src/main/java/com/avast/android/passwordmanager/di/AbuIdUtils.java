/*
 * Generates, validates, reads and pads numeric identifiers with BigInteger arithmetic in base 100.
 * Random values come from randomBelow over one shared SecureRandom and are bounded by 100^n from
 * hundredPow, so n counts digit pairs rather than digits.
 */
package com.avast.android.passwordmanager.di;

import android.text.TextUtils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

public final class AbuIdUtils {
    private static final Random secureRandom = new SecureRandom();
    /*package*/static final BigInteger HUNDRED = BigInteger.TEN.multiply(BigInteger.TEN);

    /**
     * The result is uniform below 100^length, so length 1 gives "0" to "99", with leading zeros
     * dropped.
     */
    public static String randomAbuId(int length) {
        if (length < 1) {
            throw new IllegalArgumentException("Input is too small");
        }
        BigInteger n = randomWithDigits(length);
        return n.toString();
    }

    private static BigInteger randomWithDigits(int length) {
        return randomBelow(hundredPow(length));
    }

    private static BigInteger hundredPow(int exponent) {
        return HUNDRED.pow(exponent);
    }

    /**
     * Returns the two-digit group at position, counted from the right, times 100. For example,
     * "123456" at position 1 gives 1234 mod 100 = 34, so 3400. Position 10 skips the mod, and bad
     * input gives 0.
     */
    public static int digitAt(int position, String input) {
        int result = 0;

        if (TextUtils.isEmpty(input) || !TextUtils.isDigitsOnly(input) || position < 0
                || position > 10) {
            return result;
        }
        BigInteger value = new BigInteger(input);
        if (position > 0) {
            value = value.divide(hundredPow(position));
        }
        if (position < 10) {
            value = value.mod(HUNDRED);
        }
        result = value.intValue() * 100;
        return result;
    }

    // Rejection sampling; after 100 failed tries the last sample is reduced modulo top
    /*package*/static BigInteger randomBelow(BigInteger top) {
        BigInteger topp1 = top.subtract(BigInteger.ONE);
        boolean pass = false;
        BigInteger result = null;
        // Draws are uniform below 2^bitLength. For top 100 that range is 0..127, and a draw is
        // kept only if it is at most 99.
        int bitLength = topp1.bitLength();
        int tryCount = 100;
        while (pass == false && tryCount-- > 0) {
            result = new BigInteger(bitLength, secureRandom);
            pass = result.compareTo(topp1) <= 0;
        }
        if (pass) {
            return result;
        } else {
            return result.remainder(top);
        }
    }

    /**
     * Below 10, adds input to a random value under 100^(10-numOfDigits) that is scaled by
     * 100^numOfDigits. Above 10, keeps the last 20 characters. At exactly 10, returns input as is.
     */
    public static String fitToDigits(int numOfDigits, String input) {
        if (numOfDigits > 10) {
            if (input.length() > 20) {
                int begin = input.length() - 20;
                input = input.substring(begin, input.length());
            }
            return input;
        }
        if (numOfDigits < 10) {
            BigInteger randomPart = randomWithDigits(10 - numOfDigits);
            randomPart = randomPart.multiply(hundredPow(numOfDigits));
            BigInteger input_ = new BigInteger(input);
            randomPart = randomPart.add(input_);
            return randomPart.toString();
        }
        return input;
    }

    public static void validateAbuId(String abuiD) throws IllegalStateException {
        if (TextUtils.isEmpty(abuiD) || !TextUtils.isDigitsOnly(abuiD) || abuiD.length() > 20) {
            throw new IllegalStateException("Illegal ABUID supplied");
        }
    }
}
