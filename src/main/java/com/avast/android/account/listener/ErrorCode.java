package com.avast.android.account.listener;

/**
 * Holds integer codes for errors returned to the listeners.
 */
public class ErrorCode {

    /**
     * Returned when Google Play Services are missing or outdated on the device.
     */
    public static final int GOOGLE_PLAY_SERVICES_MISSING_OR_OUTDATED = 1001;

    /**
     * Google sign-in failed with a nonrecoverable error.
     */
    public static final int GOOGLE_SIGN_IN_NONRECOVERABLE = 20;

    /**
     * Google sign-in failed while getting the auth token.
     */
    public static final int GOOGLE_WHILE_GETTING_AUTH_TOKEN = 21;

    /**
     * User has cancelled Facebook sign-in process.
     */
    public static final int FACEBOOK_SIGN_IN_CANCELLED = 30;

    /**
     * Facebook sign-in process finished with some error.
     */
    public static final int FACEBOOK_SIGN_IN_FAILED = 31;

    /**
     * Facebook sign-in has been denied access to the user's email.
     */
    public static final int FACEBOOK_DENIED_EMAIL = 32;

    /**
     * An error code indicating an illegal state.
     */
    public static final int GENERIC_SIGN_IN_ILLEGAL_STATE = 10;

    /**
     * Sign in communication failed or the server returned an unmapped error.
     */
    public static final int GENERIC_SIGN_IN_COMMUNICATION_FAILED = 12;

    /**
     * Sign up communication failed or the server returned an unmapped error.
     */
    public static final int GENERIC_SIGN_UP_COMMUNICATION_FAILED = 13;

    /**
     * An error code indicating Avast Account ticket missing in server response.
     */
    public static final int GENERIC_SIGN_IN_MISSING_PAIR_TICKET = 14;

    /**
     * An error code indicating UUID missing in server response.
     */
    public static final int GENERIC_SIGN_IN_MISSING_UUID = 16;

    /**
     * An error code indicating an unexpected exception.
     */
    public static final int UNKNOWN_PROCESS = 1000;

    /**
     * Missing or wrong Avast Account Ticket has been returned from server.
     */
    public static final int PAIRING_MISSING_PAIR_TICKET = 100;

    /**
     * Communication with the Avast Account server has failed due to connection or server error.
     */
    public static final int PAIRING_COMMUNICATION_FAILED = 101;

    /**
     * The account has not been verified.
     */
    public static final int SIGN_IN_ACCOUNT_NOT_VERIFIED = 301;

    /**
     * No error.
     */
    public static final int SUCCESS = -1;

    /**
     * Invalid user name or password on sign in.
     */
    public static final int SIGN_IN_INVALID_CREDENTIALS = 300;

    /**
     * Sign in was canceled by the user.
     */
    public static final int SIGN_IN_CANCELED_BY_USER = 304;

    /**
     * A captcha is required to sign in.
     */
    public static final int SIGN_IN_CAPTCHA_REQUIRED = 303;

    /**
     * An error code indicating signup captcha verification is required.
     */
    public static final int SIGN_UP_CAPTCHA_REQUIRED = 205;

    /**
     * An error code indicating invalid password on signup.
     */
    public static final int SIGN_UP_INVALID_PASSWORD = 202;

    /**
     * An error code indicating invalid username on signup.
     */
    public static final int SIGN_UP_INVALID_USERNAME = 201;

    /**
     * An error code indicating that email is used by another account.
     */
    public static final int SIGN_UP_EMAIL_USED = 200;

    /**
     * An error code indicating that too many requests are being submitted in short time.
     */
    public static final int SIGN_IN_TOO_MANY_REQUESTS = 302;

    /**
     * Map server error code to a client error code ({@link ErrorCode}) on signup operation.
     */
    public static int mapSignUpError(int error) {
        // Any server code not listed below maps to GENERIC_SIGN_UP_COMMUNICATION_FAILED (13);
        // nothing maps to SUCCESS, so pass only failure codes.
        int clientError = GENERIC_SIGN_UP_COMMUNICATION_FAILED;

        // Server codes depend on the operation: mapSignUpError(100) returns 200
        // (SIGN_UP_EMAIL_USED), while mapSignInError(100) returns 300.
        switch (error) {
            case 100:
                clientError = ErrorCode.SIGN_UP_EMAIL_USED;
                break;

            case 101:
                clientError = ErrorCode.SIGN_UP_INVALID_USERNAME;
                break;

            case 102:
                clientError = ErrorCode.SIGN_UP_INVALID_PASSWORD;
                break;

            // Server codes 103 and 104 are not listed and fall back to the generic code.
            case 105:
                clientError = ErrorCode.SIGN_UP_CAPTCHA_REQUIRED;
                break;
        }

        return clientError;
    }

    /**
     * Map server error code to a client error code ({@link ErrorCode}) on signin operation.
     */
    public static int mapSignInError(int error) {
        // Unlisted server codes become GENERIC_SIGN_IN_COMMUNICATION_FAILED (12).
        int clientError = GENERIC_SIGN_IN_COMMUNICATION_FAILED;

        // Mapping: 100 gives 300, 101 gives 301 and 102 gives 303; no server code gives
        // SIGN_IN_TOO_MANY_REQUESTS (302) or SIGN_IN_CANCELED_BY_USER (304).
        switch (error) {
            case 100:
                clientError = ErrorCode.SIGN_IN_INVALID_CREDENTIALS;
                break;

            case 101:
                clientError = ErrorCode.SIGN_IN_ACCOUNT_NOT_VERIFIED;
                break;

            case 102:
                clientError = ErrorCode.SIGN_IN_CAPTCHA_REQUIRED;
                break;
        }

        return clientError;
    }
}
