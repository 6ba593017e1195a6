// Stand-in for Minecraft 1.20.1 net.minecraft.client.sounds.SoundManager (delegates to its SoundEngine).
package net.minecraft.client.sounds;

import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public final SoundEngine f_120349_ = new SoundEngine();

    public void m_120367_(SoundInstance sound) { f_120349_.play(sound); }
    public void m_120369_(SoundInstance sound, int delay) { f_120349_.playDelayed(sound, delay); }
    public void m_120399_(SoundInstance sound) { f_120349_.stop(sound); }
    public boolean m_120403_(SoundInstance sound) { return f_120349_.isActive(sound); }

    /** Host: one client tick. */
    public void tick() { f_120349_.tick(); }

    /** Host: every sound that started, in order. */
    public List<SoundInstance> played() { return f_120349_.played; }
}
