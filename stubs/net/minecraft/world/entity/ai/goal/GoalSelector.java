// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector: starts, ticks and stops goals by priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(WrappedGoal::m_26012_));
    }

    public List<WrappedGoal> m_148105_() { return goals; }

    /**
     * Runs every goal whose condition holds, ignoring flags and priority clashes, where Minecraft
     * lets only one goal hold each flag.
     */
    public void m_25373_() {
        for (WrappedGoal g : goals) {
            if (g.running && !g.m_26015_().m_8045_()) {
                g.running = false;
                g.m_26015_().m_8041_();
            } else if (!g.running && g.m_26015_().m_8036_()) {
                g.running = true;
                g.m_26015_().m_8056_();
            }
            if (g.running) g.m_26015_().m_8037_();
        }
    }

    public void m_25355_(Goal.Flag flag) { disabledFlags.add(flag); }

    public void m_25374_(Goal.Flag flag) { disabledFlags.remove(flag); }
}
