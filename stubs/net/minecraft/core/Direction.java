// Stand-in for Minecraft 1.20.1 net.minecraft.core.Direction (only the members the mod uses).
package net.minecraft.core;

public enum Direction {
    DOWN(-1, 0, -1, 0), UP(-1, 0, 1, 0), NORTH(2, 0, 0, -1), SOUTH(0, 0, 0, 1), WEST(1, -1, 0, 0), EAST(3, 1, 0, 0);

    private final int data2d;
    private final Vec3i normal;

    Direction(int data2d, int x, int y, int z) { this.data2d = data2d; this.normal = new Vec3i(x, y, z); }

    public Vec3i m_122436_() { return normal; }
    public Direction m_122424_() { return values()[ordinal() ^ 1]; }

    /** from2DDataValue: 0 south, 1 west, 2 north, 3 east. */
    public static Direction m_122407_(int value) {
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[Math.abs(value % 4)];
    }

    /** fromYRot. */
    public static Direction m_122364_(double yaw) { return m_122407_((int) Math.floor(yaw / 90.0 + 0.5) & 3); }
}
