// Stand-in for the Bukkit server API, written for this project: a player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private boolean online = true;

    public Player(String name) {
        super(name, false);
    }

    public boolean isOnline() {
        return online;
    }

    public void quit() {
        online = false;
    }

    // A player who left receives nothing
    @Override
    public void sendMessage(String message) {
        if(online) {
            super.sendMessage(message);
        }
    }
}
