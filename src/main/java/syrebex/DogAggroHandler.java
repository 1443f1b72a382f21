/*
 * Keeps tamed wolves from targeting or damaging players and other tamed wolves by listening to
 * Forge entity events. The mod-bus setup handler creates the outer class, and the nested class on
 * the Forge bus handles target changes, attacks and hurts. Each handler first returns early on a
 * null event, entity or level, or when the level's side flag is set. It then passes the target or
 * victim to isForbiddenDogTarget, and on a match clears the wolf's target and either nulls the new
 * target or cancels the damage.
 */
package syrebex;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/*
	Only affects tamed wolves.
	Prevents tamed dogs from targeting or hurting players and other tamed Doggos.
*/
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DogAggroHandler {

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        // The instance is not stored, and the class holds no instance state.
        new DogAggroHandler();
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
    private static class ForgeBusEvents {

        @SubscribeEvent
        public static void serverLoad(ServerStartingEvent event) {
        }

        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void clientLoad(FMLClientSetupEvent event) {
        }

        @SubscribeEvent
        public static void onLivingChangeTarget(LivingChangeTargetEvent event) {

            // Basic null / side safety first.
            if (event == null)
                return;
            // The level is read again in the next check, so a null level has to stop here first.
            if (event.getEntity() == null || event.getEntity().f_19853_ == null)
                return;
            if (event.getEntity().f_19853_.f_46443_)
                return;

            // Only the entity whose target is changing is checked, so a non-wolf, such as a zombie
            // targeting a player, is left alone.
            if (!(event.getEntity() instanceof Wolf wolf))
                return;

            // Only tamed wolves need this protection.
            if (!wolf.m_21824_())
                return;

            Entity newTarget = event.getNewTarget();

            // Don't allow a forbidden entity to be the target at all.
            if (isForbiddenDogTarget(newTarget)) {
                event.setNewTarget(null);
                // Also clear any existing target just in case this fired for some other reason.
                wolf.m_6710_(null);
            }
        }

        /**
         * Cancels an attack before damage is applied when the source's entity is a tamed wolf and
         * the victim is forbidden.
         */
        @SubscribeEvent
        public static void onLivingAttack(LivingAttackEvent event) {
            if (event == null)
                return;
            if (event.getEntity() == null || event.getEntity().f_19853_ == null)
                return;
            if (event.getEntity().f_19853_.f_46443_)
                return;

            // A null source gives a null attacker, and instanceof is false for null, so the next
            // check also covers that case.
            Entity attacker = (event.getSource() != null) ? event.getSource().m_7639_() : null;
            if (!(attacker instanceof Wolf wolf))
                return;

            if (!wolf.m_21824_())
                return;

            Entity victim = event.getEntity();
            if (isForbiddenDogTarget(victim)) {
                event.setCanceled(true);
                // Canceling blocks only this hit; clearing the target also drops the wolf's hold
                // on the victim.
                wolf.m_6710_(null);
            }
        }

        /**
         * Applies the same rule as onLivingAttack at the hurt stage, a second check for any damage
         * that gets this far.
         */
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            if (event == null)
                return;
            if (event.getEntity() == null || event.getEntity().f_19853_ == null)
                return;
            if (event.getEntity().f_19853_.f_46443_)
                return;

            Entity attacker = (event.getSource() != null) ? event.getSource().m_7639_() : null;
            if (!(attacker instanceof Wolf wolf))
                return;

            if (!wolf.m_21824_())
                return;

            Entity victim = event.getEntity();
            if (isForbiddenDogTarget(victim)) {
                event.setCanceled(true);
                wolf.m_6710_(null);
            }
        }

        /**
         * Central rule: what targets are illegal for tamed wolves?
         * Players and other tamed wolves.
         */
        private static boolean isForbiddenDogTarget(Entity target) {
            // A null target means the wolf is dropping its target, which is always allowed.
            if (target == null)
                return false;

            // Protect players (includes modded player-like characters who are Player anyway).
            if (target instanceof Player) {
                return true;
            }

            // Protect other tamed wolves.
            if (target instanceof Wolf otherWolf && otherWolf.m_21824_()) {
                // The owner is not compared, so a tamed wolf of another player is still protected,
                // while an untamed wolf returns false.
                return true;
            }

            return false;
        }
    }
}
