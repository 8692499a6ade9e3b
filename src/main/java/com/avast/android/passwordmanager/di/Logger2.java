/*
 * A small logging interface with debug, info and warn methods. info and warn also accept a
 * Throwable. The nested NoOpLogger ignores every call, so it can be passed wherever a Logger2 is
 * required but no output is wanted, for example to AuthClient.
 */
package com.avast.android.passwordmanager.di;

public interface Logger2 {
    void debug(String message, Object... params);

    void info(String message, Object... params);

    void info(String message, Throwable e);

    void warn(String message, Object... params);

    void warn(String message, Throwable e);


    // Logger that discards everything
    class NoOpLogger  implements Logger2 {
        /**
         * Returns a new instance on every call; the instances keep no state.
         */
        public static NoOpLogger create() {
            return new NoOpLogger();
        }


        @Override
        public void debug(String s, Object... objects) {
            // nothing
        }


        @Override
        public void info(String s, Object... objects) {
            // nothing
        }


        @Override
        public void info(String s, Throwable e) {
            // nothing
        }


        @Override
        public void warn(String s, Object... objects) {
            // nothing
        }


        @Override
        public void warn(String s, Throwable e) {
            // nothing
        }
    }

}
