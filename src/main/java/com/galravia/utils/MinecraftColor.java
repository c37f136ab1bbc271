package com.galravia.utils;

public class MinecraftColor {

    /** Turns &amp; colour codes into the game's § codes. */
    public static String format(String text) {
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }
}
