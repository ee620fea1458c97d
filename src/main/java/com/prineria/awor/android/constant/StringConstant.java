/*
 * Builds two keys by appending suffixes to the package name.
 */
package com.prineria.awor.android.constant;

public class StringConstant {
    /**
     * Not final, but the keys below are computed once at class initialization, so later changes to
     * it do not alter them.
     */
    public static String package_name = "com.prineria.awor.android";
    public static final String service_check_stop = package_name + "_service_check_stop";
    public static final String activity_check_stop = package_name + "_activity_check_stop";
}
