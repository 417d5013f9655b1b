// Stand-in for the Bukkit API. A sender that is not a player, such as the console, is an op.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    default boolean isOp() {
        return true;
    }

    default boolean hasPermission(String permission) {
        return true;
    }
}
