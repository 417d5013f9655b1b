// The example: plays the server for the plug-in jar given as its argument.
package example;

import java.io.File;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads and enables plug-in jar args[0], joins three players, drives it by an interact event,
 * commands and reflective calls, then disables it.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Server server = Bukkit.getServer();
        JavaPlugin plugin = server.loadPlugin(new File(args[0]));
        plugin.onEnable();
        World world = new World();
        Player alice = server.join("Alice", new Location(world, 0, 64, 0));
        Player bob = server.join("Bob", new Location(world, 12.5, 64, 0));
        server.join("Carol", new Location(new World(), 1, 64, 0));
        alice.permissions.add("pt.use");
        alice.itemInHand = new ItemStack(Material.COMPASS);
        server.getPluginManager().callEvent(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_AIR));
        server.dispatchCommand(bob, "tracker");
        server.dispatchCommand(bob, "tracker reload");
        alice.op = true;
        server.dispatchCommand(alice, "tracker reload");
        Class<?> api = plugin.getClass().getClassLoader().loadClass("talretix.tracker.TrackerAPI");
        api.getMethod("TrackPlayer", Player.class, Player.class).invoke(null, bob, alice);
        api.getMethod("TrackNearestPlayer", Player.class).invoke(null, bob);
        plugin.onDisable();
    }
}
