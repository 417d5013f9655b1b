// Stand-in for the Bukkit API: a plug-in, with its config in plugins/<name in plugin.yml>/.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bspfsystems.yamlconfiguration.file.*;

public abstract class JavaPlugin {
    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
    private final File configFile;
    private FileConfiguration config;

    public JavaPlugin() {
        plugins.put(getClass(), this);
        configFile = new File("plugins/" + description(getClass().getClassLoader()).getString("name"), "config.yml");
        reloadConfig();
    }

    public static YamlConfiguration description(ClassLoader loader) {
        return YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml")));
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(plugins.get(clazz));
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void reloadConfig() {
        // No defaults from the jar's config.yml, unlike Bukkit, which adds them after loading.
        config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
    }

    public void saveConfig() {
        configFile.getParentFile().mkdirs();
        try {
            config.save(configFile);
        } catch (IOException e) {
            // Bukkit logs a failed save instead of throwing.
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
