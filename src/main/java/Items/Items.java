/*
 * Equips a player with a fixed set of named, enchanted, unbreakable items, and hands out
 * golden-apple rewards whose stack size depends on which kill-streak method is called. onItems
 * empties the inventory first. It then builds each stack the same way: take its ItemMeta, add the
 * enchant, set the name and the unbreakable flag, and write the meta back. Finally it puts the
 * armour into the armour slots and the weapons into fixed hotbar slots. The kill-streak methods
 * share one pattern and differ only in the apple count, 1 for streak 5 up to 6 for streak 30. They
 * add to the inventory rather than set a slot, so existing items stay. The class implements
 * Listener but declares no handlers, and every entry point is static.
 */
package Items;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items implements Listener {

	/**
	 * Callers get a reset loadout: the main inventory is cleared before any kit item is placed, so
	 * repeated calls do not pile up duplicates.
	 */
	public static void onItems(Player p) {

		p.getInventory().clear();

		ItemStack sword = new ItemStack(Material.GOLD_SWORD, 1);
		ItemMeta swordm = sword.getItemMeta();
		// The level-1 enchant is added with level restrictions honoured; the result of addEnchant
		// is not checked.
		swordm.addEnchant(Enchantment.DURABILITY, 1, false);
		swordm.setDisplayName("§8» §aSchwert");
		swordm.spigot().setUnbreakable(true);
		// Edits to the meta take effect only once written back with setItemMeta, because
		// getItemMeta hands out a copy.
		sword.setItemMeta(swordm);

		ItemStack rod = new ItemStack(Material.FISHING_ROD, 1);
		ItemMeta rodm = rod.getItemMeta();
		rodm.addEnchant(Enchantment.DURABILITY, 1, false);
		rodm.setDisplayName("§8» §aAngel");
		rodm.spigot().setUnbreakable(true);
		rod.setItemMeta(rodm);

		ItemStack bow = new ItemStack(Material.BOW, 1);
		ItemMeta bowm = bow.getItemMeta();
		bowm.addEnchant(Enchantment.DURABILITY, 1, false);
		bowm.setDisplayName("§8» §aBogen");
		bowm.spigot().setUnbreakable(true);
		bow.setItemMeta(bowm);

		// The arrow stack holds 15, unlike the single tools, and is decorated the same way as
		// them.
		ItemStack arrow = new ItemStack(Material.ARROW, 15);
		ItemMeta arrowm = arrow.getItemMeta();
		arrowm.addEnchant(Enchantment.DURABILITY, 1, false);
		arrowm.setDisplayName("§8» §aPfeile");
		arrowm.spigot().setUnbreakable(true);
		arrow.setItemMeta(arrowm);

		ItemStack helmet = new ItemStack(Material.IRON_HELMET, 1);
		ItemMeta helmetm = bow.getItemMeta();
		helmetm.addEnchant(Enchantment.DURABILITY, 1, false);
		helmetm.setDisplayName("§8» §cEisenhelm");
		helmetm.spigot().setUnbreakable(true);
		helmet.setItemMeta(helmetm);

		ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE, 1);
		ItemMeta chestplatem = bow.getItemMeta();
		chestplatem.addEnchant(Enchantment.DURABILITY, 1, false);
		chestplatem.setDisplayName("§8» §cEisenbrustplatte");
		chestplatem.spigot().setUnbreakable(true);
		chestplate.setItemMeta(chestplatem);

		ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS, 1);
		ItemMeta leggingsm = bow.getItemMeta();
		leggingsm.addEnchant(Enchantment.DURABILITY, 1, false);
		leggingsm.setDisplayName("§8» §cEisenhose");
		leggingsm.spigot().setUnbreakable(true);
		leggings.setItemMeta(leggingsm);

		ItemStack boots = new ItemStack(Material.IRON_BOOTS, 1);
		ItemMeta bootsm = bow.getItemMeta();
		bootsm.addEnchant(Enchantment.DURABILITY, 1, false);
		bootsm.setDisplayName("§8» §cEisenschuhe");
		bootsm.spigot().setUnbreakable(true);
		boots.setItemMeta(bootsm);

		// Placing the armour through the armour setters means it is worn at once instead of taking
		// up inventory slots.
		p.getInventory().setHelmet(helmet);
		p.getInventory().setChestplate(chestplate);
		p.getInventory().setLeggings(leggings);
		p.getInventory().setBoots(boots);

		// Hotbar slots run from 0 to 8, so the sword, rod and bow sit at the left end and the
		// arrows at the far right.
		p.getInventory().setItem(0, sword);
		p.getInventory().setItem(1, rod);
		p.getInventory().setItem(2, bow);
		p.getInventory().setItem(8, arrow);

	}

	/**
	 * addItem merges into a matching stack or a free slot. It returns whatever did not fit, and
	 * that result is ignored here, so on a full inventory the apple is not given.
	 */
	public static void onKillStreak5(Player k) {

		ItemStack Goldapple = new ItemStack(Material.GOLDEN_APPLE, 1);
		ItemMeta Goldapplem = Goldapple.getItemMeta();
		Goldapplem.setDisplayName("§8» §9Goldener Apfel");
		// Every streak method uses the same name and enchant, so the apples from different rewards
		// have equal meta and can stack together.
		Goldapplem.addEnchant(Enchantment.DURABILITY, 1, false);
		Goldapple.setItemMeta(Goldapplem);

		k.getInventory().addItem(Goldapple);

	}

	/**
	 * Same as onKillStreak5 but with a stack of 2.
	 */
	public static void onKillStreak10(Player k) {

		ItemStack Goldapple = new ItemStack(Material.GOLDEN_APPLE, 2);
		ItemMeta Goldapplem = Goldapple.getItemMeta();
		Goldapplem.setDisplayName("§8» §9Goldener Apfel");
		Goldapplem.addEnchant(Enchantment.DURABILITY, 1, false);
		Goldapple.setItemMeta(Goldapplem);

		k.getInventory().addItem(Goldapple);

	}

	/**
	 * Same as onKillStreak5 but with a stack of 3.
	 */
	public static void onKillStreak15(Player k) {

		ItemStack Goldapple = new ItemStack(Material.GOLDEN_APPLE, 3);
		ItemMeta Goldapplem = Goldapple.getItemMeta();
		Goldapplem.setDisplayName("§8» §9Goldener Apfel");
		Goldapplem.addEnchant(Enchantment.DURABILITY, 1, false);
		Goldapple.setItemMeta(Goldapplem);

		k.getInventory().addItem(Goldapple);

	}

	/**
	 * Same as onKillStreak5 but with a stack of 4.
	 */
	public static void onKillStreak20(Player k) {

		ItemStack Goldapple = new ItemStack(Material.GOLDEN_APPLE, 4);
		ItemMeta Goldapplem = Goldapple.getItemMeta();
		Goldapplem.setDisplayName("§8» §9Goldener Apfel");
		Goldapplem.addEnchant(Enchantment.DURABILITY, 1, false);
		Goldapple.setItemMeta(Goldapplem);

		k.getInventory().addItem(Goldapple);

	}

	/**
	 * Same as onKillStreak5 but with a stack of 5.
	 */
	public static void onKillStreak25(Player k) {

		ItemStack Goldapple = new ItemStack(Material.GOLDEN_APPLE, 5);
		ItemMeta Goldapplem = Goldapple.getItemMeta();
		Goldapplem.setDisplayName("§8» §9Goldener Apfel");
		Goldapplem.addEnchant(Enchantment.DURABILITY, 1, false);
		Goldapple.setItemMeta(Goldapplem);

		k.getInventory().addItem(Goldapple);

	}

	/**
	 * Same as onKillStreak5 but with a stack of 6.
	 */
	public static void onKillStreak30(Player k) {

		ItemStack Goldapple = new ItemStack(Material.GOLDEN_APPLE, 6);
		ItemMeta Goldapplem = Goldapple.getItemMeta();
		Goldapplem.setDisplayName("§8» §9Goldener Apfel");
		Goldapplem.addEnchant(Enchantment.DURABILITY, 1, false);
		Goldapple.setItemMeta(Goldapplem);

		k.getInventory().addItem(Goldapple);

	}

}
