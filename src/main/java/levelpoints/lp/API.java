/*
 * Turns '&' colour markers into the section-sign codes that chat text shows.
 */
package levelpoints.lp;

import org.bukkit.ChatColor;

public class API {
    /** Turns '&' colour codes into Minecraft's colour codes. */
    public static String format(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
