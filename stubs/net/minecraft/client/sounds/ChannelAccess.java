// Stand-in for Minecraft 1.20.1 net.minecraft.client.sounds.ChannelAccess (a handle runs its tasks at once).
package net.minecraft.client.sounds;

import com.mojang.blaze3d.audio.Channel;
import java.util.function.Consumer;

public class ChannelAccess {
    public static class ChannelHandle {
        public final Channel channel;

        public ChannelHandle(Channel channel) { this.channel = channel; }

        /**
         * Runs the task at once here; Minecraft queues it on the sound thread.
         */
        public void m_120154_(Consumer<Channel> task) { task.accept(channel); }
    }
}
