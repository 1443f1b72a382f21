package syrebex.item;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/*
 * 	Right-click ( & target): make standing dogs attack that mob (even if far away).
 * 	Shift-right-click: snap them off targets and back to the player (and reset target states).
*/
public class GoldenboneItem extends Item {

    /**
     * This is 60 ticks, which at 20 ticks per second is the 3 seconds noted. Failed attempts use a
     * shorter 20-tick cooldown instead.
     */
    private static final int COOLDOWN_TICKS = 20 * 3; // 3s cooldown
    /**
     * This is the horizontal half-width of the search box. Vertically it always reaches 16 blocks
     * each way (see findOwnedStandingWolves).
     */
    private static final double CALL_RADIUS = 96.0;
    /**
     * Larger than CALL_RADIUS, so a marked mob may be farther from the player than any wolf that
     * gets called.
     */
    private static final double TARGET_RADIUS = 128.0; // how far to search for a mob to mark

    /**
     * Stack size is 1 and durability is 200. The tooltip's "200 uses" must match the m_41503_
     * value.
     */
    public GoldenboneItem() {
        super(new Item.Properties()
                .m_41491_(CreativeModeTab.f_40756_)
                .m_41487_(1)                        // NOT stackable
                .m_41497_(Rarity.UNCOMMON)
                .m_41503_(200)                      // durability
        );
    }

    @Override
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, world, list, flag);
        list.add(Component.m_237113_("Right-click: command your standing Doggos to attack a mob (even far away)."));
        list.add(Component.m_237113_("Shift + Right-click: recall your standing Doggos to you and reset targets."));
        list.add(Component.m_237113_("Only affects YOUR Doggos that are following (not sitting)."));
        list.add(Component.m_237113_("Has a short cooldown. 200 uses."));
    }

    /* Right-click in air: attacks NEAREST hostile near you. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Checked before anything else on both sides. The warning sound plays only when f_46443_
        // is false, and m_19100_ is returned without spending durability.
        if (player.m_36335_().m_41519_(this)) {
            if (!level.f_46443_) {
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12490_, SoundSource.PLAYERS, 0.4F, 0.7F);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.f_46443_) {
            // The cast assumes that a level with f_46443_ false is a ServerLevel; otherwise it
            // throws.
            ServerLevel serverLevel = (ServerLevel) level;

            // Shift-right-click: recall
            if (player.m_6144_()) {
                boolean didSomething = recallDogs(serverLevel, player);

                // The cooldown applies even when no wolf responded. Durability is spent only when
                // at least one did.
                player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

                if (didSomething) {
                    damageOne(player, stack, hand);
                }

                return InteractionResultHolder.m_19090_(stack);
            }

            // Right-click in air: find nearest target mob and command attack
            Mob target = findNearestTargetMob(serverLevel, player, TARGET_RADIUS);
            // Null means no Mob matched within TARGET_RADIUS. That falls through to the short
            // 20-tick failure cooldown below.
            if (target != null) {
                boolean didSomething = callDogsToAttack(serverLevel, player, target);

                player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

                if (didSomething) {
                    damageOne(player, stack, hand);
                }

                return InteractionResultHolder.m_19090_(stack);
            }

            // No target found
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12209_, SoundSource.PLAYERS, 0.5F, 0.6F);
            player.m_5661_(Component.m_237113_("No enemy found nearby."), true);
            player.m_36335_().m_41524_(this, 20);
            return InteractionResultHolder.m_19100_(stack);
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /* Right-click a mob: that mob becomes the attack target. Shift-right-click: recall. */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Where f_46443_ is set, this reports SUCCESS at once. Cooldown, commands and durability
        // are handled only on the other side.
        if (player.f_19853_.f_46443_)
            return InteractionResult.SUCCESS;

        if (player.m_36335_().m_41519_(this)) {
            player.f_19853_.m_5594_(null, player.m_20183_(), SoundEvents.f_12490_, SoundSource.PLAYERS, 0.4F, 0.7F);
            return InteractionResult.FAIL;
        }

        ServerLevel serverLevel = (ServerLevel) player.f_19853_;

        // Shift-right-click on anything = recall
        if (player.m_6144_()) {
            boolean didSomething = recallDogs(serverLevel, player);

            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

            if (didSomething) {
                damageOne(player, stack, hand);
            }

            return InteractionResult.SUCCESS;
        }

        // Right-click target: command attack that target (even if far away)
        if (target instanceof Mob mob) {
            // Safety: don't allow attacking tamed wolves by mistake
            if (mob instanceof Wolf wolf && wolf.m_21824_()) {
                // Any wolf passing m_21824_ is refused whoever owns it, with the 20-tick failure
                // cooldown.
                player.m_5661_(Component.m_237113_("You can\u2019t mark a tamed wolf as a target."), true);
                serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12209_, SoundSource.PLAYERS, 0.5F, 0.6F);
                player.m_36335_().m_41524_(this, 20);
                return InteractionResult.FAIL;
            }

            boolean didSomething = callDogsToAttack(serverLevel, player, mob);

            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

            if (didSomething) {
                damageOne(player, stack, hand);
            }

            return InteractionResult.SUCCESS;
        }

        // Right-click something that isn't a Mob (e.g., player/armorstand) → ignore with feedback.
        player.m_5661_(Component.m_237113_("That is not a valid target."), true);
        serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12209_, SoundSource.PLAYERS, 0.5F, 0.6F);
        player.m_36335_().m_41524_(this, 20);
        return InteractionResult.FAIL;
    }

    private static void damageOne(Player player, ItemStack stack, InteractionHand hand) {
        // Removes one point of durability. The callback is given the hand holding the stack.
        stack.m_41622_(1, player, user -> user.m_21190_(hand));
    }

    /** Command nearby STANDING (not sitting) owned wolves to attack a specific mob. */
    private static boolean callDogsToAttack(ServerLevel serverLevel, Player player, Mob target) {
        List<Wolf> wolves = findOwnedStandingWolves(serverLevel, player, CALL_RADIUS);

        if (wolves.isEmpty()) {
            player.m_5661_(Component.m_237113_("No standing Doggos found nearby."), true);
            serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12209_, SoundSource.PLAYERS, 0.5F, 0.6F);
            return false;
        }

        // count can stay 0 with a non-empty list if every wolf fails m_6084_. The sounds and
        // message still play, but the false result spares durability.
        int count = 0;
        for (Wolf wolf : wolves) {
            if (!wolf.m_6084_())
                continue;

            wolf.m_21839_(false);     // ensure not sitting
            wolf.m_6710_(target);     // attack command

            // Nudge pathing (helps if the dog was lazy)
            wolf.m_21573_().m_5624_(target, 1.8D);

            count++;
        }

        // Feedback
        serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_11850_, SoundSource.PLAYERS, 0.25F, 1.6F);
        serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12423_, SoundSource.PLAYERS, 0.9F, 1.1F);

        player.m_5661_(Component.m_237113_("Doggos attacking! (" + count + ")"), true);
        return count > 0;
    }

    /** Recall nearby STANDING (not sitting) owned wolves back to player and clear their target. */
    private static boolean recallDogs(ServerLevel serverLevel, Player player) {
        List<Wolf> wolves = findOwnedStandingWolves(serverLevel, player, CALL_RADIUS);

        if (wolves.isEmpty()) {
            player.m_5661_(Component.m_237113_("No standing Doggos found nearby."), true);
            serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12209_, SoundSource.PLAYERS, 0.5F, 0.6F);
            return false;
        }

        int count = 0;
        for (Wolf wolf : wolves) {
            if (!wolf.m_6084_())
                continue;

            // Clear target so they stop trying to kill the last thing
            wolf.m_6710_(null);

            // Pull them toward the player (pathfinder). Teleport if too far.
            wolf.m_21573_().m_5624_(player, 1.9D);

            // If they are REALLY far, snap to player.
            if (wolf.m_20280_(player) > (40.0D * 40.0D)) {
                // The threshold is 40 squared (1600), so the jump happens only beyond 40 blocks.
                // The path set above is issued first regardless.
                wolf.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            }

            count++;
        }

        serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_11898_, SoundSource.PLAYERS, 0.7F, 1.2F);
        serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12625_, SoundSource.PLAYERS, 0.6F, 1.5F);

        player.m_5661_(Component.m_237113_("Doggos recalled! (" + count + ")"), true);
        return count > 0;
    }

    /** Finds tamed wolves owned by player, that are NOT sitting. */
    private static List<Wolf> findOwnedStandingWolves(ServerLevel serverLevel, Player player, double radius) {
        // The player's bounding box is grown by radius on x and z and by 16 on y. It spans about 2
        // * radius plus the player's width horizontally, and 32 plus its height vertically.
        AABB box = player.m_20191_().m_82377_(radius, 16.0D, radius);
        UUID ownerId = player.m_20148_();

        return serverLevel.m_6443_(Wolf.class, box, wolf -> {
            if (wolf == null || !wolf.m_6084_())
                return false;

            // Must be tamed
            if (!wolf.m_21824_())
                return false;

            // Must be YOUR dog
            UUID wOwner = wolf.m_21805_();
            // Wolves with no owner id are rejected before the comparison.
            if (wOwner == null || !wOwner.equals(ownerId))
                return false;

            // Must NOT be sitting
            if (wolf.m_21827_())
                return false;

            return true;
        });
    }

    /** Finds nearest hostile-ish Mob (either hostile type OR currently targeting the player). */
    private static Mob findNearestTargetMob(ServerLevel serverLevel, Player player, double radius) {
        AABB box = player.m_20191_().m_82377_(radius, 16.0D, radius);

        // Tamed wolves that match this filter are dropped in the loop below, not here.
        List<Mob> mobs = serverLevel.m_6443_(Mob.class, box, mob -> {
            if (mob == null || !mob.m_6084_())
                return false;

            // Hostile type OR currently aiming at YOU.
            boolean hostile = (mob instanceof Enemy);
            boolean targetingPlayer = (mob.m_5448_() == player);

            return hostile || targetingPlayer;
        });

        Mob best = null;
        // Starting at Double.MAX_VALUE lets the first mob win, and an empty list returns null. The
        // strict < keeps the earlier mob on ties.
        double bestDist = Double.MAX_VALUE;

        for (Mob m : mobs) {
            // Safety: never target tamed wolves by accident
            if (m instanceof Wolf w && w.m_21824_())
                continue;

            double d = m.m_20280_(player);
            if (d < bestDist) {
                bestDist = d;
                best = m;
            }
        }

        return best;
    }
}
