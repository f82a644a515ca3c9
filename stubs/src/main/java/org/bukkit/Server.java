package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server: loads the plug-in that plugin.yml names, keeps the players
 * given as arguments online and runs each line typed on standard input as a command.
 */
public class Server {
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = new User("CONSOLE", true);

    public Server(String... names) {
        for (String name : names) {
            players.put(name.toLowerCase(), new User(name, false));
        }
        Bukkit.server = this;
    }

    /** Loads the plug-in with its data folder under the given plugins folder and enables it. */
    public JavaPlugin load(File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        ((Map<String, ?>) description.get("commands")).keySet().forEach(name -> commands.put(name, new PluginCommand()));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    public Player getPlayer(String name) {
        // Exact case-insensitive match, whereas Bukkit also matches a name prefix.
        return players.get(name.toLowerCase());
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            // A real server would run or reject unknown commands; this only prints them.
            System.out.println("[server] " + commandLine);
            return false;
        }
        try {
            // No permission check from plugin.yml and no usage message when onCommand returns
            // false, unlike Bukkit.
            return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args);
        server.load(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] parts = line.split(": ", 2);
            Player player = parts.length == 2 ? server.getPlayer(parts[0]) : null;
            String command = player == null ? line : parts[1];
            server.dispatchCommand(player == null ? server.console : player, command.startsWith("/") ? command.substring(1) : command);
        }
    }

    private static class User implements Player {
        private final String name;
        private final boolean op;

        User(String name, boolean op) {
            this.name = name;
            this.op = op;
        }

        public boolean hasPermission(String permission) {
            // Every permission follows op status alone; Bukkit also applies defaults and granted
            // nodes.
            return op;
        }

        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        public String getName() {
            return name;
        }
    }
}
