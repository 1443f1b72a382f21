// Stand-in for Minecraft's Level: a world holding its entities and the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvents.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Entity.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();

    public Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * Only records the sound, where Minecraft plays it to nearby players.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }
}
