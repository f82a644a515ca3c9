package com.connorlinfoot.bountifulapi;

import org.bukkit.entity.Player;

/** Stand-in for the BountifulAPI plug-in: titles and action bars reach the player as messages. */
public class BountifulAPI {
    public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        // Sends a chat message instead of BountifulAPI's on-screen title.
        player.sendMessage("Title: " + title + " / " + subtitle);
    }

    public static void sendActionBar(Player player, String message) {
        player.sendMessage("Action bar: " + message);
    }

    public static void sendActionBar(Player player, String message, int duration) {
        sendActionBar(player, message);
    }
}
