/*
 * Static helpers for logging through the plugin's logger, translating '&' colour codes and joining
 * command arguments. The logging and debug helpers reach the plugin through TogglePM.getInstance,
 * so they need onLoad to have run.
 */
package com.ixretix.togglepm.utils;

import com.ixretix.togglepm.TogglePM;

import java.util.logging.Level;

public class Message {
    public static void log(String message) {
        TogglePM.getInstance().getLogger().info(message);
    }

    public static void log(Level level, String message) {
        TogglePM.getInstance().getLogger().log(level, message);
    }

    public static void debug(String message) {
        // Debug output is enabled whenever the Debug key holds any string value, whatever that
        // value is.
        if(TogglePM.getInstance().getConfig().getString("Debug") != null) {
            log("< DEBUG > " + message);
        }
    }

    public static void debug(Level level, String message) {
        if(TogglePM.getInstance().getConfig().getString("Debug") != null) {
            log(level, "< DEBUG > " + message);
        }
    }

    // Translates '&' colour codes into Minecraft's section sign codes
    public static String format(String message) {
        // replaceAll treats its pattern as a regex, but '&' has no special meaning there, so every
        // ampersand is replaced.
        message = message.replaceAll("&", "§");

        return message;
    }

    public static String formatMessage(String message, String prefix) {
        // Only the prefix is formatted; the appended text keeps any '&' exactly as typed.
        return format("&9" + prefix + " > &a") + message;
    }

    public static String formatError(String error, String prefix) {
        return format("&9" + prefix + " > &c") + error;
    }

    // Joins the arguments from index start onwards, separated by spaces
    public static String toString(String[] arguments, int start) {
        // Example: ['Steve','hi','there'] from index 1 gives 'hi there'. A start at or past the
        // end returns the empty string.
        String returnString = "";

        for(int count = start; count < arguments.length; count++) {
            if(count==start) {
                returnString = arguments[count];
            } else {
                returnString += " " + arguments[count];
            }
        }

        return returnString;
    }
}
