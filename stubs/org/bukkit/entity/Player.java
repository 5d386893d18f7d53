// Stand-in for the Bukkit server API, written for this project: a player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public Player(String name) {
        super(name, false);
    }

    // Online while the server lists this very player under its name
    public boolean isOnline() {
        return Bukkit.getPlayer(getName()) == this;
    }
}
