// Stand-in for the Bukkit server API, written for this project: a console server that loads the
// plug-in from plugin.yml and reads lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    // The console is an operator
    private static final CommandSender console = new CommandSender("CONSOLE", true);

    // Online players by lower-case name
    private static final Map<String, Player> players = new HashMap<>();

    private static JavaPlugin plugin;

    /**
     * Only an exact, case-insensitive name matches here, unlike Bukkit, which also returns an
     * online player whose name starts with the given text.
     */
    public static Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public static void main(String[] args) throws Exception {
        load(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null; ) {
            run(line);
        }
        plugin.onDisable();
    }

    // Creates the main class of plugin.yml with its data folder under folder, then loads and
    // enables it
    public static JavaPlugin load(File folder) throws Exception {
        Map<String, Object> description;
        try(InputStream in = Bukkit.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        players.clear();
        CommandSender.permissions = (Map<String, Map<String, Object>>)description.get("permissions");
        Map<String, Command> commands = new HashMap<>();
        ((Map<String, Map<String, Object>>)description.get("commands")).forEach((name, command) ->
                commands.put(name, new Command((String)command.get("usage"))));

        String name = (String)description.get("name");
        plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, name), commands);
        plugin.onLoad();
        plugin.onEnable();
        return plugin;
    }

    // One line: join NAME, quit NAME, op NAME, NAME /COMMAND ARGS... or COMMAND ARGS... from the console
    public static void run(String line) {
        String[] words = line.trim().split("\\s+");
        if(words.length > 1 && words[1].startsWith("/")) {
            Player player = online(words[0]);
            if(player != null) {
                dispatch(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            }
        } else if(words.length == 2 && words[0].equals("join")) {
            players.putIfAbsent(words[1].toLowerCase(), new Player(words[1]));
        } else if(words.length == 2 && words[0].equals("quit")) {
            if(online(words[1]) != null) {
                players.remove(words[1].toLowerCase());
            }
        } else if(words.length == 2 && words[0].equals("op")) {
            Player player = online(words[1]);
            if(player != null) {
                player.setOp(true);
            }
        } else if(!words[0].isEmpty()) {
            dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private static Player online(String name) {
        Player player = getPlayer(name);
        if(player == null) {
            console.sendMessage(name + " is not online");
        }
        return player;
    }

    private static void dispatch(CommandSender sender, String label, String[] args) {
        Command command = plugin.getCommand(label.toLowerCase());
        if(command == null) {
            sender.sendMessage("Unknown command: " + label);
        } else {
            command.execute(sender, label, args);
        }
    }
}
