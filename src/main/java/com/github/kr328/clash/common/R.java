package com.github.kr328.clash.common;

public final class R {
    private R() {
    }

    public static final class integer {
        public static int release_code = 2131427398;

        private integer() {
        }
    }

    public static final class string {
        public static int app_name = 2131951652;
        public static int build_time = 2131951685;
        public static int receive_broadcasts_of_clash = 2131952269;
        public static int receive_clash_broadcasts = 2131952270;
        public static int release_name = 2131952274;

        private string() {
        }
    }
}
