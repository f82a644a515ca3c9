package org.bukkit.command;

/** Stand-in for the Bukkit API's command sender. */
public interface CommandSender {
    boolean hasPermission(String permission);

    void sendMessage(String message);

    String getName();
}
