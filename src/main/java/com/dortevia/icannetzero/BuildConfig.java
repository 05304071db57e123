package com.dortevia.icannetzero;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.dortevia.eloncity.mid";
  public static final String BUILD_TYPE = "release";
  public static final String baseacitivty_backgroundcolr = "#000000";
  public static final String bugly_appid = "YOUR_BUGLY_APP_ID";
  public static final int device_row_item_count = 1;
  public static final boolean statubar_color_is_black = true;
  public static final String[] aboutinfo = new String[] {"100 Sample Street, Exampletown, MA 00000", "1-800-555-0100", "support@company.example", "https://support.company.example/power/s"};
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0.0(2)";
}
