// Stand-in for the Bukkit server API, written for this project: the console or a player.
package org.bukkit.command;

import java.util.Map;

public class CommandSender {
    // The permissions of plugin.yml
    public static Map<String, Map<String, Object>> permissions;

    private final String name;

    private boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public void setOp(boolean value) {
        op = value;
    }

    // Every message received is printed as one line, colour codes left as they are
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    // Follows the permission's default; a node that plugin.yml doesn't declare is for operators
    public boolean hasPermission(String node) {
        Map<String, Object> permission = permissions.get(node);
        switch(permission == null ? "op" : String.valueOf(permission.get("default"))) {
            case "true":
                return true;
            case "false":
                return false;
            case "not op":
                return !op;
            default:
                return op;
        }
    }
}
