// Bukkit API stand-in.
package org.bukkit.event.player;

public record PlayerToggleSneakEvent(org.bukkit.entity.Player getPlayer) {}
