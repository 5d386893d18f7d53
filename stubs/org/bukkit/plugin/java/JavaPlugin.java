// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private String name;

    private File dataFolder;

    private Map<String, Command> commands;

    private FileConfiguration config;

    // Called by the server once it has created the plug-in
    public void init(String name, File dataFolder, Map<String, Command> commands) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return name;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    // A command declared in plugin.yml, or null
    public Command getCommand(String name) {
        // Plain lookup; Bukkit's lowercases the name first.
        return commands.get(name);
    }

    // config.yml in the data folder, with the jar's config.yml as its defaults
    public FileConfiguration getConfig() {
        if(config == null) {
            config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save();
    }
}
