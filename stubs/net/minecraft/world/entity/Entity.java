// Stand-in for Minecraft's Entity: a 0.6 x 1.8 body in a level, which it joins when made.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    public final Level f_19853_;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public boolean alive = true;

    public Entity(Level level, double x, double y, double z) {
        f_19853_ = level;
        m_6021_(x, y, z);
        // An entity joins a level on construction here, whereas in Minecraft it enters only when
        // added, for example by addFreshEntity.
        level.entities.add(this);
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public boolean m_6084_() { return alive; }
    public UUID m_20148_() { return uuid; }

    public AABB m_20191_() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public double m_20280_(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public void m_6021_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public record BlockPos(int x, int y, int z) {
    }
}
