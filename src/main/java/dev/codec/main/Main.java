/*
 * Bukkit plugin that damages survival-mode players who break a block while holding an item whose
 * maximum durability is under 30, unless the block's material is on the configured blacklist. The
 * toggle field mirrors the config key "enabled" and is the only switch the break handler checks.
 * The admin command updates the config and toggle, while damage amount, blacklist and message are
 * re-read from the config on each break. Sneak state is also recorded on every sneak toggle.
 */
package dev.codec.main;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    File readmeFile = new File(getDataFolder(), "ReadMe.txt");
    public boolean toggle;
    public boolean sneak;

    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
        saveDefaultConfig();

        if (!readmeFile.exists()) {
            saveResource("ReadMe.txt", false);
        }
        // Load the saved on/off state into the field the break handler reads, so a restart keeps
        // the last toggle.
        toggle = getConfig().getBoolean("enabled");
        System.out.println("[BreakDamage] Successfully enabled v" + getDescription().getVersion());
    }

    public void onDisable() {
        System.out.println("[BreakDamage] Successfully disabled v" + getDescription().getVersion());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Any other command name, or a sender without the permission, falls through to return
        // false.
        if (cmd.getName().equalsIgnoreCase("breakdamage") && sender.hasPermission("breakdamage.admin")) {
            if (args.length <= 0) {
                sender.sendMessage(ChatColor.GOLD + "[BreakDamage]" + ChatColor.GREEN + "Not a valid command. Try '/breakdamage help' for more info.");
                return true;
            }
            if (args[0].equalsIgnoreCase("help")) {
                sender.sendMessage(ChatColor.GREEN + "Enabled: " + getConfig().getBoolean("enabled") + "." + "\n" + "Current commands: " + "\n" + "- /breakdamage help" + " \n" + "- /breakdamage toggle" + " \n" + "- /breakdamage reload" + " \n" + "- /breakdamage set <amount>" + "\n\n" + "Available permissions: breakdamage.admin");
                return true;
            }
            if (args[0].equalsIgnoreCase("toggle")) {
                // The flipped value is saved to disk, reloaded and read back, so the field always
                // matches config.yml after a toggle.
                toggle = !toggle;
                getConfig().set("enabled", toggle);
                saveConfig();
                reloadConfig();
                toggle = getConfig().getBoolean("enabled");
                sender.sendMessage(ChatColor.GREEN + "Toggled on/off! Current state: " + toggle);
                return true;
            }
            if (args[0].equalsIgnoreCase("reload")) {
                sender.sendMessage(ChatColor.GREEN + "Reloading the config.yml.");
                reloadConfig();
                // Reloading alone would leave the field stale, so it is re-read from the fresh
                // config.
                toggle = getConfig().getBoolean("enabled");
                sender.sendMessage(ChatColor.GOLD + "Successfully reloaded the config.yml!");
                return true;
            }
            if (args[0].equalsIgnoreCase("set")) {
                if (args.length < 2 || args[1] == null) {
                    sender.sendMessage(ChatColor.RED + "No number specified.");
                    return true;
                }
                // Only whole numbers in int range pass, so "-5" is stored as a negative amount
                // while "2.5" or "99999999999" are rejected.
                if (isNumeric(args[1])) {
                    getConfig().set("damage-amount", Integer.parseInt(args[1]));
                    saveConfig();
                    reloadConfig();
                } else {
                    sender.sendMessage(ChatColor.RED + "'" + args[1] + "' is not a number!");
                }
                return true;
            }
            if (!sender.hasPermission("breakdamage.admin")) {
                sender.sendMessage("§4§lYou don't have permission to use this command!");
                return false;
            }
        }
        return false;
    }

    /**
     * Tests the string by parsing it and catching the failure, so a value accepted here is always
     * safe to parse again.
     */
    private boolean isNumeric(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        if (player.getGameMode() == GameMode.CREATIVE) return;
        // Items with no durability report 0, so an empty hand qualifies, while a tool with 59
        // durability does not.
        if ((event.getPlayer().getInventory().getItemInMainHand().getType().getMaxDurability()) < 30 && toggle == true) {
            List<String> itemsBlacklist = getConfig().getStringList("blacklist");

            // Entries must match the material's enum name exactly, such as "STONE", because the
            // list lookup is case-sensitive.
            if (!itemsBlacklist.contains(event.getBlock().getType().toString())) {
                event.getPlayer().damage(getConfig().getInt("damage-amount"));
                if (getConfig().getBoolean("message-enabled")) {
                    // The %block% placeholder is replaced with the same enum name, for example
                    // "DIRT".
                    event.getPlayer().sendMessage(getConfig().getString("damage-message").replace("%block%", event.getBlock().getType().toString()));
                }
            } else return;
        }
    }

    @EventHandler
    public void onToggleSneak(PlayerToggleSneakEvent event) {
        // The flag is shared by all players, so it holds whatever the last sneak event reported.
        if(event.getPlayer().isSneaking()) {
            sneak = true;
        } else {
            sneak = false;
        }
    }

}
