// Stand-in for Minecraft's ItemStack: an item, its count and its damage.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;

public class ItemStack {
    public final Item item;
    public int count = 1;
    public int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Lacks Minecraft's creative-mode and Unbreaking checks.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBreak) {
        damage += amount;
        if (damage >= item.properties.durability) {
            count = 0;
            onBreak.accept(entity);
        }
    }
}
