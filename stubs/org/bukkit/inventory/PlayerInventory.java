// Stand-in for the Bukkit API (Minecraft server 1.11), used only to build, test and try the plug-in.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/**
 * Slots 0 to 35 hold the storage (0 to 8 the hotbar), 36 to 39 the boots, leggings, chestplate and
 * helmet, 40 the off hand; an empty slot holds null.
 */
public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[41];
	private int heldSlot;

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public void setHeldItemSlot(int slot) {
		// No 0 to 8 check here; Bukkit rejects other slots.
		heldSlot = slot;
	}

	/**
	 * An AIR stack when the hand is empty, as a server gives.
	 */
	public ItemStack getItemInMainHand() {
		return slots[heldSlot] != null ? slots[heldSlot] : new ItemStack(Material.AIR);
	}

	public ItemStack getItemInOffHand() {
		return slots[40] != null ? slots[40] : new ItemStack(Material.AIR);
	}

	public ItemStack getBoots() {
		return slots[36];
	}

	public void setBoots(ItemStack item) {
		slots[36] = item;
	}

	public ItemStack getLeggings() {
		return slots[37];
	}

	public void setLeggings(ItemStack item) {
		slots[37] = item;
	}

	public ItemStack getChestplate() {
		return slots[38];
	}

	public void setChestplate(ItemStack item) {
		slots[38] = item;
	}

	public ItemStack getHelmet() {
		return slots[39];
	}

	public void setHelmet(ItemStack item) {
		slots[39] = item;
	}

	/**
	 * Copies of the boots, leggings, chestplate and helmet, as a server hands out.
	 */
	public ItemStack[] getArmorContents() {
		ItemStack[] armour = new ItemStack[4];
		for (int i = 0; i < 4; i++)
			armour[i] = slots[36 + i] != null ? new ItemStack(slots[36 + i].getType()) : null;
		return armour;
	}

	public boolean contains(Material type) {
		for (ItemStack item : slots)
			if (item != null && item.getType() == type)
				return true;
		return false;
	}

	/**
	 * Puts each item into the first empty storage slot; what does not fit is handed back, keyed by
	 * its index among the arguments.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		// Bukkit first tops up stacks of the same item; nothing merges here.
		for (int n = 0; n < items.length; n++) {
			int i = 0;
			while (i < 36 && slots[i] != null)
				i++;
			if (i < 36)
				slots[i] = items[n];
			else
				left.put(n, items[n]);
		}
		return left;
	}
}
