package org.bukkit;

/** Stand-in for the Bukkit API's chat colours: each prints as '§' and its colour code. */
public enum ChatColor {
    /**
     * Six colours only; Bukkit has sixteen plus formatting codes.
     */
    GREEN('a'), AQUA('b'), RED('c'), DARK_GREEN('2'), DARK_RED('4'), GRAY('7');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
