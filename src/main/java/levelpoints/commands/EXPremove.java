/*
 * Handles an admin command that subtracts EXP from an online player, given as player name then
 * amount. It writes the new total to the players config, saves the file and shows the player the
 * new EXP against the level target on the action bar.
 */
package levelpoints.commands;

import com.connorlinfoot.bountifulapi.BountifulAPI;

import java.io.IOException;

import levelpoints.lp.LP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class EXPremove implements CommandExecutor {
    private Plugin plugin = LP.getPlugin(LP.class);

    public String name;
    public int number;
    public int exp;

    private LP lp;

    public EXPremove(LP plugin) {
        this.lp = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender.hasPermission("lp.admin.remove")) {
            Player target = args.length > 0 ? Bukkit.getPlayer(args[0]) : null;
            if (args.length == 0) {
                sender.sendMessage(ChatColor.RED + "You Must Pick a Player");
                return true;
            } else if (args.length == 1) {
                sender.sendMessage(ChatColor.RED + "You Must Pick a Number of EXP to add");
                return true;
            } else if (target != null) {
                // A non-integer amount throws NumberFormatException before any message is sent or
                // data is stored.
                int pts = Integer.parseInt(args[1]);
                sender.sendMessage(ChatColor.AQUA + "Successfully Took " + args[0] + " " + args[1] + " EXP");
                this.name = target.getName();
                this.number = pts;
                // No lower bound is applied, so the stored EXP can go below zero, and the level is
                // never reduced here.
                exp = lp.getPlayersConfig().getInt(this.name + ".EXP") - this.number;
                lp.getPlayersConfig().set(this.name + ".EXP", exp);
                try {
                    lp.getPlayersConfig().save(lp.getPlayersFile());
                } catch (IOException e) {
                    e.printStackTrace();
                    sender.sendMessage(ChatColor.RED + "Player Data Broken");
                }
                int playerLevel = lp.getPlayersConfig().getInt(target.getName() + ".level");
                String playerExp = lp.getPlayersConfig().getString(target.getName() + ".EXP");
                // The target is the current level times LevelingEXP; for example, level 3 with
                // step 100 shows "x/300".
                int neededExp = playerLevel * lp.getConfig().getInt("LevelingEXP");
                // The extra argument 100 selects the BountifulAPI overload that takes a display
                // duration.
                BountifulAPI.sendActionBar(target, ChatColor.AQUA + playerExp +
                        "/" + neededExp, 100);
            } else {
                sender.sendMessage(ChatColor.RED + "Player " + args[0] + " is not online.");
            }
        } else {
            sender.sendMessage(ChatColor.RED + "You Do Not have that permission");
        }
        return true;
    }
}
