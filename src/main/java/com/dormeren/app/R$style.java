/*
 * Maps each style and theme name to the int ID that Android calls taking a style resource expect,
 * such as Activity.setTheme(int), new Dialog(Context, int) or TextView.setTextAppearance(int). The
 * class holds only static fields behind a private constructor, so it is used by name and never
 * instantiated. IDs here and in R$layout are both plain ints, so a layout ID passed where a style
 * is expected still compiles.
 */
package com.dormeren.app;

public final class R$style {
    private R$style() {
    }

    /**
     * As non-final static ints, these are read at run time and cannot serve as switch case labels.
     * The values rise in declaration order from 2132017440 here to 2132018399 at horizontalLine,
     * and all of them are positive and nonzero.
     */
    public static int BaseDialogStyle=2132017440;
    public static int BottomDialogStyle=2132017441;
    public static int BottomDialogTopBar=2132017442;
    public static int BottomShowAnimation=2132017443;
    public static int CreatePostTabItem=2132017448;
    public static int CreatePostTabLayout=2132017449;
    public static int DefaultActivityAnimation=2132017450;
    public static int DialogFadeAnimation=2132017451;
    public static int DialogScaleAnimation=2132017452;
    public static int DragViewStyle=2132017454;
    public static int FollowButton=2132017491;
    public static int FullDialog=2132017492;
    public static int FullScreenDialog=2132017493;
    public static int HomeTabLayoutItem=2132017494;
    public static int LoginTabLayoutStyle=2132017495;
    public static int MainTitleTextStyle=2132017496;
    public static int NavigationBarIcon=2132017517;
    public static int NavigationBarIconText=2132017518;
    public static int PreviewActivityAnimation=2132017540;
    public static int PrimaryButton=2132017541;
    public static int PrimaryButton_Checkable=2132017542;
    public static int PrimaryButton_Outline=2132017543;
    public static int PrimaryButton_Purple=2132017544;
    public static int PrimaryButton_RedOutline=2132017545;
    public static int PrimaryEdit=2132017546;
    public static int PrimaryEdit_Circle=2132017547;
    public static int PrimaryEdit_LightText=2132017548;
    public static int PrimaryEdit_LiveRoom=2132017549;
    public static int PrimaryTabLayoutRoundStyle=2132017550;
    public static int SimpleConfirmDialog=2132017630;
    public static int TabTextFalseAppearance=2132017632;
    /**
     * Theme_DormeRen is the base app theme, and the underscore names that follow are variants of
     * it. Activities use these through the manifest or setTheme, which must run before any views
     * are inflated.
     */
    public static int Theme_DormeRen=2132017780;
    public static int Theme_DormeRen_FullScreen=2132017781;
    public static int Theme_DormeRen_Login=2132017782;
    public static int Theme_DormeRen_Splash2=2132017783;
    public static int horizontalLine=2132018399;
}
