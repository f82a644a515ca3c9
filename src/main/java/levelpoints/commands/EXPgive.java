/*
 * Handles an admin command that adds EXP to an online player, given as player name then amount,
 * and may raise that player's level by one. It reads the per-level step and level cap from the
 * main config and keeps per-player EXP, level and Prestige under "<name>." keys in the players
 * config. It saves that file twice: once after adding the EXP and again after a level-up. Then it
 * either grants a PermissionsEx node or shows a title and runs reward commands, and finally draws
 * a progress bar on the action bar.
 */
package levelpoints.commands;

import com.connorlinfoot.bountifulapi.BountifulAPI;

import java.io.IOException;
import java.util.List;

import levelpoints.lp.API;
import levelpoints.lp.LP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class EXPgive implements CommandExecutor
{
    private Plugin plugin = LP.getPlugin(LP.class);

    /**
     * These fields hold the working values of the most recent call only; every call overwrites
     * them, so nothing carries over between commands.
     */
    public String name;
    public int number;
    public int exp;
    public int exps;
    public int take;
    public int leftover;
    public int level;
    public int LEXP;
    public int LPML;

    private LP lp;

    public EXPgive(LP plugin)
    {
        this.lp = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // The target is looked up before the permission and argument checks; a null here means the
        // named player is not online, which is reported further down.
        Player target = args.length > 0 ? Bukkit.getPlayer(args[0]) : null;
        // Both values are reread on every call, so config changes apply without reloading; a
        // player has hit the cap once stored EXP reaches LEXP * LPML.
        LEXP = lp.getConfig().getInt("LevelingEXP");
        LPML = lp.getConfig().getInt("MaxLevel");
        if (sender.hasPermission("lp.admin.give"))
        {
            if(args.length == 0)
            {
                sender.sendMessage(ChatColor.RED + "You Must Pick a Player");
                return true;
            } else if (args.length == 1){
                sender.sendMessage(ChatColor.RED + "You Must Pick a Number of EXP to add");
                return true;
            } else
                if (target != null)
                {
                    // With LEXP 100 and LPML 10, a player holding 1000 or more EXP gets only these
                    // messages, and the sender receives no reply.
                    if (lp.getPlayersConfig().getInt(target.getName() + ".EXP") >= LEXP * LPML){
                        target.sendMessage(ChatColor.DARK_GREEN + "You Have All The EXP You Need To Prestige." );
                        target.sendMessage(ChatColor.DARK_GREEN +  " ");
                        target.sendMessage(ChatColor.DARK_GREEN +  "Make Sure All Other Quests Are Completed before Prestiging.");
                    } else {
                        // A non-integer args[1] throws NumberFormatException here, before anything
                        // is reported or stored.
                        int pts = Integer.parseInt(args[1]);
                        sender.sendMessage(ChatColor.AQUA + "Successfully Gave " + args[0] + " " + args[1] + " EXP");
                        this.name = target.getName();
                        this.number = pts;
                        exp = lp.getPlayersConfig().getInt(this.name + ".EXP") + this.number;
                        lp.getPlayersConfig().set(this.name + ".EXP",exp);
                        level = lp.getPlayersConfig().getInt(this.name + ".level");
                        exps = lp.getPlayersConfig().getInt(this.name + ".EXP");
                        // Example: level 2 with 150 EXP given 80 gives exps 230, take 200 and
                        // leftover 30.
                        take = level * LEXP;
                        leftover = exps-take;
                        int levels = level+1;
                        try {
                            // This first save keeps the added EXP even when no level-up follows.
                            lp.getPlayersConfig().save(lp.getPlayersFile());
                        } catch (IOException e) {
                            e.printStackTrace();
                            sender.sendMessage(ChatColor.RED + "Player Data Broken");
                        }
                        if (lp.getPlayersConfig().getInt(this.name + ".level") < LPML) {
                            // At most one level is gained per call; with the numbers above the
                            // player becomes level 3 with 30 EXP, and any surplus beyond one level
                            // stays in leftover.
                            if (lp.getPlayersConfig().getInt(this.name + ".EXP") >= LEXP * level) {
                                lp.getPlayersConfig().set(target.getName() + ".level", level + 1);
                                lp.getPlayersConfig().set(target.getName() + ".EXP", leftover);
                                // This branch is taken only when the config value is exactly the
                                // string "true". In that case the title and reward commands below
                                // are skipped.
                                if ("true".equals(lp.getConfig().getString("PermissionsEX"))) {
                                    if (lp.getPlayersConfig().getInt(target.getName() + ".Prestige") == 1) {
                                        lp.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "pex user " + this.name + " add prestige.1.level." + (level + 1));
                                    } else {
                                        lp.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "pex user " + this.name + " add level." + (level + 1));
                                    }
                                } else {

                                    BountifulAPI.sendTitle(target, 20, 50, 20, ChatColor.DARK_GREEN + "You Leveled Up" , ChatColor.AQUA + "Your Now Level " + levels);
                                    // The reward commands for the new level run as the console,
                                    // and each "%player%" is replaced with the target's name.
                                    List<String> cmds = lp.getConfig().getStringList(API.format("Rewards.Level-" + (level + 1)));
                                    for (String command : cmds) {
                                        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", target.getName()));
                                    }
                                }
                                try {
                                    // The second save stores the raised level and the reduced EXP.
                                    lp.getPlayersConfig().save(lp.getPlayersFile());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else if (lp.getPlayersConfig().getInt(this.name + ".EXP") >= LEXP * LPML) {
                                target.sendMessage(ChatColor.DARK_RED + "You Can Not Rank up anymore, You'll need to prestige. ");
                            }

                            int playerLevel = lp.getPlayersConfig().getInt(target.getName() + ".level");
                            String playerExp = lp.getPlayersConfig().getString(target.getName() + ".EXP");
                            int neededExp=playerLevel*LEXP;
                            // The bar uses the values from before the level-up: 230 of 200 gives
                            // 1.15, so all 20 segments are green.
                            double required_progress = take;
                            double current_progress = exps;
                            double progress_percentage = current_progress / required_progress;

                            StringBuilder sb = new StringBuilder();
                            int bar_length = 20; // total length of the progress bar

                            for (int i = 0; i < bar_length; i++) {
                                // At level 0, take is 0. Any positive EXP then divides to Infinity
                                // and fills the bar, while 0 EXP gives NaN and leaves every
                                // segment gray.
                                if (i < (bar_length * progress_percentage)) {
                                    sb.append(ChatColor.GREEN + ":");
                                } else {
                                    sb.append(ChatColor.GRAY + ":");
                                }
                            }
                            // The text beside the bar shows the stored values after the level-up,
                            // such as 30/300 in the example.
                            BountifulAPI.sendActionBar(target, sb.toString() + " " + ChatColor.AQUA + playerExp +
                                    "/" + neededExp);
                        }
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "Player " + args[0] + " is not online.");
                }
        } else {
            sender.sendMessage(ChatColor.RED + "You Do Not have that permission");
        }
        return true;
    }
}
