package com.avast.android.ffl2;

public final class R {
    public static final class xml {
        public static final int authenticator = 0x7f040000;
    }
    public static final class string {
        public static final int ffl2_lib_account_type = 0x7f0702a7;
        public static final int ffl2_lib_account_name = 0x7f0702a6;
        public static final int ffl2_lib_first_account_name = 0x7f0702a8;
        public static final int error_account_creation = 0x7f0702a4;
    }
    public static final class drawable {
        public static final int ffl2_lib_ic_account = 0x7f020226;
        public static final int ffl2_lib_ic_account_small = 0x7f020227;
    }
}
