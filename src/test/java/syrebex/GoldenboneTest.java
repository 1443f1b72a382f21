/*
 * JUnit tests of the goldenbone item, run against the stub game. Each test instance gets a fresh
 * server level and a player holding one stack of the item in the main hand. The mod is loaded by
 * the first ModLoader.load call in the JVM. Each test then places wolves, zombies and players and
 * checks the results, return values, targets, messages, cooldowns and stack damage. Helpers build
 * wolves (tamed when given an owner), read the player's messages, count a cooldown down tick by
 * tick, and post attack and hurt events. The Forge bus and its registered handlers are static, so
 * every test shares them.
 */
package syrebex;

import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import syrebex.item.GoldenboneItem;

class GoldenboneTest {
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    /**
     * Field initializers run in order, so item must come before stack, which is built from it.
     * ModLoader.load does its work only on the first call, so every instance gets the same
     * registered item.
     */
    final Item item = load();
    final ServerLevel level = new ServerLevel();
    final Player player = new Player(level, 0, 0, 0);
    final ItemStack stack = new ItemStack(item);

    static Item load() {
        ModLoader.load();
        return ForgeRegistries.ITEMS.get("syrebex:goldenbone");
    }

    {
        // This block runs after the field initializers, so player and stack already exist here.
        player.hands.put(HAND, stack);
    }

    Wolf wolf(Player owner, double x) {
        Wolf wolf = new Wolf(level, x, 0, 0);
        if (owner != null) {
            wolf.tame(owner);
        }
        return wolf;
    }

    List<String> texts() {
        return player.messages.stream().map(Component::text).toList();
    }

    /**
     * Ticks ticks - 1 times and expects the item to still be cooling, then one more tick must
     * clear it. This proves the cooldown was exactly that long: with 60, one tick is left after 59
     * and none after the 60th.
     */
    void assertCooldown(int ticks) {
        for (int tick = 1; tick < ticks; tick++) {
            player.m_36335_().tick();
        }
        assertTrue(player.m_36335_().m_41519_(item));
        player.m_36335_().tick();
        assertFalse(player.m_36335_().m_41519_(item));
    }

    /**
     * Posts an attack event and then a hurt event from attacker to victim, first aiming the
     * attacker at target before each one. When blocked is true, each event must come back canceled
     * with the attacker's target cleared. Otherwise each event must pass uncanceled and the target
     * stays.
     */
    void assertBlocked(boolean blocked, LivingEntity victim, Wolf attacker, LivingEntity target) {
        DamageSource source = new DamageSource(attacker);
        for (Event event : List.of(new LivingAttackEvent(victim, source), new LivingHurtEvent(victim, source))) {
            attacker.m_6710_(target);
            assertEquals(blocked, MinecraftForge.EVENT_BUS.post(event));
            assertSame(blocked ? null : target, attacker.m_5448_());
        }
    }

    @Test
    void loadRegistersTheGoldenbone() {
        assertInstanceOf(GoldenboneItem.class, item);
        assertEquals(1, item.properties.maxStackSize);
        assertEquals(200, item.properties.durability);
        List<Component> tooltip = new ArrayList<>();
        item.m_7373_(stack, level, tooltip, null);
        assertEquals(4, tooltip.size());
    }

    @Test
    void rightClickInAirSendsStandingWolvesAtNearestThreatThenCoolsDown() {
        Player other = new Player(level, 9, 0, 9);
        Wolf mine = wolf(player, 3), sitting = wolf(player, -3), others = wolf(other, 4), far = wolf(player, 97);
        sitting.m_21839_(true);
        // Turned and wild stand closer than aiming, at 1 and 2 against 8. Wild targets nobody, and
        // turned aims at the player but is then tamed by other. The test expects mine to pick
        // aiming, ahead of the zombie at 20.
        Wolf aiming = wolf(null, 8), turned = wolf(null, 1), wild = wolf(null, 2);
        aiming.m_6710_(player);
        turned.m_6710_(player);
        turned.tame(other);
        new Zombie(level, 20, 0, 0);
        assertEquals(SUCCESS, item.m_7203_(level, player, HAND).result());
        assertSame(aiming, mine.m_5448_());
        assertSame(aiming, mine.m_21573_().heading);
        // Sitting, other's wolf, the wolf at 97 and wild must all stay idle.
        for (Wolf wolf : List.of(sitting, others, far, wild)) {
            assertNull(wolf.m_5448_());
        }
        // Clearing mine's target shows that the two calls below, made during the cooldown, send
        // nobody.
        mine.m_6710_(null);
        assertEquals(FAIL, item.m_7203_(level, player, HAND).result());
        assertEquals(FAIL, item.m_6880_(stack, player, aiming, HAND));
        assertNull(mine.m_5448_());
        // Only the first click leaves a message and a point of damage. Its 60-tick cooldown is
        // still untouched by the refused calls.
        assertEquals(List.of("Doggos attacking! (1)"), texts());
        assertEquals(1, stack.damage);
        assertCooldown(60);
    }

    @Test
    void rightClickOnMobSendsWolvesAtItAndRefusesTamedWolvesAndNonMobs() {
        Wolf mine = wolf(player, 3);
        // The zombie is 120 blocks off, yet a direct click on it succeeds.
        Zombie zombie = new Zombie(level, 120, 0, 0);
        assertEquals(SUCCESS, item.m_6880_(stack, player, zombie, HAND));
        assertCooldown(60);
        // Refusing a tamed wolf or another player costs a 20-tick cooldown and one message, but no
        // damage. Mine stays on the zombie.
        for (LivingEntity refused : List.of(mine, new Player(level, 5, 0, 0))) {
            assertEquals(FAIL, item.m_6880_(stack, player, refused, HAND));
            assertCooldown(20);
        }
        assertSame(zombie, mine.m_5448_());
        assertEquals(List.of("Doggos attacking! (1)", "You can\u2019t mark a tamed wolf as a target.",
                "That is not a valid target."), texts());
        assertEquals(1, stack.damage);
    }

    @Test
    void shiftRightClickRecallsWolvesInAirAndOnAnEntity() {
        Wolf near = wolf(player, 39), far = wolf(player, 41);
        Zombie zombie = new Zombie(level, 50, 0, 0);
        player.shift = true;
        for (boolean onEntity : new boolean[] {false, true}) {
            near.m_6710_(zombie);
            far.m_6710_(zombie);
            // Far is moved back to x 41 each round because the recall moves it. Near at 39 keeps
            // its place and walks toward the player, while far ends at x 0. The line between
            // walking and teleporting therefore lies between 39 and 41 blocks.
            far.m_6021_(41, 0, 0);
            assertEquals(SUCCESS, onEntity ? item.m_6880_(stack, player, zombie, HAND)
                    : item.m_7203_(level, player, HAND).result());
            assertNull(near.m_5448_());
            assertNull(far.m_5448_());
            assertSame(player, near.m_21573_().heading);
            assertEquals(39, near.m_20185_());
            assertEquals(0, far.m_20185_());
            assertCooldown(60);
        }
        // Each round recalls both wolves and costs one point of damage.
        assertEquals(List.of("Doggos recalled! (2)", "Doggos recalled! (2)"), texts());
        assertEquals(2, stack.damage);
    }

    @Test
    void tamedWolvesNeverTargetOrHurtPlayersOrTamedWolves() {
        Wolf tamed = wolf(player, 1), otherTamed = wolf(player, 2), wild = wolf(null, 3);
        Zombie zombie = new Zombie(level, 4, 0, 0);
        // A tamed wolf may not target its owner or a fellow tamed wolf. Its attack and hurt events
        // on them are canceled, with the target cleared.
        for (LivingEntity forbidden : List.of(player, otherTamed)) {
            tamed.m_6710_(forbidden);
            assertNull(tamed.m_5448_());
            assertBlocked(true, forbidden, tamed, zombie);
        }
        for (LivingEntity allowed : List.of(wild, zombie)) {
            tamed.m_6710_(allowed);
            assertSame(allowed, tamed.m_5448_());
        }
        // A wild wolf keeps its aim at the player and its events pass. A tamed wolf's events
        // against a zombie pass too.
        wild.m_6710_(player);
        assertSame(player, wild.m_5448_());
        assertBlocked(false, player, wild, zombie);
        assertBlocked(false, zombie, tamed, zombie);
    }

    @Test
    void noEnemyInReachOrNoStandingWolfSpendsNoUse() {
        Wolf mine = wolf(player, 3);
        // At 129 blocks the zombie is out of reach, so the click fails with a 20-tick cooldown.
        // Next, the only wolf sits and a zombie stands 5 blocks away: this costs the full 60
        // ticks. Neither call costs damage.
        new Zombie(level, 129, 0, 0);
        assertEquals(FAIL, item.m_7203_(level, player, HAND).result());
        assertCooldown(20);
        mine.m_21839_(true);
        new Zombie(level, 5, 0, 0);
        item.m_7203_(level, player, HAND);
        assertCooldown(60);
        assertEquals(List.of("No enemy found nearby.", "No standing Doggos found nearby."), texts());
        assertEquals(0, stack.damage);
    }

    @Test
    void clientSideCommandsNothingAndHandlersLeaveItsEventsAlone() {
        // On a client level both uses report SUCCESS, but no wolf is sent, no cooldown starts and
        // no damage is taken. The handlers also leave client-side events uncanceled, even a tamed
        // wolf attacking its owner.
        Level client = new Level(true);
        Player viewer = new Player(client, 0, 0, 0);
        viewer.hands.put(HAND, stack);
        Wolf tamed = new Wolf(client, 3, 0, 0);
        tamed.tame(viewer);
        Zombie zombie = new Zombie(client, 5, 0, 0);
        assertEquals(SUCCESS, item.m_7203_(client, viewer, HAND).result());
        assertEquals(SUCCESS, item.m_6880_(stack, viewer, zombie, HAND));
        assertNull(tamed.m_5448_());
        assertFalse(viewer.m_36335_().m_41519_(item));
        assertEquals(0, stack.damage);
        assertBlocked(false, viewer, tamed, viewer);
    }

    @Test
    void useThatReachesDurabilityBreaksTheStack() {
        wolf(player, 3);
        new Zombie(level, 5, 0, 0);
        player.hands.put(InteractionHand.OFF_HAND, stack);
        // Damage 199 plus this use reaches the durability of 200. The stack's count drops to 0,
        // and the break callback records the off hand that used it.
        stack.damage = 199;
        item.m_7203_(level, player, InteractionHand.OFF_HAND);
        assertEquals(0, stack.count);
        assertEquals(InteractionHand.OFF_HAND, player.brokenHand);
    }
}
