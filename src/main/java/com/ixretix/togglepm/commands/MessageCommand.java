/*
 * Handles the private message command. It checks permission, argument count, that the target is
 * online, and that the target has not switched messages off unless the sender can bypass that. It
 * then sends a formatted copy to both sides and records each as the other's reply partner.
 */
package com.ixretix.togglepm.commands;

import com.ixretix.togglepm.TogglePM;
import com.ixretix.togglepm.utils.Message;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender.hasPermission("togglepm.message")) {
            // args[0] is the target name and at least one word must follow it, so a target name
            // alone fails. Returning false also makes Bukkit show the command's usage text.
            if(args.length <= 1) {
                sender.sendMessage(Message.formatError("You have not provided enough arguments!", TogglePM.getInstance().getName()));
                return false;
            }
            if(Bukkit.getPlayer(args[0]) == null) {
                sender.sendMessage(Message.formatError("There is no player online by that name!", TogglePM.getInstance().getName()));
                return false;
            }
            // The toggle list stores exact names, so the lookup uses the target's name as returned
            // by getPlayer rather than the typed argument.
            if(!TogglePM.toggle.contains(Bukkit.getPlayer(args[0]).getName()) || sender.hasPermission("togglepm.bypass")) {
                // Colour codes are translated after the text is inserted into the template, so an
                // '&' in the player's own message also becomes a colour code.
                sender.sendMessage(Message.format(TogglePM.getInstance().getConfig().getString("Send-Format")
                                .replace("(SENDER)", sender.getName())
                                .replace("(PLAYER)", Bukkit.getPlayer(args[0]).getName())
                                .replace("(MESSAGE)", Message.toString(args, 1))
                                .replace("»", "»")
                                .replace("«", "«")

                ));
                Bukkit.getPlayer(args[0]).sendMessage(Message.format(TogglePM.getInstance().getConfig().getString("Receive-Format")
                        .replace("(SENDER)", sender.getName())
                        .replace("(PLAYER)", Bukkit.getPlayer(args[0]).getName())
                        .replace("(MESSAGE)", Message.toString(args, 1))
                        .replace("»", "»")
                        .replace("«", "«")
                ));
                // Console senders are stored as keys too, so they can use reply. The reverse entry
                // needs a Player value, which is why it is guarded by the instanceof check.
                TogglePM.reply.put(sender, Bukkit.getPlayer(args[0]));
                if(sender instanceof Player) {
                    TogglePM.reply.put(Bukkit.getPlayer(args[0]), (Player)sender);
                }
                return true;
            } else {
                sender.sendMessage(Message.format("&9TogglePM > &c" + Bukkit.getPlayer(args[0]).getName() + " doesn't have messages enabled!"));
                return false;
            }
        } else {
            sender.sendMessage(Message.format("&9TogglePM > &cYou do not have permission for this command."));
            return false;
        }
    }
}
