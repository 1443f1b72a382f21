// Stand-in for Minecraft's Player: hands, shift key, item cooldowns and the messages shown.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    public boolean shift;
    private final Cooldowns cooldowns = new Cooldowns();
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public ItemStack m_21120_(InteractionHand hand) { return hands.get(hand); }
    public boolean m_6144_() { return shift; }
    public Cooldowns m_36335_() { return cooldowns; }
    /**
     * The actionBar flag is ignored here. In Minecraft it shows the message above the hotbar
     * instead of in chat.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    public static class Cooldowns {
        private final Map<Item, Integer> ticksLeft = new HashMap<>();

        public boolean m_41519_(Item item) { return ticksLeft.getOrDefault(item, 0) > 0; }
        public void m_41524_(Item item, int ticks) { ticksLeft.put(item, ticks); }
        public void tick() { ticksLeft.replaceAll((item, left) -> left - 1); }
    }
}
