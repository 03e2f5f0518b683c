// Bukkit API stand-in; the console has no name and all permissions.
package org.bukkit.command;

public class CommandSender {
    public final String name;

    public CommandSender(String name) { this.name = name; }

    public void sendMessage(String message) { System.out.println(name == null ? message : "To " + name + ": " + message); }
    public boolean hasPermission(String permission) { return name == null; }
}
