// Stand-in for Minecraft's Mob: a target, settled through the Forge bus, and a navigation.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public class Mob extends LivingEntity {
    private LivingEntity target;
    private final Navigation navigation = new Navigation();

    public Mob(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public void m_6710_(LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            this.target = event.getNewTarget();
        }
    }

    public LivingEntity m_5448_() { return target; }
    public Navigation m_21573_() { return navigation; }

    public static class Navigation {
        public Entity heading;
        public double speed;

        /**
         * Only records target and speed, whereas Minecraft's version computes a path and returns
         * whether it found one.
         */
        public void m_5624_(Entity entity, double speed) {
            heading = entity;
            this.speed = speed;
        }
    }
}
