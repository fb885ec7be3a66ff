package com.sellatec.aQua.resources;

public final class R {
    public static final class xml {
        public static final int filepaths = 2130968576;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296256;
    }
}
