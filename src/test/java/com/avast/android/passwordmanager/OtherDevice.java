/*
 * Sets up a second device inside the same Robolectric process. A ContextWrapper moves its files
 * and databases under a directory named after the device and prefixes its preference names. The
 * sync server's address is written into its files, then its own LoginController, SyncFacade and
 * RecordsRepository are built. The component held statically in ComponentHolder is swapped for
 * this device's while those three are created, then put back, and the vault is created by logging
 * in.
 */
package com.avast.android.passwordmanager;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.avast.android.passwordmanager.di.ComponentHolder;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.LoginControllerImpl;
import com.avast.android.passwordmanager.di.PasswordStorage;
import com.avast.android.passwordmanager.di.RecordsRepository;
import com.avast.android.passwordmanager.di.RecordsRepositoryImpl;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.di.SyncFacadeImpl;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * A second device in this process: its own files, databases and preferences and its own core
 * objects, with an unlocked vault; the app's core stays in place for its screens.
 */
public final class OtherDevice {
    public final LoginController login;
    public final SyncFacade sync;
    public final RecordsRepository records;

    public OtherDevice(final String name, int syncPort) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The device's root sits next to the app's files directory; two devices given the same
        // name share it.
        final File root = new File(app.getFilesDir().getParentFile(), name);
        Context ctx = new ContextWrapper(app) {
            @Override public File getFilesDir() { File f = new File(root, "files"); f.mkdirs(); return f; }
            @Override public File getDatabasePath(String db) { return new File(root, "databases/" + db); }
            // Preference files get the device name in front, e.g. name "b" and file "settings"
            // give "bsettings", so they don't collide with the app's.
            @Override public SharedPreferences getSharedPreferences(String n, int mode) { return super.getSharedPreferences(name + n, mode); }
            // Returning the wrapper keeps the redirections for code that asks for the application
            // context.
            @Override public Context getApplicationContext() { return this; }
        };
        serverAt(ctx, syncPort);
        Field holder = ComponentHolder.class.getDeclaredField("component");
        holder.setAccessible(true);
        Object appComponent = holder.get(null);
        ComponentHolder.init(ctx, false, url -> new ArrayList<String>(), (PasswordStorage) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {PasswordStorage.class}, (p, m, a) -> null));
        login = new LoginControllerImpl();
        sync = new SyncFacadeImpl();
        records = new RecordsRepositoryImpl();
        // When no component was set before, this device's stays installed.
        if (appComponent != null) holder.set(null, appComponent);
        // The passcode comes from the name, e.g. device "b" logs in with "master-b"; a failed
        // login aborts construction.
        if (!login.login("master-" + name)) throw new AssertionError("vault not created");
    }

    /** Names the sync server in the file pamcore reads it from. */
    public static void serverAt(Context context, int syncPort) throws Exception {
        Files.write(new File(context.getFilesDir(), "avast.crt").toPath(), ("http://127.0.0.1:" + syncPort + "\n").getBytes());
    }
}
