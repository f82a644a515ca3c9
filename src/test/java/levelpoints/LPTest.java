package levelpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import levelpoints.lp.LP;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LPTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private Server server;
    private LP lp;

    @Before
    public void start() throws Exception {
        // Messages to players and unknown commands are printed to standard out, so this redirect
        // captures them for the assertions.
        System.setOut(new PrintStream(out, true));
        server = new Server("Steve", "Alex");
        // Loading enables the plug-in, whose data folder is created beneath the temporary folder.
        lp = (LP) server.load(folder.getRoot());
    }

    @After
    public void stop() {
        System.setOut(stdout);
    }

    private String run(String command) {
        out.reset();
        server.dispatchCommand(server.getConsoleSender(), command);
        return out.toString();
    }

    private int saved(String path) {
        // Reads the file afresh so assertions prove the data reached disk; a missing file or path
        // gives 0.
        return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "LP/players.yml")).getInt(path);
    }

    @Test
    public void giveLevelsUpAndRunsRewards() {
        assertTrue(run("expgive Steve 60").contains("Title: "));
        assertEquals(1, saved("Steve.level"));
        assertEquals(60, saved("Steve.EXP"));
        // The lower-case name still finds Steve because player lookup ignores case; 60 plus 70 is
        // expected to reach level 2 with 80 EXP left.
        String printed = run("expgive steve 70");
        // The reward command is not a plug-in command, so the server prints it with a [server]
        // prefix.
        assertTrue(printed.contains("[server] give Steve diamond 1"));
        assertTrue(printed.trim().endsWith("80/100"));
        assertEquals(2, saved("Steve.level"));
        assertEquals(80, saved("Steve.EXP"));
    }

    @Test
    public void giveWithPermissionsExAddsNode() {
        // getConfig caches one configuration, so this in-memory change is what the plug-in reads
        // next.
        lp.getConfig().set("PermissionsEX", true);
        assertTrue(run("expgive Steve 10").contains("[server] pex user Steve add level.1"));
        assertEquals(1, saved("Steve.level"));
    }

    @Test
    public void giveRefusals() {
        assertTrue(run("expgive").contains("You Must Pick a Player"));
        assertTrue(run("expgive Steve").contains("You Must Pick a Number"));
        assertTrue(run("expgive Bob 5").contains("Player Bob is not online."));
        out.reset();
        server.dispatchCommand(server.getPlayer("Alex"), "expgive Steve 5");
        assertTrue(out.toString().contains("[Alex] \u00a7cYou Do Not have that permission"));
        // Set in memory only; the last assertion shows a refusal never writes players.yml.
        lp.getPlayersConfig().set("Steve.EXP", 500);
        String printed = run("expgive Steve 5");
        assertTrue(printed.contains("[Steve] \u00a72You Have All The EXP You Need To Prestige."));
        assertFalse(printed.contains("Successfully"));
        assertEquals(500, lp.getPlayersConfig().getInt("Steve.EXP"));
        assertFalse(new File(folder.getRoot(), "LP/players.yml").exists());
    }

    @Test
    public void removeTakesExp() {
        run("expgive Steve 60");
        lp.getConfig().set("LevelingEXP", 100);
        assertTrue(run("expremove steve 10").trim().endsWith("50/100"));
        assertEquals(50, saved("Steve.EXP"));
    }
}
