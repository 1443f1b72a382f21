// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public InteractionHand brokenHand;

    public LivingEntity(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /**
     * Only records the hand, where Minecraft plays break effects.
     */
    public void m_21190_(InteractionHand hand) {
        brokenHand = hand;
    }
}
