package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API's static access to the running server. */
public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static Player getPlayer(String name) {
        // Exact name only, unlike Bukkit's prefix matching.
        return server.getPlayer(name);
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }
}
