// Stand-in for Minecraft 1.20.1 net.minecraft.client.sounds.SoundEngine (active instances and their channels).
package net.minecraft.client.sounds;

import com.mojang.blaze3d.audio.Channel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.world.phys.Vec3;

public class SoundEngine {
    public final Map<SoundInstance, ChannelAccess.ChannelHandle> f_120226_ = new HashMap<>();
    /** Sounds waiting to start, with the ticks left. */
    public final Map<SoundInstance, Integer> delayed = new LinkedHashMap<>();
    /** Every sound that started, in order; and every one asked to stop. */
    public final List<SoundInstance> played = new ArrayList<>();
    public final List<SoundInstance> stopped = new ArrayList<>();

    public void play(SoundInstance sound) {
        played.add(sound);
        ChannelAccess.ChannelHandle handle = new ChannelAccess.ChannelHandle(new Channel());
        handle.channel.m_83654_(new Vec3(sound.m_7772_(), sound.m_7780_(), sound.m_7778_()));
        f_120226_.put(sound, handle);
    }

    public void playDelayed(SoundInstance sound, int ticks) { delayed.put(sound, ticks); }

    public void stop(SoundInstance sound) {
        stopped.add(sound);
        f_120226_.remove(sound);
        delayed.remove(sound);
    }

    public boolean isActive(SoundInstance sound) { return f_120226_.containsKey(sound); }

    /** One client tick: playing non-looping sounds end, due delayed sounds start. */
    public void tick() {
        // Every non-looping sound ends after one tick here; Minecraft keeps it until its channel
        // stops.
        f_120226_.keySet().removeIf(s -> !s.isLooping());
        List<SoundInstance> due = new ArrayList<>();
        for (Iterator<Map.Entry<SoundInstance, Integer>> it = delayed.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<SoundInstance, Integer> e = it.next();
            if (e.getValue() <= 1) { due.add(e.getKey()); it.remove(); } else e.setValue(e.getValue() - 1);
        }
        due.forEach(this::play);
    }
}
