/*
 * Stand-in for avatargenlib (not served by any registry here): the avatar shapes.
 */
package com.avatarfirst.avatargenlib;

public class AvatarConstants {
    private static final int CIRCLE = 1;

    public static int getCIRCLE() {
        return CIRCLE;
    }
}
