// Stand-in for Minecraft's Item: keeps its properties; the base tooltip and uses do nothing.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    public final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
    }

    /**
     * For food items, Minecraft's version starts eating instead of passing.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        public CreativeModeTab tab;
        public int maxStackSize = 64;
        public Rarity rarity;
        public int durability;

        public Properties m_41491_(CreativeModeTab tab) { this.tab = tab; return this; }
        public Properties m_41487_(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }
        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
        /**
         * Sets only the durability, whereas Minecraft's durability also sets maxStackSize to 1.
         */
        public Properties m_41503_(int durability) { this.durability = durability; return this; }
    }
}
