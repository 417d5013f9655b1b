// Stand-in for the Bukkit API. The public fields are the host's side.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    public final Set<String> permissions = new HashSet<>();
    public final Set<Player> hidden = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    public boolean op;
    public ItemStack itemInHand = new ItemStack(Material.AIR);
    public Location compassTarget;
    private final String name;
    private final Location location;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public Player getPlayer() {
        return this;
    }

    public String getDisplayName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + message);
    }

    public boolean isOp() {
        return op;
    }

    public boolean hasPermission(String permission) {
        // Only the explicit set counts, unlike Bukkit, where ops and permission defaults also
        // grant it.
        return permissions.contains(permission);
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setCompassTarget(Location location) {
        compassTarget = location;
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }
}
