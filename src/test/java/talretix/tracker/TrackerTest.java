/*
 * Runs the PlayerTracker plug-in against the stub server: each test deletes the config, enables a
 * fresh plug-in, and puts Alice at x 0 and Bob at x 3 in one world, both holding a compass with
 * pt.use. Commands go through dispatchCommand and clicks through the PluginManager. Results are
 * read from each player's messages, compass target, captured output or the config file. Settings
 * changed through getConfig take effect on the next click without a reload.
 */
package talretix.tracker;

import static java.util.Arrays.asList;
import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.*;

public class TrackerTest {
    /**
     * Relative to the working directory; it is deleted before each enable so every test starts
     * from the defaults onEnable writes.
     */
    static final Path CONFIG = Paths.get("plugins/PlayerTracker/config.yml");
    static final String PREFIX = "§aTrack§b> ";
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final Server server = new Server();
    final World world = new World();
    Start plugin;
    Player alice, bob;

    @Before
    public void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        // Captured before enabling so the enabled line, and each message the stub players print,
        // land in printed.
        System.setOut(new PrintStream(printed, true));
        Bukkit.setServer(server);
        enable();
        alice = join("Alice", 0);
        bob = join("Bob", 3);
    }

    void enable() throws Exception {
        // The cast works because the URLClassLoader asks its parent first, which already holds
        // Start, so the test and the plug-in share one class.
        plugin = (Start) server.loadPlugin(new File("target/classes"));
        plugin.onEnable();
    }

    Player join(String name, double x) {
        Player player = server.join(name, new Location(world, x, 64, 0));
        player.itemInHand = new ItemStack(Material.COMPASS);
        player.permissions.add("pt.use");
        return player;
    }

    List<String> click(Player player, Action action) throws Exception {
        // Returns the player's live list, cleared first so it holds only this click's replies.
        player.messages.clear();
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, action));
        return player.messages;
    }

    static List<String> found(String name, String blocks) {
        return asList(PREFIX + "§aThe Player §b" + name + "§a is §b" + blocks + "§a away !");
    }

    @Test
    public void enableWritesTheDefaults() throws Exception {
        assertTrue(printed.toString().contains("PlayerTracker by TrackerDev enabled"));
        // Only TrackerItem is set; re-enabling must add every missing key yet keep AIR.
        Files.write(CONFIG, "Config: {Settings: {TrackerItem: AIR}}".getBytes());
        enable();
        String config = new String(Files.readAllBytes(CONFIG));
        for (String key : asList("Prefix", "NoPlayer", "TrackedMessage", "TrackedPlayerColor", "BlockDistanceColor",
                "BlocksAway", "EnableTracker", "ShowMessageOnTrack", "ShowNoPlayerFoundMessage", "TrackerItem: AIR")) {
            assertTrue(key, config.contains(key));
        }
    }

    @Test
    public void disablePrintsItsLine() {
        plugin.onDisable();
        assertTrue(printed.toString().contains("PlayerTracker by TrackerDev disabled"));
    }

    @Test
    public void trackerShowsTheHelp() {
        server.dispatchCommand(alice, "tracker");
        server.dispatchCommand(alice, "tracker help");
        assertEquals("§3/tracker reload§7 Reload The Config", alice.messages.get(2));
        // Bare tracker and tracker help give the same four lines.
        assertEquals(alice.messages.subList(0, 4), alice.messages.subList(4, 8));
    }

    @Test
    public void reloadNeedsOpOrPermission() throws Exception {
        server.dispatchCommand(alice, "tracker reload");
        assertEquals(asList(PREFIX + "§cNo Permissions !"), alice.messages);
        // Edited on disk; the reload below must pick up off in place of away.
        Files.write(CONFIG, new String(Files.readAllBytes(CONFIG)).replace("away", "off").getBytes());
        alice.op = true;
        server.dispatchCommand(alice, "tracker reload");
        assertEquals(asList(PREFIX + "§aThe Player §bBob§a is §b3.0§a off !"), click(alice, RIGHT_CLICK_AIR));
        bob.permissions.add("pt.reload");
        server.dispatchCommand(bob, "tracker reload");
        assertEquals(asList("§aConfig Reloadet !!!"), bob.messages);
        List<String> console = new ArrayList<>();
        // A lambda acts as the console, which the stub treats as op.
        server.dispatchCommand(console::add, "tracker reload");
        assertEquals(bob.messages, console);
    }

    @Test
    public void rightClickNamesTheNearest() throws Exception {
        join("Carol", 2);
        // Carol at x 2 is 2 away, against Bob's 3.
        assertEquals(found("Carol", "2.0"), click(alice, RIGHT_CLICK_BLOCK));
    }

    @Test
    public void rightClickRules() throws Exception {
        assertEquals(asList(), click(alice, LEFT_CLICK_AIR));
        alice.itemInHand = new ItemStack(Material.AIR);
        assertEquals(asList(), click(alice, RIGHT_CLICK_AIR));
        alice.itemInHand = new ItemStack(Material.COMPASS);
        alice.permissions.clear();
        assertEquals(asList(), click(alice, RIGHT_CLICK_AIR));
        alice.op = true;
        assertEquals(found("Bob", "3.0"), click(alice, RIGHT_CLICK_AIR));
        plugin.getConfig().set("Config.Settings.EnableTracker", false);
        assertEquals(asList(), click(alice, RIGHT_CLICK_AIR));
        plugin.getConfig().set("Config.Settings.EnableTracker", true);
        plugin.getConfig().set("Config.Settings.ShowMessageOnTrack", false);
        assertEquals(asList(), click(alice, RIGHT_CLICK_AIR));
    }

    @Test
    public void searchSkipsHiddenPlayersAndOtherWorlds() throws Exception {
        Player carol = join("Carol", 5);
        // Dave sits on Alice's spot in another World; the stub's distance ignores worlds, so only
        // the world filter keeps him from winning at 0.0.
        server.join("Dave", new Location(new World(), 0, 64, 0));
        alice.hidden.add(bob);
        assertEquals(found("Carol", "5.0"), click(alice, RIGHT_CLICK_AIR));
        alice.hidden.add(carol);
        assertEquals(asList(PREFIX + "§cNo Player found !"), click(alice, RIGHT_CLICK_AIR));
        // Bob, passed over in Alice's search, counts again in Carol's.
        assertEquals(found("Bob", "2.0"), click(carol, RIGHT_CLICK_AIR));
        plugin.getConfig().set("Config.Settings.ShowNoPlayerFoundMessage", false);
        assertEquals(asList(), click(alice, RIGHT_CLICK_AIR));
    }

    @Test
    public void trackPlayer() {
        Player eve = join("Eve", 15.9);
        TrackerAPI.TrackPlayer(eve, bob);
        assertSame(bob.getLocation(), eve.compassTarget);
        // The API uses its own wording and drops the fraction: 15.9 minus 3 is 12.9, shown as 12,
        // not 13.
        assertEquals(asList(PREFIX + "§aThe Player§b Bob§a is§b 12 §ablocks away !"), eve.messages);
    }

    @Test
    public void trackNearestPlayer() {
        // Eve has no compass or pt.use, which the API does not check; Bob at 3 blocks beats Alice
        // at 6.
        Player eve = server.join("Eve", new Location(world, 6, 64, 0));
        TrackerAPI.TrackNearestPlayer(eve);
        assertEquals(found("Bob", "3.0"), eve.messages);
    }

    @Test
    public void replaceColors() {
        // Only colour codes 0-9 and a-f convert, in either case; &l and &z stay as typed.
        assertEquals("§cHi §A§5 &l&z", Start.replaceColors("&cHi &A&5 &l&z"));
    }
}
