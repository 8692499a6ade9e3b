/*
 * Maps numeric account error codes to localized messages by choosing a string resource id in a
 * switch and then resolving it with the given context. The codes fall into bands: -1 for success,
 * 10 to 16 for generic sign-in and sign-up, 20, 21 and 1001 for Google, 30 to 32 for Facebook, 100
 * and 101 for pairing, 200 to 205 for sign-up and 300 to 303 for sign-in.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.R;

public class ErrorMessageProvider {


    /**
     * Example: 32 resolves to the Facebook denied-email text, while 11, 203 or any other unlisted
     * code reaches the default unknown-error string, so an unknown code still yields a message.
     */
    public static String getErrorMessage(Context context, int errorCode) {
        int resId;
        // Case order does not matter in a switch; a new code needs its own case, or it falls
        // through to the default.
        switch (errorCode) {
            case -1:
                resId = R.string.ec_accounts_success;
                break;
            case 10:
                resId = R.string.ec_accounts_generic_sign_in_illegal_state;
                break;
            case 14:
                resId = R.string.ec_accounts_generic_sign_in_missing_pair_ticket;
                break;
            case 16:
                resId = R.string.ec_accounts_generic_sign_in_missing_uuid;
                break;
            case 13:
                resId = R.string.ec_accounts_generic_sign_up_communication_failed;
                break;
            case 12:
                resId = R.string.ec_accounts_generic_sign_in_communication_failed;
                break;

            case 1001:
                resId = R.string.ec_accounts_google_play_services_missing;
                break;
            case 21:
                resId = R.string.ec_accounts_google_while_getting_auth_token;
                break;
            case 20:
                resId = R.string.ec_accounts_google_sign_in_nonrecoverable;
                break;

            case 30:
                resId = R.string.ec_accounts_facebook_sign_in_cancelled;
                break;
            case 31:
                resId = R.string.ec_accounts_facebook_sign_in_failed;
                break;
            case 32:
                resId = R.string.ec_accounts_facebook_denied_email;
                break;

            case 100:
                resId = R.string.ec_accounts_pairing_missing_pair_ticket;
                break;
            case 101:
                resId = R.string.ec_accounts_pairing_communication_failed;
                break;

            case 200:
                resId = R.string.ec_accounts_sign_up_email_used;
                break;
            case 201:
                resId = R.string.ec_accounts_sign_up_invalid_username;
                break;
            case 202:
                resId = R.string.ec_accounts_sign_up_invalid_password;
                break;
            case 205:
                resId = R.string.ec_accounts_sign_up_captcha_required;
                break;

            case 300:
                resId = R.string.ec_accounts_sign_in_invalid_credentials;
                break;
            case 301:
                resId = R.string.ec_accounts_sign_in_account_not_verified;
                break;
            case 302:
                resId = R.string.ec_accounts_sign_in_too_many_requests;
                break;
            case 303:
                resId = R.string.ec_accounts_sign_in_captcha_required;
                break;

            default:
                resId = R.string.ec_unknown_error;
                break;
        }

        // The context must not be null; the text comes from that context's resources and so
        // follows its locale.
        return context.getString(resId);
    }

}
