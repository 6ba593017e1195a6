// Stand-in for Minecraft's net.minecraft.client.KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final InputConstants.Key key;

    /**
     * Minecraft's also keeps name and category.
     */
    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) { this.key = new InputConstants.Key(type, keyCode); }

    public InputConstants.Key getKey() { return key; }
}
