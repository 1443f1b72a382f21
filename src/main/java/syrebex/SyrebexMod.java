/*
 * Declares the mod with id syrebex and a deferred item register holding a single entry,
 * goldenbone, which GoldenboneItem's constructor builds. Constructing the mod attaches that
 * register to the mod event bus, so Forge registers the item during loading.
 */
package syrebex;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import syrebex.item.GoldenboneItem;

@Mod(SyrebexMod.MODID)
public class SyrebexMod {
    public static final String MODID = "syrebex";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final RegistryObject<Item> GOLDENBONE = ITEMS.register("goldenbone", GoldenboneItem::new);

    public SyrebexMod() {
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
