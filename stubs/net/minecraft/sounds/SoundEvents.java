// Stand-in for Minecraft's SoundEvents: the sounds that the mod plays, named by field.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12490_ = new SoundEvent("f_12490_");
    public static final SoundEvent f_12209_ = new SoundEvent("f_12209_");
    public static final SoundEvent f_11850_ = new SoundEvent("f_11850_");
    public static final SoundEvent f_12423_ = new SoundEvent("f_12423_");
    public static final SoundEvent f_11898_ = new SoundEvent("f_11898_");
    public static final SoundEvent f_12625_ = new SoundEvent("f_12625_");

    public record SoundEvent(String name) {
    }
}
