package org.bukkit.command;

/** Stand-in for the Bukkit API's command that a plug-in declares in plugin.yml. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        // Null until set; Bukkit defaults to the owning plug-in.
        return executor;
    }
}
