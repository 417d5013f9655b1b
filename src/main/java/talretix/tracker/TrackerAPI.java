/*
 * Static entry points for other code: aim a player's compass at a chosen player and report the
 * distance, or run the nearest-player search.
 */
package talretix.tracker;

import org.bukkit.entity.Player;

public class TrackerAPI {

    public static void TrackPlayer(Player player, Player trackedPlayer) {
        player.setCompassTarget(trackedPlayer.getLocation());
        // The distance is cast to int, so 12.9 blocks shows as 12.
        player.getPlayer().sendMessage(track.prefix + track.tc + " " + trackedPlayer.getDisplayName() + track.dist + " " + (int)player.getPlayer().getLocation().distance(trackedPlayer.getLocation()) + " " + track.bw);
    }

    static TrackerAPI api = new TrackerAPI();

    public static void TrackNearestPlayer(Player player) {
        track.Track2(player);
    }
}
