/*
 * Names three boolean-resource int ids in mutable static fields of a final class that cannot be
 * instantiated; the values 0x7f050000, 0x7f050001 and 0x7f050005 leave a gap of three.
 */
package com.solbetro.develop.library.tools;

/**
 * 布尔值资源 id
 */
public final class R$bool {
    private R$bool() {
    }

    public static int abc_action_bar_embed_tabs = 0x7f050000;
    public static int abc_config_actionMenuItemAllCaps = 0x7f050001;
    public static int mtrl_btn_textappearance_all_caps = 0x7f050005;
}
