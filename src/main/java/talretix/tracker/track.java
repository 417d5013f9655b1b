/*
 * Listener that starts a nearest-player search when a player right-clicks holding the configured
 * tracker item, has pt.use or op, and EnableTracker is on. Track2 scans online players in the
 * searcher's world. A nearest player the searcher cannot see goes into the shared static Vanish
 * list and the search runs again. When a visible player is found, the searcher gets a message with
 * that player's name and distance. Message pieces used by TrackerAPI are read once into static
 * fields when the class is initialised.
 */
package talretix.tracker;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class track implements Listener {

    /**
     * The constructor assigns this same static field, so Track2 and the instance handler share one
     * plugin reference.
     */
    private static Start plugin = JavaPlugin.getPlugin(Start.class);

    public track(Start tracker) {
        this.plugin = tracker;
        this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
    }

    /**
     * These run once, at class initialisation, and a config reload does not refresh them.
     */
    static String targetrangemsg = track.plugin.getConfig().getString("Config.Messages.PlayerRadius");
    static String np1 = track.plugin.getConfig().getString("Config.Messages.NoPlayer");
    static String np = ChatColor.translateAlternateColorCodes('&', np1);
    static String prefix1 = track.plugin.getConfig().getString("Config.Messages.Prefix");
    static String prefix = ChatColor.translateAlternateColorCodes('&', track.prefix1 + " ");
    static String tc1 = track.plugin.getConfig().getString("Config.Messages.TrackedPlayerColor");
    static String tc = ChatColor.translateAlternateColorCodes('&', track.tc1);
    static String dist1 = track.plugin.getConfig().getString("Config.Messages.BlockDistanceColor");
    static String dist = ChatColor.translateAlternateColorCodes('&', track.dist1);
    static String bw1 = track.plugin.getConfig().getString("Config.Messages.BlocksAway");
    static String bw = ChatColor.translateAlternateColorCodes('&', track.bw1);

    @EventHandler
    public void onPlayerInteractTRACK(PlayerInteractEvent e) {
        Player ply = e.getPlayer();
        // An item name that Material.getMaterial does not know gives null, which no held item's
        // type equals, so the tracker does not fire.
        String materials = this.plugin.getConfig().getString("Config.Settings.TrackerItem");
        if ((e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && ply.getItemInHand().getType() == Material.getMaterial(materials) && (ply.hasPermission("pt.use") || ply.isOp()) && this.plugin.getConfig().getBoolean("Config.Settings.EnableTracker")) {
            track.Track2(ply);
        }
    }

    // Players skipped during the current search because the tracker cannot see them
    static ArrayList<Player> Vanish = new ArrayList<>();

    public static void Track2(Player pl) {
        track.plugin.getConfig().getString("Config.Messages.PlayerRadius");
        String np1 = track.plugin.getConfig().getString("Config.Messages.NoPlayer");
        String np = ChatColor.translateAlternateColorCodes('&', np1);
        String prefix1 = track.plugin.getConfig().getString("Config.Messages.Prefix");
        String prefix = ChatColor.translateAlternateColorCodes('&', prefix1 + " ");
        track.plugin.getConfig().getInt("Config.Settings.TrackRadiusInBlocks");
        Player result = null;
        double lastDistance = Double.MAX_VALUE;
        for (Player p : Bukkit.getOnlinePlayers()) {
            double distance;
            // Because of short-circuiting, distance is computed only for players in the same
            // world, which Location.distance needs. The strict less-than keeps the first of
            // equally near players, so distances 5, 3, 3 pick the first 3.
            if (Vanish.contains(p) || pl.getPlayer() == p || !pl.getWorld().equals(p.getWorld()) || !((distance = pl.getPlayer().getLocation().distance(p.getLocation())) < lastDistance)) continue;
            lastDistance = distance;
            result = p;
        }
        if (result != null) {
            // A hidden nearest player is added to Vanish and Track2 calls itself, so each call
            // drops one more candidate until a visible one is found or none remain.
            if (pl.canSee(result)) {
                if (pl.getWorld().equals(result.getWorld())) {
                    // Cleared when a search ends, here or where nobody is found.
                    Vanish.clear();
                    if (track.plugin.getConfig().getBoolean("Config.Settings.ShowMessageOnTrack")) {
                        // The full double is shown, so 12.5 blocks prints as 12.5. Placeholders
                        // are replaced after colour codes are translated, so an & inside a display
                        // name is not turned into a colour.
                        Double blocks = pl.getPlayer().getLocation().distance(result.getLocation());
                        String blocka = blocks.toString();
                        String playera = result.getDisplayName().toString();
                        String tc1 = track.plugin.getConfig().getString("Config.Messages.TrackedMessage");
                        String tc2 = ChatColor.translateAlternateColorCodes('&', tc1);
                        String tc11 = tc2.replace("[TrackedPlayer]", playera);
                        String tc12 = tc11.replace("[Blocks]", blocka);
                        pl.getPlayer().sendMessage(prefix + tc12);
                    }
                }
            } else {
                // exclude the hidden player and search again
                Vanish.add(result);
                track.Track2(pl);
            }
        } else {
            // Clearing here and on success means each new search starts with no exclusions.
            Vanish.clear();
            if (track.plugin.getConfig().getBoolean("Config.Settings.ShowNoPlayerFoundMessage")) {
                pl.getPlayer().sendMessage(prefix + np);
            }
        }
    }
}
