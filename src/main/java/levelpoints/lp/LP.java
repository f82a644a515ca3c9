/*
 * Enables the plug-in: writes the default config.yml if absent, loads players.yml into one
 * in-memory configuration that both getters share, and binds the two EXP commands to executors
 * given this instance.
 */
package levelpoints.lp;

import java.io.File;

import levelpoints.commands.EXPgive;
import levelpoints.commands.EXPremove;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in class that the server loads. Player data is kept in players.yml in the data folder.
 */
public class LP extends JavaPlugin {
    private File playersFile;
    private FileConfiguration playersConfig;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        playersFile = new File(getDataFolder(), "players.yml");
        playersConfig = YamlConfiguration.loadConfiguration(playersFile);
        // getCommand returns null for a name missing from plugin.yml, so each command must be
        // declared there.
        getCommand("expgive").setExecutor(new EXPgive(this));
        getCommand("expremove").setExecutor(new EXPremove(this));
    }

    public FileConfiguration getPlayersConfig() {
        return playersConfig;
    }

    public File getPlayersFile() {
        return playersFile;
    }
}
