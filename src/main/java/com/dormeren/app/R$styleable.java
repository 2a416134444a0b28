/*
 * Maps custom view names to fixed int arrays and gives each array index constants that name its
 * slots. A caller reads one entry by indexing an array with its matching constant, so
 * CircleProgressView[CircleProgressView_circle_color] reads slot 2, which holds 2130968819. In
 * every array the values ascend, and the constants run from 0 with no gaps in the same order.
 * Inserting or removing an entry therefore shifts every later index. All members are static, and
 * the class cannot be instantiated.
 */
package com.dormeren.app;

public final class R$styleable {
    /**
     * Seven entries, indexed 0 to 6 below; CircleProgressView_progress_width = 6 selects the last
     * value, 2130969725.
     */
    public static int[] CircleProgressView = {2130968649, 2130968650, 2130968819, 2130969428, 2130969651, 2130969724, 2130969725};
    public static int CircleProgressView_attendanceText = 0;
    public static int CircleProgressView_attendanceTextColor = 1;
    public static int CircleProgressView_circle_color = 2;
    public static int CircleProgressView_location_start = 3;
    public static int CircleProgressView_numTextColor = 4;
    public static int CircleProgressView_progress_color = 5;
    public static int CircleProgressView_progress_width = 6;
    /**
     * Seven entries; slot 6, CreditCardField_title, holds 2130970126, the same value SimpleTitle
     * keeps at SimpleTitle_title = 10.
     */
    public static int[] CreditCardField = {2130968628, 2130969062, 2130969197, 2130969221, 2130969267, 2130969514, 2130970126};
    public static int CreditCardField_allowEmpty = 0;
    public static int CreditCardField_enableChecker = 1;
    public static int CreditCardField_formatType = 2;
    public static int CreditCardField_hint = 3;
    public static int CreditCardField_isSecret = 4;
    public static int CreditCardField_maxLength = 5;
    public static int CreditCardField_title = 6;
    /**
     * Nine entries; the constants 0 to 8 follow the alphabetical order of their names, so
     * CustomProgressBar_textSize = 8 picks 2130970092.
     */
    public static int[] CustomProgressBar = {2130968980, 2130969518, 2130969621, 2130969722, 2130969831, 2130970072, 2130970075, 2130970078, 2130970092};
    public static int CustomProgressBar_currentProgress = 0;
    public static int CustomProgressBar_maxProgress = 1;
    public static int CustomProgressBar_normalColor = 2;
    public static int CustomProgressBar_progressColor = 3;
    public static int CustomProgressBar_showText = 4;
    public static int CustomProgressBar_textColor = 5;
    public static int CustomProgressBar_textContent = 6;
    public static int CustomProgressBar_textInCenter = 7;
    public static int CustomProgressBar_textSize = 8;
    /**
     * Three entries; MusicSpectrumBar_selectColor = 1 reads the middle value, 2130969796.
     */
    public static int[] MusicSpectrumBar = {2130969768, 2130969796, 2130970196};
    public static int MusicSpectrumBar_roundAngle = 0;
    public static int MusicSpectrumBar_selectColor = 1;
    public static int MusicSpectrumBar_unSelectColor = 2;
    /**
     * Eight entries: slots 0 to 6 hold the consecutive values 2130969741 to 2130969747, then slot
     * 7 jumps to 2130969946.
     */
    public static int[] PercentRatingBar = {2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969946};
    public static int PercentRatingBar_ratingIsSupportDrag = 0;
    public static int PercentRatingBar_ratingNotSelectImg = 1;
    public static int PercentRatingBar_ratingPadding = 2;
    public static int PercentRatingBar_ratingSelectedImg = 3;
    public static int PercentRatingBar_ratingSelectedScore = 4;
    public static int PercentRatingBar_ratingStep = 5;
    public static int PercentRatingBar_ratingTotalScore = 6;
    public static int PercentRatingBar_starImageSizeValue = 7;
    /**
     * Six consecutive values, 2130969298 to 2130969303, so ProfileItem_item_title = 5 reads the
     * last one.
     */
    public static int[] ProfileItem = {2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303};
    public static int ProfileItem_item_divider = 0;
    public static int ProfileItem_item_icon = 1;
    public static int ProfileItem_item_icon_bg = 2;
    public static int ProfileItem_item_icon_inner_height = 3;
    public static int ProfileItem_item_icon_inner_width = 4;
    public static int ProfileItem_item_title = 5;
    /**
     * Nine entries with a gap: slot 5 holds 2130969945 and slot 6 holds 2130969947, so a slot
     * can't be computed from a value's distance to the first entry.
     */
    public static int[] RatingBar = {2130968831, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969947, 2130969948, 2130969970};
    public static int RatingBar_clickable = 0;
    public static int RatingBar_starCount = 1;
    public static int RatingBar_starEmpty = 2;
    public static int RatingBar_starFill = 3;
    public static int RatingBar_starHalf = 4;
    public static int RatingBar_starImageSize = 5;
    public static int RatingBar_starPadding = 6;
    public static int RatingBar_starStep = 7;
    public static int RatingBar_stepSize = 8;
    /**
     * Six entries; SideIndexBar_selectBackground = 4 reads 2130969795, two below the 2130969797
     * that SideIndexBar_selectLetterColor reads at slot 5.
     */
    public static int[] SideIndexBar = {2130969261, 2130969262, 2130969403, 2130969404, 2130969795, 2130969797};
    public static int SideIndexBar_isBoldface = 0;
    public static int SideIndexBar_isLetterCenter = 1;
    public static int SideIndexBar_letterColor = 2;
    public static int SideIndexBar_letterSize = 3;
    public static int SideIndexBar_selectBackground = 4;
    public static int SideIndexBar_selectLetterColor = 5;
    /**
     * Four entries; the two cancel flags sit in slots 2 and 3 and hold adjacent values.
     */
    public static int[] SimpleSearchBar = {2130968712, 2130969224, 2130969822, 2130969823};
    public static int SimpleSearchBar_bgColor = 0;
    public static int SimpleSearchBar_hintText = 1;
    public static int SimpleSearchBar_showCancel = 2;
    public static int SimpleSearchBar_showCancelAlways = 3;
    /**
     * Thirteen entries, the longest array here, indexed 0 to 12; SimpleTitle_titleTextAllCaps = 12
     * reads the last one, 2130970138.
     */
    public static int[] SimpleTitle = {2130968665, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969675, 2130969764, 2130970126, 2130970127, 2130970138};
    public static int SimpleTitle_back_button = 0;
    public static int SimpleTitle_menu_enable = 1;
    public static int SimpleTitle_menu_left_enable = 2;
    public static int SimpleTitle_menu_left_text = 3;
    public static int SimpleTitle_menu_left_textColor = 4;
    public static int SimpleTitle_menu_text = 5;
    public static int SimpleTitle_menu_textAllCaps = 6;
    public static int SimpleTitle_menu_textColor = 7;
    public static int SimpleTitle_padding_status = 8;
    public static int SimpleTitle_right_button = 9;
    public static int SimpleTitle_title = 10;
    public static int SimpleTitle_titleArtFont = 11;
    public static int SimpleTitle_titleTextAllCaps = 12;

    /**
     * Private and empty, so the fields are reached only through the class name.
     */
    private R$styleable() {
    }
}
