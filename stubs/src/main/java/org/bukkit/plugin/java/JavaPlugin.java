// Bukkit API stand-in; a plug-in is its own description and config.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    final Path dataFolder = Path.of("plugins", (String) Bukkit.description.get("name"));
    Map<String, Object> config;

    public abstract void onEnable();
    public abstract void onDisable();
    public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

    public File getDataFolder() { return dataFolder.toFile(); }
    public JavaPlugin getDescription() { return this; }
    public String getVersion() { return (String) Bukkit.description.get("version"); }
    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public void saveResource(String name, boolean replace) {
        Path file = dataFolder.resolve(name);
        dataFolder.toFile().mkdirs();
        if (replace || !Files.exists(file)) io(() -> Files.write(file, getClass().getResourceAsStream("/" + name).readAllBytes()));
    }

    public JavaPlugin getConfig() {
        if (config == null) reloadConfig();
        return this;
    }

    public void reloadConfig() { config = new Yaml().load(io(() -> Files.readString(dataFolder.resolve("config.yml")))); }
    public void saveConfig() { io(() -> Files.writeString(dataFolder.resolve("config.yml"), new Yaml().dump(config))); }

    /**
     * getBoolean and getInt cast the raw YAML value, so a missing or differently typed key throws
     * here, unlike Bukkit, which returns false or 0.
     */
    public boolean getBoolean(String path) { return (boolean) config.get(path); }
    public int getInt(String path) { return (int) config.get(path); }
    public String getString(String path) { return (String) config.get(path); }
    public List<String> getStringList(String path) { return (List<String>) config.get(path); }
    public void set(String path, Object value) { config.put(path, value); }

    public static <T> T io(Callable<T> action) {
        try {
            return action.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
