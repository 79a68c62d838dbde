// Stand-in for the Bukkit API (Minecraft server 1.11), used only to build, test and try the plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * A world with its clock (0 to 23999), its rain and thunder flags, the blocks that were set and the
 * items dropped in it.
 */
public class World {

	public enum Environment {
		NORMAL, NETHER, THE_END
	}

	private final String name;
	private final Environment environment;
	private long time;
	private boolean storm;
	private boolean thundering;
	private final Map<String, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public World(String name, Environment environment) {
		this.name = name;
		this.environment = environment;
	}

	public String getName() {
		return name;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time % 24000;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	/**
	 * The block at these coordinates, AIR until its type is set.
	 */
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block());
	}

	/**
	 * The location is ignored here; Bukkit drops the item there.
	 */
	public Item dropItem(Location location, ItemStack item) {
		Item drop = new Item(item);
		entities.add(drop);
		return drop;
	}

	public List<Entity> getEntities() {
		// This gives the live list; Bukkit hands out a new one.
		return entities;
	}
}
