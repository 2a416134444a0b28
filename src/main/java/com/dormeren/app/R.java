package com.dormeren.app;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int shake_privacy = 0x7f01004b;
    }

    public static final class array {
        private array() {}

        public static int bold_in_user_referral_text = 0x7f030000;
        public static int frequency_type = 0x7f030004;
        public static int frequency_type_on_week = 0x7f030005;
        public static int gift_card_status = 0x7f030006;
        public static int invite_alleria_steps = 0x7f030007;
        public static int issues_categories = 0x7f030008;
        public static int month_string_array = 0x7f03000b;
        public static int month_text = 0x7f03000c;
        public static int onboarding_des = 0x7f03000d;
        public static int onboarding_title = 0x7f03000e;
        public static int order_status_text = 0x7f03000f;
        public static int prediction_category_descriptions = 0x7f030010;
        public static int prediction_category_titles = 0x7f030011;
        public static int prediction_category_top_titles = 0x7f030012;
        public static int prediction_category_unlock_descriptions = 0x7f030013;
        public static int premium_feats = 0x7f030014;
        public static int report_text = 0x7f030015;
        public static int subscription_hints = 0x7f030019;
        public static int tarot_card = 0x7f03001a;
        public static int underline_in_user_referral_text = 0x7f03001e;
        public static int week_string_array = 0x7f03001f;
        public static int weekdays = 0x7f030020;
    }

    public static final class attr {
        private attr() {}

        public static int allowEmpty = 0x7f040034;
        public static int attendanceText = 0x7f040049;
        public static int attendanceTextColor = 0x7f04004a;
        public static int back_button = 0x7f040059;
        public static int bgColor = 0x7f040088;
        public static int circle_color = 0x7f0400f3;
        public static int clickable = 0x7f0400ff;
        public static int currentProgress = 0x7f040194;
        public static int enableChecker = 0x7f0401e6;
        public static int formatType = 0x7f04026d;
        public static int hint = 0x7f040285;
        public static int hintText = 0x7f040288;
        public static int isBoldface = 0x7f0402ad;
        public static int isLetterCenter = 0x7f0402ae;
        public static int isSecret = 0x7f0402b3;
        public static int item_divider = 0x7f0402d2;
        public static int item_icon = 0x7f0402d3;
        public static int item_icon_bg = 0x7f0402d4;
        public static int item_icon_inner_height = 0x7f0402d5;
        public static int item_icon_inner_width = 0x7f0402d6;
        public static int item_title = 0x7f0402d7;
        public static int letterColor = 0x7f04033b;
        public static int letterSize = 0x7f04033c;
        public static int location_start = 0x7f040354;
        public static int maxLength = 0x7f0403aa;
        public static int maxProgress = 0x7f0403ae;
        public static int menu_enable = 0x7f0403bb;
        public static int menu_left_enable = 0x7f0403bc;
        public static int menu_left_text = 0x7f0403bd;
        public static int menu_left_textColor = 0x7f0403be;
        public static int menu_text = 0x7f0403bf;
        public static int menu_textAllCaps = 0x7f0403c0;
        public static int menu_textColor = 0x7f0403c1;
        public static int normalColor = 0x7f040415;
        public static int numTextColor = 0x7f040433;
        public static int padding_status = 0x7f04044b;
        public static int progressColor = 0x7f04047a;
        public static int progress_color = 0x7f04047c;
        public static int progress_width = 0x7f04047d;
        public static int ratingIsSupportDrag = 0x7f04048d;
        public static int ratingNotSelectImg = 0x7f04048e;
        public static int ratingPadding = 0x7f04048f;
        public static int ratingSelectedImg = 0x7f040490;
        public static int ratingSelectedScore = 0x7f040491;
        public static int ratingStep = 0x7f040492;
        public static int ratingTotalScore = 0x7f040493;
        public static int right_button = 0x7f0404a4;
        public static int roundAngle = 0x7f0404a8;
        public static int selectBackground = 0x7f0404c3;
        public static int selectColor = 0x7f0404c4;
        public static int selectLetterColor = 0x7f0404c5;
        public static int showCancel = 0x7f0404de;
        public static int showCancelAlways = 0x7f0404df;
        public static int showText = 0x7f0404e7;
        public static int starCount = 0x7f040555;
        public static int starEmpty = 0x7f040556;
        public static int starFill = 0x7f040557;
        public static int starHalf = 0x7f040558;
        public static int starImageSize = 0x7f040559;
        public static int starImageSizeValue = 0x7f04055a;
        public static int starPadding = 0x7f04055b;
        public static int starStep = 0x7f04055c;
        public static int stepSize = 0x7f040572;
        public static int textColor = 0x7f0405d8;
        public static int textContent = 0x7f0405db;
        public static int textInCenter = 0x7f0405de;
        public static int textSize = 0x7f0405ec;
        public static int title = 0x7f04060e;
        public static int titleArtFont = 0x7f04060f;
        public static int titleTextAllCaps = 0x7f04061a;
        public static int unSelectColor = 0x7f040654;
    }

    public static final class color {
        private color() {}

        public static int app_error = 0x7f06001d;
        public static int app_main = 0x7f06001e;
        public static int app_main_87 = 0x7f06001f;
        public static int black = 0x7f060024;
        public static int c_28171717 = 0x7f060031;
        public static int c_28FFFFFF = 0x7f060032;
        public static int c_337ace = 0x7f060033;
        public static int c_34 = 0x7f060034;
        public static int c_8d = 0x7f060035;
        public static int c_bg = 0x7f060036;
        public static int c_bg_light = 0x7f060037;
        public static int c_black = 0x7f060038;
        public static int c_dark_grey = 0x7f060039;
        public static int c_deep_yellow = 0x7f06003a;
        public static int c_f2 = 0x7f06003b;
        public static int c_fcdbe3 = 0x7f06003c;
        public static int c_ff = 0x7f06003d;
        public static int c_green_2 = 0x7f06003e;
        public static int c_green_3 = 0x7f06003f;
        public static int c_green_bg = 0x7f060040;
        public static int c_green_dark = 0x7f060041;
        public static int c_green_disable = 0x7f060042;
        public static int c_green_light = 0x7f060043;
        public static int c_green_main = 0x7f060044;
        public static int c_green_selected = 0x7f060045;
        public static int c_grey = 0x7f060046;
        public static int c_grey_dark = 0x7f060047;
        public static int c_grey_light = 0x7f060048;
        public static int c_light_gray = 0x7f060049;
        public static int c_orange = 0x7f06004a;
        public static int c_pink = 0x7f06004b;
        public static int c_pink_dark = 0x7f06004c;
        public static int c_purple_dark = 0x7f06004d;
        public static int c_purple_light = 0x7f06004e;
        public static int c_purple_medium = 0x7f06004f;
        public static int c_purple_purple = 0x7f060050;
        public static int c_red = 0x7f060051;
        public static int c_red_dark = 0x7f060052;
        public static int c_right_green = 0x7f060053;
        public static int c_right_red = 0x7f060054;
        public static int c_right_yellow = 0x7f060055;
        public static int c_semi_black = 0x7f060056;
        public static int c_tab_community_selected = 0x7f060057;
        public static int c_tab_healing_selected = 0x7f060058;
        public static int c_tab_home_selected = 0x7f060059;
        public static int c_tab_practice_selected = 0x7f06005a;
        public static int c_tab_profile_selected = 0x7f06005b;
        public static int c_white = 0x7f06005c;
        public static int c_yellow = 0x7f06005d;
        public static int colorAccent = 0x7f060066;
        public static int colorPrimary = 0x7f060067;
        public static int colorPrimaryVariant = 0x7f060068;
        public static int ic_launcher_background = 0x7f0600b9;
        public static int link_color = 0x7f0600ba;
        public static int page_bg = 0x7f060349;
        public static int transparent = 0x7f06038c;
        public static int white = 0x7f06040d;
    }

    public static final class dimen {
        private dimen() {}

        public static int main_extra_top_margin = 0x7f070259;
    }
}
