package com.valdenex.app;

public final class R {

    private R() {}

    public static final class color {
        private color() {}
        public static int primary          = 0x7f040009;
        public static int primary_variant  = 0x7f04000a;
        public static int secondary        = 0x7f04000b;
        public static int background       = 0x7f040003;
        public static int surface          = 0x7f04000c;
        public static int accent           = 0x7f040000;
        public static int black            = 0x7f040004;
        public static int white            = 0x7f04000f;
    }

    public static final class drawable {
        private drawable() {}
        public static int ic_launcher           = 0x7f060008;
        public static int ic_launcher_foreground = 0x7f06000a;
        public static int ic_launcher_background = 0x7f060009;
        public static int ic_chat_notification  = 0x7f060007;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher       = 0x7f0a0000;
        public static int ic_launcher_round = 0x7f0a0001;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f0b0001;
    }

    public static final class xml {
        private xml() {}
        public static int accessibility_service_config = 0x7f0e0000;
        public static int file_paths                   = 0x7f0e0001;
        public static int network_security_config      = 0x7f0e0002;
    }

    public static final class style {
        private style() {}
        public static int Theme_AutoDouyin = 0x7f0c0008;
    }
}
