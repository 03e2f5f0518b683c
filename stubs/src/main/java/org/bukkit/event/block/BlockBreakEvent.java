// Bukkit API stand-in.
package org.bukkit.event.block;

public record BlockBreakEvent(org.bukkit.entity.Player getPlayer, org.bukkit.Material getBlock) {}
