/*
 * Forwards calls to the native pamcore library: a static initializer loads it, the constructor
 * sets the app logger's switch and passes the same flag to native setup, and each public method
 * passes its arguments unchanged to one private native method and returns that method's result.
 * Apart from generatePassword and the two create methods, every public method takes a long
 * identity as its first argument, and both create methods return a long. Nine methods are
 * synchronized on the instance; the rest take no lock. The class keeps no Java fields of its own.
 */
package com.avast.android.passwordmanager.core.pamcore;

import com.avast.android.passwordmanager.core.pamcore.exception.AccessDeniedException;
import com.avast.android.passwordmanager.core.pamcore.exception.CryptoException;
import com.avast.android.passwordmanager.core.pamcore.exception.FflException;
import com.avast.android.passwordmanager.core.pamcore.exception.IdentityNotCreatedException;
import com.avast.android.passwordmanager.core.pamcore.exception.InvalidLoginException;
import com.avast.android.passwordmanager.core.pamcore.exception.ItemNotFoundException;
import com.avast.android.passwordmanager.core.pamcore.exception.PamException;
import com.avast.android.passwordmanager.core.pamcore.exception.RestoreInvalidEmailException;
import com.avast.android.passwordmanager.core.pamcore.model.PamcoreIdentity;
import com.avast.android.passwordmanager.core.pamcore.model.Record;
import com.avast.android.passwordmanager.di.AppLogger;

import java.util.Map;

public class PamWrapper {

    static {
        // Runs once when the class is initialized; if the pamcore library cannot be found or
        // loaded, System.loadLibrary throws UnsatisfiedLinkError and no instance can be built.
        System.loadLibrary("pamcore");
    }

    public PamWrapper(boolean isLoggingDisabled) {
        // The logger switch is set first, and then the same flag goes to native setup, so both
        // sides start with one setting.
        AppLogger.setLoggingDisabled(isLoggingDisabled);
        initialize(isLoggingDisabled);
    }

    private void initialize(boolean isLoggingDisabled) {
        // Runs on every construction, so each new instance repeats native setup.
        a(isLoggingDisabled);
    }

    /**
     * Synchronized on this instance, as are createIdentityWithEmail, releaseIdentity, isLoggedIn,
     * changePassword, logout, wipeIdentity, changeMasterPassword and resetIdentity, so no two of
     * these run at once on one wrapper; the other public methods take no lock and can overlap
     * them.
     */
    public synchronized long createIdentity(String password, String url, boolean syncEnabled, boolean storeOnDrive) throws CryptoException, PamException {
        return c(password, url, syncEnabled, storeOnDrive);
    }

    /**
     * Uses the same lock as createIdentity; email, first name and last name follow the four shared
     * arguments, in that order.
     */
    public synchronized long createIdentityWithEmail(String password, String url, boolean syncEnabled, boolean storeOnDrive, String email, String firstName, String lastName) throws CryptoException, PamException {
        return c2(password, url, syncEnabled, storeOnDrive, email, firstName, lastName);
    }

    public synchronized void releaseIdentity(long identity) throws CryptoException, PamException {
        d(identity);
    }

    public void updateIdentityInfo(long identity, String firstName, String lastName, String email, String plainPassword) throws CryptoException, PamException {
        e(identity, firstName, lastName, email, plainPassword);
    }

    /**
     * Declares no checked exceptions, as do getKeyBytes, getSecretBytes, getDisplayName,
     * hasIdentity, isLocked and generatePassword, so these need no try block; every other public
     * method declares at least PamException and CryptoException.
     */
    public boolean isUnlocked(long identity) {
        return f(identity);
    }

    /**
     * Hands back the raw byte array from native code; recoverIdentity and importIdentity take key
     * and secret as byte arrays.
     */
    public byte[] getKeyBytes(long identity) {
        return g(identity);
    }

    public byte[] getSecretBytes(long identity) {
        return h(identity);
    }

    public String getDisplayName(long identity) {
        return i(identity);
    }

    public synchronized boolean isLoggedIn(long identity) throws CryptoException, PamException {
        return j(identity);
    }

    /**
     * Declares InvalidLoginException although the native declaration lists only PamException and
     * CryptoException; JNI code can throw checked exceptions that a native method does not
     * declare, and this clause makes callers handle it. checkAccess, verifyRestoreEmail,
     * getIdentityKey and getItemValue each add one extra exception in the same way.
     */
    public synchronized void changePassword(long identity, String oldPassword, String newPassword) throws CryptoException, PamException, InvalidLoginException {
        k(identity, oldPassword, newPassword);
    }

    public synchronized void logout(long identity) throws CryptoException, PamException {
        l(identity);
    }

    public synchronized void wipeIdentity(long identity) throws CryptoException, PamException {
        at(identity);
    }

    public void setContactInfo(long identity, String firstName, String lastName, String email) throws CryptoException, PamException {
        m(identity, firstName, lastName, email);
    }

    public void setLabel(long identity, String label) throws CryptoException, PamException {
        n(identity, label);
    }

    public void setProperties(long identity, String firstName, String lastName, String email) throws CryptoException, PamException {
        o(identity, firstName, lastName, email);
    }

    public Map<String, String> getFieldsMap(long identity) throws CryptoException, PamException {
        return p(identity);
    }

    /**
     * Returns the long produced by native code; updateRecord, deleteRecord and isRecordOwner take
     * a long recordId, and getRecord takes a long repId.
     */
    public long addRecord(long identity, Record rep) throws CryptoException, PamException {
        return q(identity, rep);
    }

    /**
     * phrase and sortBy are not checked here, so null or empty strings reach native code
     * unchanged.
     */
    public Record[] searchRecords(long identity, String phrase, String sortBy) throws CryptoException, PamException {
        return r(identity, phrase, sortBy);
    }

    public Record getRecord(long identity, long repId, String name) throws CryptoException, PamException {
        return s(identity, repId, name);
    }

    public void updateRecord(long identity, long recordId, Record rep) throws CryptoException, PamException {
        t(identity, recordId, rep);
    }

    public void deleteRecord(long identity, long recordId) throws CryptoException, PamException {
        u(identity, recordId);
    }

    /**
     * The only public method that takes no identity and declares no exceptions; length and the
     * four character-class flags reach native code unchecked, so zero, negative or all-false input
     * is left to the native side.
     */
    public String generatePassword(int length, boolean hasLowercase, boolean hasUppercase, boolean hasDigits, boolean hasSymbolsAndPunctuation) {
        return v(length, hasLowercase, hasUppercase, hasDigits, hasSymbolsAndPunctuation);
    }

    public boolean verifyPassword(long identity, String url) throws PamException, CryptoException, FflException {
        return w(identity, url);
    }

    public boolean isSynced(long identity) throws PamException, CryptoException, FflException {
        return x(identity);
    }

    public boolean hasIdentity(long identity) {
        return y(identity);
    }

    /**
     * Makes a separate native call from isUnlocked; this class derives neither result from the
     * other, so nothing on the Java side makes them opposites.
     */
    public boolean isLocked(long identity) {
        return z(identity);
    }

    public boolean checkAccess(long identity, String password) throws PamException, CryptoException, FflException, AccessDeniedException {
        return aa(identity, password);
    }

    public PamcoreIdentity[] getIdentities(long identity, String password) throws PamException, CryptoException, FflException {
        return ab(identity, password);
    }

    public PamcoreIdentity[] getAllIdentities(long identity) throws PamException, CryptoException, FflException {
        return ac(identity);
    }

    public boolean recoverIdentity(long identity, String name, String email, byte[] key, byte[] secret, String newPassword) throws PamException, CryptoException, FflException {
        return ad(identity, name, email, key, secret, newPassword);
    }

    public boolean importIdentity(long identity, String name, String email, byte[] key, byte[] secret) throws PamException, CryptoException, FflException {
        return ae(identity, name, email, key, secret);
    }

    public boolean isRecordOwner(long identity, long recordId) throws PamException, CryptoException, FflException {
        return af(identity, recordId);
    }

    public boolean isEmailRegistered(long identity, String email) throws PamException, CryptoException, FflException {
        return ag(identity, email);
    }

    public boolean verifyRestoreEmail(long identity, String checksum, String code) throws PamException, CryptoException, FflException, RestoreInvalidEmailException {
        return ah(identity, checksum, code);
    }

    /**
     * newPass and confirmPass are forwarded as given; the Java side does not compare them before
     * the native call.
     */
    public synchronized boolean changeMasterPassword(long identity, String oldPass, String newPass, String confirmPass) throws CryptoException, PamException {
        return ai(identity, oldPass, newPass, confirmPass);
    }

    public synchronized void resetIdentity(long identity) throws CryptoException, PamException {
        aj(identity);
    }

    public String getIdentityKey(long identity) throws CryptoException, PamException, IdentityNotCreatedException {
        return ak(identity);
    }

    public String getItemValue(long identity, String itemName) throws CryptoException, PamException, ItemNotFoundException {
        return al(identity, itemName);
    }

    public void addItem(long identity, String itemName, String itemValue) throws CryptoException, PamException {
        am(identity, itemName, itemValue);
    }

    public void removeItem(long identity, String itemValue) throws CryptoException, PamException {
        aq(identity, itemValue);
    }

    /**
     * Returns a boolean and, unlike getItemValue, does not declare ItemNotFoundException.
     */
    public boolean isItemPresent(long identity, String itemName) throws PamException, CryptoException, FflException {
        return ar(identity, itemName);
    }

    /**
     * Calls a different native method from getDisplayName and, unlike it, declares PamException
     * and CryptoException.
     */
    public String getIdentityName(long identity) throws PamException, CryptoException {
        return as(identity);
    }

    /**
     * The declarations below have no Java body; the loaded library supplies them. JNI binds each
     * one by class, method name and parameter types and passes arguments by position, so renaming
     * a method, changing its parameter list or moving this class needs the same change on the
     * native side, or the first call throws UnsatisfiedLinkError.
     */
    private native void a(boolean disableLogging);

    private native boolean aa(long identity, String password) throws PamException, CryptoException, FflException;

    private native PamcoreIdentity[] ab(long identity, String keyPassword) throws PamException, CryptoException, FflException;

    private native PamcoreIdentity[] ac(long identity) throws PamException, CryptoException, FflException;

    private native boolean ad(long identity, String newPassword, String keyPassword, byte[] key, byte[] secret, String userEmail) throws PamException, CryptoException, FflException;

    private native boolean ae(long identity, String newPassword, String keyPassword, byte[] key, byte[] secret) throws PamException, CryptoException, FflException;

    private native boolean af(long identity, long recordId) throws PamException, CryptoException, FflException;

    private native boolean ag(long identity, String email) throws PamException, CryptoException, FflException;

    private native boolean ah(long identity, String checksum, String code) throws PamException, CryptoException, FflException;

    private native boolean ai(long identity, String oldPass, String newPass, String confirmPass) throws PamException, CryptoException;

    private native void aj(long identity) throws PamException, CryptoException;

    private native String ak(long identity) throws PamException, CryptoException;

    private native String al(long identity, String name) throws PamException, CryptoException;

    private native void am(long identity, String itemName, String itemValue) throws PamException, CryptoException;

    private native void aq(long identity, String itemName) throws PamException, CryptoException;

    private native boolean ar(long identity, String itemName) throws PamException, CryptoException, FflException;

    private native String as(long identity) throws PamException, CryptoException;

    private native void at(long identity) throws PamException, CryptoException;

    /**
     * The two native create methods declare the same two exceptions as their public wrappers.
     */
    private native long c(String password, String url, boolean syncEnabled, boolean storeOnDrive) throws PamException, CryptoException;

    private native long c2(String password, String url, boolean syncEnabled, boolean storeOnDrive, String email, String firstName, String lastName) throws PamException, CryptoException;

    private native void d(long identity) throws PamException, CryptoException;

    private native void e(long identityId, String firstName, String lastName, String passwordHintExternal, String passwordHintInternal) throws PamException, CryptoException;

    private native boolean f(long identity);

    private native byte[] g(long identity);

    private native byte[] h(long identity);

    private native String i(long identity);

    private native boolean j(long identity) throws PamException, CryptoException;

    private native void k(long identity, String oldPass, String newPass) throws PamException, CryptoException;

    private native void l(long identity) throws PamException, CryptoException;

    private native void m(long identity, String firstName, String lastName, String email) throws PamException, CryptoException;

    private native void n(long identity, String label) throws PamException, CryptoException;

    private native void o(long identity, String firstName, String lastName, String email) throws PamException, CryptoException;

    private native Map<String, String> p(long identity) throws PamException, CryptoException;

    private native long q(long identity, Record repInfo) throws PamException, CryptoException;

    private native Record[] r(long identity, String phrase, String sortBy) throws PamException, CryptoException;

    private native Record s(long identity, long repId, String name) throws PamException, CryptoException;

    private native void t(long identity, long recordId, Record rep) throws PamException, CryptoException;

    private native void u(long identity, long recordId) throws PamException, CryptoException;

    private native String v(int length, boolean hasLowercase, boolean hasUppercase, boolean hasDigits, boolean hasSymbolsAndPunctuation);

    private native boolean w(long identity, String url) throws PamException, CryptoException, FflException;

    private native boolean x(long identity) throws PamException, CryptoException, FflException;

    private native boolean y(long identity);

    private native boolean z(long identity);
}
