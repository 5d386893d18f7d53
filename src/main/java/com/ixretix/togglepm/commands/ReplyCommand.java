/*
 * Sends a message to the partner recorded for the sender in the shared reply map. It applies the
 * same toggle and bypass rules and the same config formats as direct messages.
 */
package com.ixretix.togglepm.commands;

import com.ixretix.togglepm.TogglePM;
import com.ixretix.togglepm.utils.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReplyCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender.hasPermission("togglepm.reply")) {
            // With no arguments this errors. After that, a missing or offline partner is reported
            // before the 'who' query is even considered.
            if(args.length == 0) {
                sender.sendMessage(Message.formatError("You have not provided enough arguments!", TogglePM.getInstance().getName()));
            } else if (TogglePM.reply.get(sender) == null || !TogglePM.reply.get(sender).isOnline()) {
                // A partner who has left can't be answered
                TogglePM.reply.remove(sender);
                sender.sendMessage(Message.formatError("You don't have anyone who you can reply to.", TogglePM.getInstance().getName()));
            } else if (args[0].equalsIgnoreCase("who")) {
                sender.sendMessage(Message.format("&bYou are in a conversation with: &a" + TogglePM.reply.get(sender).getName()));
            } else {
                if(!TogglePM.toggle.contains(TogglePM.reply.get(sender).getName()) || sender.hasPermission("togglepm.bypass")) {
                    // All arguments from index 0 form the message, since reply has no target name
                    // to skip.
                    sender.sendMessage(Message.format(TogglePM.getInstance().getConfig().getString("Send-Format")
                            .replace("(SENDER)", sender.getName())
                            .replace("(PLAYER)", TogglePM.reply.get(sender).getName())
                            .replace("(MESSAGE)", Message.toString(args, 0))
                    ));
                    // The reply map is not updated here, so the recipient's own reply target stays
                    // whatever their last whisper set.
                    TogglePM.reply.get(sender).sendMessage(Message.format(TogglePM.getInstance().getConfig().getString("Receive-Format")
                            .replace("(SENDER)", sender.getName())
                            .replace("(PLAYER)", TogglePM.reply.get(sender).getName())
                            .replace("(MESSAGE)", Message.toString(args, 0))
                    ));
                    return true;
                } else {
                    sender.sendMessage(Message.format("&9TogglePM > &c" + TogglePM.reply.get(sender).getName() + " doesn't have messages enabled!"));
                    return false;
                }
            }
        } else {
            sender.sendMessage(Message.format("&9TogglePM > &cYou do not have permission for this command."));
        }
        // Every path except a delivered message ends here, including the 'who' query and the
        // permission failure, so those all return false.
        return false;
    }
}
