/*
 * Flips the calling player's name in or out of the shared toggle list, which the message and reply
 * commands check before delivering. Only in-game players can use it, because the list holds player
 * names.
 */
package com.ixretix.togglepm.commands;

import com.ixretix.togglepm.TogglePM;
import com.ixretix.togglepm.utils.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ToggleCommand implements CommandExecutor{

    public TogglePM tpm;

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender.hasPermission("togglepm.toggle")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Message.format("&9TogglePM > &cOnly in-game player can execute this command."));

                return false;
            }
            Player player = (Player) sender;

            // Membership decides the direction. If the name is absent, messages were on, so the
            // name is added; if it is present, it is removed. Names are matched exactly as stored,
            // and each call makes one flip and returns true.
            if (!TogglePM.toggle.contains(player.getName())) {
                player.sendMessage(Message.format("&9TogglePM > &6Private messages toggled &coff&6."));
                TogglePM.toggle.add(sender.getName());

                return true;
            }
            else if(TogglePM.toggle.contains(player.getName())) {
                player.sendMessage(Message.format("&9TogglePM > &6Private messages toggled &aon&6."));
                TogglePM.toggle.remove(sender.getName());

                return true;
            }
            else if(args.length > 1) {
                player.sendMessage(Message.format("&9TogglePM > &cYou have provided to many arguments."));
            }
        } else {
            sender.sendMessage(Message.format("&9TogglePM > &cYou do not have permission for this command."));
        }
        // Reached when the sender lacks the toggle permission, so Bukkit also shows the command's
        // usage text.
        return false;
    }
}
