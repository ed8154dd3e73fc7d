package com.cytato.livecore;

/**
 * The live room SDK's server addresses, rebuilt for the chosen environment by RELOAD().
 * The SDK's hosts are not in the source, so both environments point at reserved ".invalid"
 * names: nothing is reached until real hosts are filled in here.
 */
public class URL {

    public enum ENVIRONMENT_VARIABLE {
        TEST, ONLINE
    }

    public static ENVIRONMENT_VARIABLE environment = ENVIRONMENT_VARIABLE.ONLINE;

    /** Secret of the request signature (RequestParam.generateSign); not in the source, so empty. */
    public static final String FC_API_SECRET = "";

    public static String API_URL;
    public static String REPORT_URL;

    static {
        RELOAD();
    }

    public static void RELOAD() {
        String host = environment == ENVIRONMENT_VARIABLE.TEST ? "test.live-sdk.invalid" : "live-sdk.invalid";
        API_URL = "https://api." + host + "/";
        REPORT_URL = "https://report." + host + "/";
    }
}
