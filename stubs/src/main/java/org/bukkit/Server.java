// Stand-in for the Bukkit API, with the host's side: players, plug-ins and their commands.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player[] getOnlinePlayers() {
        return players.toArray(new Player[0]);
    }

    public Player join(String name, Location location) {
        Player player = new Player(name, location);
        players.add(player);
        return player;
    }

    /** Creates the main class that plugin.yml names. */
    public JavaPlugin loadPlugin(File file) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        YamlConfiguration description = JavaPlugin.description(loader);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getConstructor().newInstance();
        for (String command : description.getConfigurationSection("commands").getKeys(false)) {
            commands.put(command, plugin);
        }
        return plugin;
    }

    /** A command line without its slash, such as "tracker reload". */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // Looked up case-sensitively, unlike Bukkit, which lowercases the label.
        JavaPlugin plugin = commands.get(words[0]);
        // Calls onCommand directly, skipping the plugin.yml permission check and the usage message
        // Bukkit gives when it returns false.
        return plugin != null && plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
