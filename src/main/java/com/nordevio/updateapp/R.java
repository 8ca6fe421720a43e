package com.nordevio.updateapp;

public final class R {
    private R() {}

    public static final class anim {
        public static final int pop_in_anim = 0x7f010023;
        public static final int pop_out_anim = 0x7f010024;
        private anim() {}
    }

    public static final class color {
        public static final int black = 0x7f050025;
        public static final int purple_200 = 0x7f0500e2;
        public static final int purple_500 = 0x7f0500e3;
        public static final int purple_700 = 0x7f0500e4;
        public static final int teal_200 = 0x7f0500f7;
        public static final int teal_700 = 0x7f0500f8;
        public static final int white = 0x7f050117;
        private color() {}
    }

    public static final class drawable {
        public static final int bg_updata_progressbar = 0x7f070071;
        public static final int ic_launcher_background = 0x7f07009e;
        public static final int ic_launcher_foreground = 0x7f07009f;
        public static final int radius_bottom_white_10 = 0x7f0700d7;
        public static final int radius_f5f5f5_5 = 0x7f0700d8;
        public static final int radius_white_10 = 0x7f0700d9;
        public static final int radius_white_3 = 0x7f0700da;
        private drawable() {}
    }

    public static final class id {
        public static final int btn_install = 0x7f08009b;
        public static final int btn_update = 0x7f08009f;
        public static final int iv_x = 0x7f08016a;
        public static final int pb_update = 0x7f080203;
        public static final int tv_content = 0x7f0802e2;
        public static final int tv_title = 0x7f08030c;
        private id() {}
    }

    public static final class layout {
        public static final int dialog_update_app = 0x7f0b0057;
        private layout() {}
    }

    public static final class mipmap {
        public static final int bg_updateapp = 0x7f0d0006;
        public static final int ic_launcher = 0x7f0d000c;
        public static final int ic_launcher_round = 0x7f0d000e;
        public static final int ic_update_dismiss = 0x7f0d000f;
        public static final int icon_back = 0x7f0d0015;
        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 0x7f100046;
        private string() {}
    }

    public static final class style {
        public static final int DialogTheme = 0x7f1100e7;
        public static final int PopDialog = 0x7f110108;
        public static final int Theme_ScaffoldingDemo = 0x7f1101df;
        public static final int main_menu_pop_style = 0x7f1102e5;
        private style() {}
    }
}
