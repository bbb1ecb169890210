package com.peltatec.countdownyears;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int gray = 2131034204;
        public static int purple_200 = 2131034737;
        public static int purple_500 = 2131034738;
        public static int purple_700 = 2131034739;
        public static int teal_200 = 2131034752;
        public static int teal_700 = 2131034753;
        public static int white = 2131034756;

        private color() {
        }
    }

    public static final class drawable {
        public static int donate = 2131165318;
        public static int icon = 2131165331;
        public static int return_btn = 2131165403;
        public static int send = 2131165404;
        public static int setting = 2131165405;
        public static int setting_black = 2131165406;

        private drawable() {
        }
    }

    public static final class id {
        public static int Countdown_Years_webview = 2131230724;
        public static int ImgBtnReturn = 2131230726;
        public static int ImgBtnSend = 2131230727;
        public static int ImgBtnSetting = 2131230728;
        public static int auto_webview = 2131230805;
        public static int editTextText = 2131230872;
        public static int fireworks_webview = 2131230888;
        public static int fullScreen_animation_webview = 2131230899;
        public static int imageView = 2131230919;
        public static int imageView2 = 2131230920;
        public static int textView = 2131231132;
        public static int textView1 = 2131231133;
        public static int textView2 = 2131231134;
        public static int textView3 = 2131231135;
        public static int textView4 = 2131231136;
        public static int textView5 = 2131231137;
        public static int textView6 = 2131231138;
        public static int textView7 = 2131231139;
        public static int textView8 = 2131231140;
        public static int toggleButton_Countdown_Years = 2131231155;
        public static int toggleButton_about = 2131231156;
        public static int toggleButton_auto_show = 2131231157;
        public static int toggleButton_donate = 2131231158;
        public static int toggleButton_fireworks = 2131231159;
        public static int toggleButton_fullScreen_animation = 2131231160;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 2131427356;
        public static int activity_countdown_years = 2131427357;
        public static int activity_donate = 2131427358;
        public static int activity_fireworks = 2131427359;
        public static int activity_fullscreen_animation = 2131427360;
        public static int activity_main = 2131427361;
        public static int activity_setting = 2131427362;
        public static int activity_splash_screen = 2131427363;

        private layout() {
        }
    }

    public static final class string {
        public static int Copyright = 2131623936;
        public static int Countdown_Years = 2131623937;
        public static int about = 2131623965;
        public static int app_name = 2131623967;
        public static int auto_show = 2131623969;
        public static int debug_class = 2131623980;
        public static int donate = 2131623981;
        public static int fireworks = 2131623987;
        public static int fullScreen_animation = 2131623988;
        public static int send_error_log_input_real_name = 2131624096;
        public static int version = 2131624100;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131689481;
        public static int Theme_CountdownYears = 2131690003;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131820544;
        public static int data_extraction_rules = 2131820545;

        private xml() {
        }
    }
}
