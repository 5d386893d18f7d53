/*
 * Plugin entry point holding the state shared by the three command executors: the names of players
 * who refuse private messages, and the map of reply partners. onLoad publishes the instance so
 * static helpers can reach the config and logger. onEnable then binds each command to its executor
 * and writes the default config.
 */
package com.ixretix.togglepm;

import com.ixretix.togglepm.commands.MessageCommand;
import com.ixretix.togglepm.commands.ReplyCommand;
import com.ixretix.togglepm.commands.ToggleCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TogglePM extends JavaPlugin {

    /**
     * Set in onLoad, which runs before onEnable, so the executors and Message helpers get a
     * non-null value from getInstance once commands can run.
     */
    public static TogglePM instance;

    // Names of players who have private messages turned off
    public static List<String> toggle = new ArrayList<String>();

    // Last conversation partner of each sender, used by /reply
    public static HashMap<CommandSender, Player> reply = new HashMap<CommandSender, Player>();

    public TabCompleter tc;

    @Override
    public void onLoad() {
        setInstance(this);
    }

    @Override
    public void onEnable() {
        getCommand("togglepm").setExecutor(new ToggleCommand());

        getCommand("whisper").setExecutor(new MessageCommand());

        getCommand("reply").setExecutor(new ReplyCommand());

        // Copies the bundled defaults into the saved config, so Send-Format and Receive-Format are
        // present when the executors read them.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    @Override
    public void onDisable() {

    }

    public static TogglePM getInstance() {
        return instance;
    }

    private static void setInstance(TogglePM tpm) {
        instance = tpm;
    }
}
