package com.avast.android.passwordmanager.di;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.avast.android.passwordmanager.core.database.tables.RecordUsageCounter;
import com.avast.android.passwordmanager.core.pamcore.model.Credentials;

import java.util.Stack;

/**
 * This class provides functionality of passing credentials directly to input
 * fields. Thanks to {@link #loginFields} stack it is able to distinguish between single input field
 * and set of input fields.
 */
public class AutofillManager {

    /**
     * Package-visible so AutofillManagerMembersInjector can assign context, imeHelper and
     * credentialsManager.
     */
    Context context;

    AutofillShield imeHelper;

    RecordsManager credentialsManager;

    /**
     * When more than one node is held, the last element is used as the password field and the one
     * before it as the login field.
     */
    private Stack<AccessibilityNodeInfo> loginFields;
    /**
     * Set by showChangeKeyboardDialog and read by setValueToFieldPreLollipop, so the input-method
     * path fills the same record that was chosen. Each new dialog overwrites the previous value.
     */
    private long lastRecordId;
    private String packageName;

    public AutofillManager() {
        super();
        ComponentHolder.getComponent().inject(this);
    }

    /**
     * Sets all nodes of fields in row to autofill.
     *
     * @param loginFields Stack of AccessibilityNodeInfo corresponding to input fields
     * @return false if the stack is null or empty
     */
    public boolean setLoginFields(Stack<AccessibilityNodeInfo> loginFields) {
        // A null or empty stack is rejected, and any stack stored earlier stays in place.
        if (loginFields == null || loginFields.size() < 1) {
            return false;
        }
        LogTags.autofillLog.debug("AutofillManager - setLoginFields " + loginFields.size());
        // The caller's stack is stored by reference, not copied. A later setLoginField clears that
        // same object.
        this.loginFields = loginFields;
        return true;
    }

    /**
     * Sets single record input fields for autofill
     *
     * @param field input field to autofill
     */
    public void setLoginField(AccessibilityNodeInfo field) {
        // Reuses the existing stack, so the result always holds exactly one element.
        // autofillCredentials treats that as a lone field.
        if (loginFields == null) {
            loginFields = new Stack<>();
        } else {
            loginFields.clear();
        }
        loginFields.push(field);
    }

    /**
     * Focuses one of the input fields
     *
     * @param action position of the field counted from the end of the stack
     * @return true if successful
     */
    public boolean performActionAt(int action) {
        // action counts from the end: 1 is the last field and 2 the one before it. With three
        // fields, action 2 focuses index 1. action must lie between 1 and the stack size, and
        // fewer than two fields returns false.
        if (loginFields != null && loginFields.size() > 1) {
            return loginFields.get(loginFields.size() - action).performAction(AccessibilityNodeInfo.ACTION_FOCUS);
        }
        return false;
    }

    /**
     * Executes the autofill of the chosen record
     *
     * @param recordName package name of the app to autofill into
     * @param recordId   record id to autofill
     */
    public void autofillRecord(final String recordName, final long recordId) {
        LogTags.autofillLog.debug("AutofillManager - Autofill record with id = " + recordId);
        // The counter is raised before either path runs. It counts even when filling is deferred
        // to the keyboard picker or no fields are set.
        credentialsManager.increaseUsageCounter(recordId, RecordUsageCounter.RecordType.CREDENTIAL);
        // ACTION_SET_TEXT needs Lollipop. The three listed browser packages also take the
        // input-method path. recordName must not be null, because equals is called on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                !isSamsungBrowser(recordName)
                && !isHtcBrowser(recordName)
                && !isAndroidBrowser(recordName)) {
            autofillCredentials(recordId);
        } else {
            showChangeKeyboardDialog(recordName, recordId);
        }
    }

    private boolean isHtcBrowser(String recordName) {
        return recordName.equals("com.htc.sense.browser");
    }

    private boolean isSamsungBrowser(String pm) {
        return pm.equals("com.sec.android.app.sbrowser");
    }

    private boolean isAndroidBrowser(String pm) {
        return pm.equals("com.android.browser");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void autofillCredentials(long recordId) {
        Credentials credentials;
        //if this is a demo record we do not have deal with DB
        if (recordId == 0) {
            // Record id 0 is never looked up in storage; its values come from string resources.
            credentials = new Credentials(
                    context.getString(com.avast.android.passwordmanager.core.R.string.core_autofill_mock_login_value),
                    context.getString(com.avast.android.passwordmanager.core.R.string.core_autofill_mock_password_value),
                    context.getString(com.avast.android.passwordmanager.core.R.string.core_autofill_mock_domain_value),
                    null
            );
        } else {
            // A null result is handled below by skipping the fill.
            credentials = credentialsManager.getCredentials(recordId);
        }

        if (loginFields != null && credentials != null) {
            // A lone field gets the password if the node reports isPassword, and the login
            // otherwise.
            if (loginFields.size() == 1) {
                //this means only one input field was found on screen
                if (loginFields.get(0).isPassword()) {
                    fillField(loginFields.get(0), credentials.getPassword2());
                } else {
                    fillField(loginFields.get(0), credentials.getUsername());
                }

            } else {
                //more fields found, we have to determine which one is our login field
                LogTags.autofillLog.debug("AutofillManager - Autofilling to input fields");
                //e.g. in the login form, last is usually the password field and 2nd last username
                fillField(loginFields.get(loginFields.size() - 2), credentials.getUsername());
                // Login is filled before password. With two fields these are indices 0 and 1; with
                // five fields, indices 3 and 4, and the earlier fields stay untouched.
                fillField(loginFields.get(loginFields.size() - 1), credentials.getPassword2());
            }
        } else {
            // Also reached when the record could not be loaded, not only when no fields were set.
            LogTags.autofillLog.debug("AutofillManager - Tried to autofill, but input fields were not set");
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showChangeKeyboardDialog(String recordName, long recordId) {
        LogTags.autofillLog.debug("AutofillManager - Displaying change keyboard dialog");
        // The pending record replaces any earlier one, so only the last choice is filled after the
        // input method changes.
        imeHelper.showImePicker();
        lastRecordId = recordId;
        packageName = recordName;

    }

    /**
     * Sets the passed value as the text of the given field node
     *
     * @param field Autofilling to field
     * @param value autofilling the value
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void fillField(AccessibilityNodeInfo field, String value) {
        // A null node is skipped, so the other field of a pair is still filled.
        if (field == null) return;
        LogTags.autofillLog.debug("Autofill - autofilling to field " + field);
        Bundle fieldArgs = new Bundle();
        // ACTION_SET_TEXT replaces the whole content of the field instead of inserting at the
        // cursor.
        fieldArgs.putString(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, value);
        field.performAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_TEXT.getId(),
                fieldArgs);
    }

    /**
     * Replaces the field's text with the password or login of the last chosen record
     * through the input connection.
     */
    public boolean setValueToFieldPreLollipop(boolean isPassword, InputConnection ic, boolean forceWrite) {
        // Without an input connection nothing is written and false is returned.
        if(ic == null){
            return false;
        }
        Credentials credentials = null;
        if (lastRecordId == 0) {
            credentials = new Credentials(
                    context.getString(com.avast.android.passwordmanager.core.R.string.core_autofill_mock_login_value),
                    context.getString(com.avast.android.passwordmanager.core.R.string.core_autofill_mock_password_value),
                    context.getString(com.avast.android.passwordmanager.core.R.string.core_autofill_mock_domain_value),
                    null
            );
        } else {
            credentials = credentialsManager.getCredentials(lastRecordId);
        }

        // Stays false unless a commit happens: the filter below may skip writing, or no
        // credentials were loaded.
        boolean success = false;
        LogTags.autofillLog.debug("Autofill - setValueToFieldPreLollipop - packagename[" + packageName +
                "] - " + !forceWrite + " && " + isPassword);
        // Writes for a null package, the listed browser packages, a forced write or a login field.
        // A password field in any other package is written only with forceWrite.
        if (packageName == null || packageName.equals("com.sec.android.app.sbrowser") ||
                packageName.equals("com.htc.sense.browser") || packageName.equals("com.asus.browser")
                || packageName.equals("com.android.browser") || forceWrite || !isPassword) {
            // The current text is read first so it can be cleared. Otherwise the value would be
            // appended to what is already typed.
            ExtractedText e = ic.getExtractedText(new ExtractedTextRequest(), 0);
            if (e != null && e.text != null && e.text.length() > 0) {
                // Deleting length characters on both sides removes everything wherever the cursor
                // is. For example, 5 characters with the cursor at 2 loses 2 before and 3 after.
                ic.deleteSurroundingText(e.text.length(), e.text.length());
            }
            if (credentials != null) {
                if (isPassword) {
                    String password = credentials.getPassword2();
                    // A positive newCursorPosition places the cursor after the committed text.
                    success = ic.commitText(password, password.length());
                } else {
                    String login = credentials.getUsername();
                    success = ic.commitText(login, login.length());
                }
            }
        }
        return success;
    }

    /**
     * Clears input and accessibility focus from the last two fields, password node first. Does
     * nothing with fewer than two fields.
     */
    public void focusLoginFields() {
        if (loginFields != null && loginFields.size() > 1) {
            AccessibilityNodeInfo passwordNode = loginFields.get(loginFields.size() - 1);
            passwordNode.performAction(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS);
            passwordNode.performAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);

            AccessibilityNodeInfo usernameNode = loginFields.get(loginFields.size() - 2);
            usernameNode.performAction(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS);
            usernameNode.performAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
        }
    }

    /**
     * Gets email address from input field description.<br>
     *
     * @return email address
     */
    public String getEmailAddress() {
        // Returns empty unless at least two fields exist and the second-to-last field's content
        // description is an email address. With zero or one field the initial empty value is
        // returned.
        String description = "";
        String pattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        if (loginFields != null && loginFields.size() > 1) {
            AccessibilityNodeInfo emailNode = loginFields.get(loginFields.size() - 2);
            if (emailNode == null) {
                return "";
            }
            description = emailNode.getContentDescription() == null ? "" : emailNode.getContentDescription().toString();
            if (TextUtils.isEmpty(description) || !(description.matches(pattern))) {
                return "";
            }
        }
        return description;
    }

}
