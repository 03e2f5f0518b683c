// Bukkit API stand-in; a block or an item is just its material.
package org.bukkit;

public enum Material {
    AIR, STONE, BEDROCK, DIAMOND_PICKAXE;

    public Material getType() { return this; }
    public int getMaxDurability() { return this == DIAMOND_PICKAXE ? 1561 : 0; }
}
