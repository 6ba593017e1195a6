// Stand-in for Forge's net.minecraftforge.client.gui.overlay.ForgeGui.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
