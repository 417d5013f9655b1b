// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Holds only AIR and COMPASS, so getMaterial returns null for every other name, unlike Bukkit's
 * full list.
 */
public enum Material {
    AIR, COMPASS;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
