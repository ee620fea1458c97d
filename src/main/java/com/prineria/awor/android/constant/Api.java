/*
 * Supplies server endpoint and client setting strings. Each value comes from a native method in a
 * library loaded when the class first initializes. Three static helpers join the base URL with the
 * room-join, Facebook-login or Google-login path.
 */
package com.prineria.awor.android.constant;

public class Api {
    /**
     * The result is the native base URL followed directly by the native join path, with no
     * separator added here.
     */
    public static String JOIN_ROOM() {
        return baseUrl() + joinRoom();
    }

    public static String LOGIN_FACEBOOK() {
        return baseUrl() + authFacebook();
    }

    public static String LOGIN_GOOGLE() {
        return baseUrl() + authGoogle();
    }

    /**
     * These native accessors bind to functions in native-lib, so they work only after the static
     * block below has loaded that library.
     */
    public native static String baseUrl();

    public native static String authenticate();

    public native static String getMe();

    public native static String metaData();

    public native static String listRoom();

    public native static String createRoom();

    public native static String updateRoom();

    public native static String deleteRoom();

    public native static String clientId();

    public native static String masterKey();

    public native static String clientName();

    public native static String baseWS();

    public native static String joinRoom();

    public native static String authLdap();

    public native static String authFacebook();

    public native static String authGoogle();

    public native static String passwordRoom();

    static {
        // Runs on the class's first use, before any native accessor above can be called.
        System.loadLibrary("native-lib");
    }
}
