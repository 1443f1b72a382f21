// Stand-in for Forge's ForgeRegistries: the item registry, a map from "modid:name" to Item.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Map<String, Item> ITEMS = new HashMap<>();
}
