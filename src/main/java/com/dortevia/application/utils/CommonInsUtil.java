package com.dortevia.application.utils;

import com.dortevia.application.data.JsonDeviceDetailModel;

/**
 * The current device (name, model, how it is reached) and the values that one screen stores for
 * the others.
 */
public final class CommonInsUtil {
    private static String currentDevName = "";
    private static String currentDevModel = "";
    private static boolean isUseUDPReq = false;
    private static JsonDeviceDetailModel deviceDetailModel;
    private static int currDevTimezone = 0;
    private static String firmwareVersion = "";
    private static boolean theArm73IsContain57Key = false;

    private CommonInsUtil() {
    }

    public static String getCurrentDevName() {
        return currentDevName;
    }

    public static void setCurrentDevName(String name) {
        currentDevName = name;
    }

    public static String getCurrentDevModel() {
        return currentDevModel;
    }

    public static void setCurrentDevModel(String model) {
        currentDevModel = model;
    }

    /** UDP mode: requests go as datagrams straight to the device. */
    public static boolean isIsUseUDPReq() {
        return isUseUDPReq;
    }

    /** HTTPS mode, the other one: requests go to the server URL. */
    public static boolean isIsUseHTTPSReq() {
        return !isUseUDPReq;
    }

    public static void setIsUseUDPReq(boolean useUDP) {
        isUseUDPReq = useUDP;
    }

    public static JsonDeviceDetailModel getDeviceDetailModel() {
        return deviceDetailModel;
    }

    public static void setDeviceDetailModel(JsonDeviceDetailModel model) {
        deviceDetailModel = model;
    }

    public static int getCurrDevTimezone() {
        return currDevTimezone;
    }

    public static void setCurrDevTimezone(int timezone) {
        currDevTimezone = timezone;
    }

    public static String getFirmwareVersion() {
        return firmwareVersion;
    }

    public static void setFirmwareVersion(String version) {
        firmwareVersion = version;
    }

    public static void setTheArm73IsContain57Key(boolean contains) {
        theArm73IsContain57Key = contains;
    }
}
