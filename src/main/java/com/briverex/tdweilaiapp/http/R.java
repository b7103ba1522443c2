package com.briverex.tdweilaiapp.http;

public final class R {
    public R() {
    }

    public static final class string {
        public static final int app_name = 2131755035;

        public string() {
        }
    }
}
