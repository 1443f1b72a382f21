// Plays the game's part on the stand-in in stubs/: loads the mod, then uses the Goldenbone step by step.
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class GoldenboneExample {
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    /**
     * Shared fixtures: one server level, a player at the origin and three wolves three to four
     * blocks from the player. The stack is created in main, after the mod is loaded.
     */
    static final ServerLevel level = new ServerLevel();
    static final Player player = new Player(level, 0, 64, 0);
    static final List<Wolf> wolves = List.of(new Wolf(level, 3, 64, 0), new Wolf(level, -3, 64, 2), new Wolf(level, 0, 64, 4));
    static ItemStack stack;

    public static void main(String[] args) {
        // Must come before the registry lookup below, which expects the mod's item to be
        // registered by this point.
        ModLoader.load();
        Item item = ForgeRegistries.ITEMS.get("syrebex:goldenbone");
        System.out.println("Loaded syrebex:goldenbone: " + item.getClass().getName());
        stack = new ItemStack(item);
        player.hands.put(HAND, stack);
        wolves.forEach(wolf -> wolf.tame(player));
        // Wolf 2 sits and the zombie 22 blocks off provides a threat. The printed targets then
        // show which wolves each command moved.
        wolves.get(2).m_21839_(true);
        new Zombie(level, 20, 64, 10);

        List<Component> tooltip = new ArrayList<>();
        item.m_7373_(stack, level, tooltip, null);
        show("Tooltip", texts(tooltip));
        show("Right-click in air", item.m_7203_(level, player, HAND).result());
        // Clicking again at once lands inside the cooldown that the previous click started.
        show("The same again, cooling down", item.m_7203_(level, player, HAND).result());
        // Each coolDown lets the last cooldown run out, so the next step starts with the item
        // ready.
        coolDown();
        player.shift = true;
        show("Shift-right-click", item.m_7203_(level, player, HAND).result());
        coolDown();
        player.shift = false;
        show("Right-click on tamed wolf 0", item.m_6880_(stack, player, wolves.get(0), HAND));
        coolDown();
        // Tries to point tamed wolf 0 at its own owner. The printed target shows whether the mod
        // let that change through.
        wolves.get(0).m_6710_(player);
        show("Tamed wolf 0 told to target the player", "done");
        coolDown();
        // Posts wolf 1's attack on the player straight onto the Forge bus. The result is true when
        // a handler canceled it.
        boolean canceled = MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(player, new DamageSource(wolves.get(1))));
        show("Tamed wolf 1 attacks the player", "canceled " + canceled);
    }

    static void coolDown() {
        // Sixty ticks is the longest cooldown GoldenboneTest expects the item to set.
        for (int tick = 0; tick < 60; tick++) {
            player.m_36335_().tick();
        }
    }

    static List<String> texts(List<Component> components) {
        return components.stream().map(Component::text).toList();
    }

    /**
     * Prints the step's return value and the player's messages, then clears the messages so the
     * next step lists only its own. It then prints each wolf's target, with sitting wolves marked,
     * and the stack's damage so far.
     */
    static void show(String step, Object returned) {
        System.out.println("== " + step + ": " + returned + "\n   messages: " + texts(player.messages));
        player.messages.clear();
        List<String> targets = wolves.stream().map(wolf -> (wolf.m_21827_() ? "(sitting) " : "")
                + (wolf.m_5448_() == null ? "nothing" : wolf.m_5448_().getClass().getSimpleName())).toList();
        System.out.println("   wolves' targets: " + targets + "; stack damage " + stack.damage);
    }
}
