// Bukkit API stand-in; a player is its own inventory.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    double health = 20;
    public GameMode mode = GameMode.SURVIVAL;
    public Material hand = Material.AIR;
    boolean sneaking;

    public Player(String name) { super(name); }

    public GameMode getGameMode() { return mode; }
    public Player getInventory() { return this; }
    public Material getItemInMainHand() { return hand; }
    public boolean isSneaking() { return sneaking; }

    public Player toggleSneak() {
        sneaking = !sneaking;
        return this;
    }

    /**
     * Prints the new health to standard output, which a real player does not do.
     */
    public void damage(double amount) {
        health -= amount;
        System.out.println(name + " health: " + health);
    }
}
