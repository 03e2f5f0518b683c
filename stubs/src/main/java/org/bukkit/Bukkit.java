// Stand-in for the Bukkit server and its console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    public static Map<String, ?> description;
    static JavaPlugin plugin;
    static Listener listener;
    static Map<String, Player> players;

    public static void main(String[] args) throws Exception {
        load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader()));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(Bukkit::run);
        plugin.onDisable();
    }

    public static JavaPlugin load(ClassLoader loader) throws Exception {
        players = new HashMap<>();
        description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public static void run(String line) {
        String[] words = line.split(" ");
        Map<String, Map<String, String>> commands = (Map) description.get("commands");
        CommandSender sender = commands.containsKey(words[0]) ? new CommandSender(null) : players.computeIfAbsent(words[0], Player::new);
        if (sender instanceof Player player) {
            words = Arrays.copyOfRange(words, 1, words.length);
            switch (words[0]) {
                case "hold" -> player.hand = Material.valueOf(words[1]);
                case "gamemode" -> player.mode = GameMode.valueOf(words[1]);
                case "break" -> call(new BlockBreakEvent(player, Material.valueOf(words[1])));
                case "sneak" -> call(new PlayerToggleSneakEvent(player.toggleSneak()));
            }
        }
        if (commands.containsKey(words[0]) && !plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(commands.get(words[0]).get("usage"));
        }
    }

    static void call(Object event) {
        for (var method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) JavaPlugin.io(() -> method.invoke(listener, event));
        }
    }

    public static Bukkit getPluginManager() { return new Bukkit(); }
    /**
     * Only one listener is kept, replacing any earlier one, unlike Bukkit, whose plugin manager
     * registers every listener.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { Bukkit.listener = listener; }
}
