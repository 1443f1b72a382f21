// Stand-in for Minecraft's Wolf: a mob that can be tamed by a player and sit.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Wolf extends Mob {
    private boolean tame, sitting;
    private UUID owner;

    public Wolf(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public void tame(Player player) {
        tame = true;
        owner = player.m_20148_();
    }

    public boolean m_21824_() { return tame; }
    public UUID m_21805_() { return owner; }
    public boolean m_21827_() { return sitting; }
    public void m_21839_(boolean sitting) { this.sitting = sitting; }
}
