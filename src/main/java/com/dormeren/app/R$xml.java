/*
 * Names five XML resources as static int fields, which are read through the class because its
 * private constructor blocks instances.
 */
package com.dormeren.app;

public final class R$xml {
    public static int backup_rules = 2132148224;
    public static int data_extraction_rules = 2132148226;
    public static int file_paths_public = 2132148227;
    public static int network_config = 2132148228;
    public static int prediction_widget_info = 2132148229;

    private R$xml() {
    }
}
