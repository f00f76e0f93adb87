// Stand-in for the Bukkit 1.8 API (no registry serves it): only what the FFA plug-in calls.
package org.bukkit;

public enum Material {
	AIR, ARROW, BOW, COMPASS, FISHING_ROD, GOLD_SWORD, GOLDEN_APPLE, IRON_BOOTS, IRON_CHESTPLATE, IRON_HELMET, IRON_LEGGINGS, SKULL_ITEM
}
