// Stand-in of the Bukkit 1.12.2 server: a block, whose state is a snapshot written back by update()
package org.bukkit.craftbukkit.v1_12_R1;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;

public class CraftBlock implements Block {
	private Material type = Material.AIR;
	private EntityType spawnedType = EntityType.PIG;

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public BlockState getState() {
		return type == Material.MOB_SPAWNER ? new Spawner() : new State();
	}

	class State implements BlockState {
		private final Material stateType = type;
		EntityType stateSpawnedType = spawnedType;

		public Material getType() {
			return stateType;
		}

		/**
		 * Fails, as in Bukkit, if the block type changed since getState(); otherwise writes back
		 * only the spawned type.
		 */
		public boolean update() {
			if (type != stateType) {
				return false;
			}
			spawnedType = stateSpawnedType;
			return true;
		}
	}

	class Spawner extends State implements CreatureSpawner {
		public EntityType getSpawnedType() {
			return stateSpawnedType;
		}

		public void setSpawnedType(EntityType type) {
			stateSpawnedType = type;
		}
	}
}
