/*
 * Draws a neon rod item as plain coloured boxes rather than a model. A grey cap sits at each end,
 * with a glowing bar between them. The bar's colour comes from the item's NeonRod: a fixed colour
 * is used as-is, while a rainbow rod gets a start and end colour derived from world time that
 * shift every tick. renderCube emits the six faces of one box, blending from the start colour at
 * its low-x end to the end colour at its high-x end. Display context only changes the placement
 * transforms and whether an extra grey bar is drawn.
 */
package com.selroren.carmod.content.items.neon_rod;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.selroren.carmod.content.entities.car.NeonRod;
import com.selroren.carmod.util.STCarUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class NeonRodRenderer extends BlockEntityWithoutLevelRenderer {
	public NeonRodRenderer() {
		// Both arguments come from the running client instance, so this renderer can only be
		// constructed on the client side.
		super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
	}
	
	@Override
	public void m_108829_(ItemStack item, ItemDisplayContext context, PoseStack matrices, MultiBufferSource buffers, int light, int overlay) {
		// Pushed before the item check; the matching pop happens only inside the NeonRodItem
		// branch.
		matrices.m_85836_();
		Item stackItem = item.m_41720_();
		if(stackItem instanceof NeonRodItem neonRodItem) {
			NeonRod neonRod = neonRodItem.getNeonRod();
			
			float red = neonRod.getR();
			float blue = neonRod.getB();
			float green = neonRod.getG();
			
			// End colours start equal to the start colours, so a non-rainbow rod is drawn as one
			// flat colour along its length.
			float redEnd = red;
			float blueEnd = blue;
			float greenEnd = green;
			
			if(neonRod.isRainbow()) {
				// World time is reduced modulo Integer.MAX_VALUE so it fits in an int without
				// overflowing the cast.
				int tick = (int) (Minecraft.m_91087_().f_91073_.m_46467_() % Integer.MAX_VALUE);
				float partialTicks = Minecraft.m_91087_().m_91104_() ? 0 : Minecraft.m_91087_().getPartialTick();
				
				float hoffs = 30;
				float timeMod = 0.25f;
				// Dividing by 0.25 advances the first hsvToRgb argument by 4 per tick. For
				// example, tick 100 with partial 0.5 gives 402, which wraps to 42 below.
				float time = (tick + partialTicks) / timeMod;
				
				int[] startRgb = STCarUtil.hsvToRgb(time % 360, 1, 1);
				// The end value sits 30 ahead of the start, so the two ends of the bar always show
				// different colours that move together. For example, 42 at the start gives 72 at
				// the end.
				int[] endRgb = STCarUtil.hsvToRgb((time + hoffs) % 360, 1, 1);
				
				// The helper's integer channels are divided by 255 to get the 0–1 floats the
				// vertex colour calls take.
				red = startRgb[0] / 255F;
				green = startRgb[1] / 255F;
				blue = startRgb[2] / 255F;
				
				redEnd = endRgb[0] / 255F;
				blueEnd = endRgb[2] / 255F;
				greenEnd = endRgb[1] / 255F;
			}
			
			// Centres the drawing in the unit item space before the context-specific adjustments.
			matrices.m_85837_(0.5, 0.5, 0.5);
			
			// Only the GUI view is shifted, turned 45 degrees about one axis and scaled up 1.8
			// times. The ground view only gets a small x shift, and all other contexts keep the
			// centred placement.
			if(context == ItemDisplayContext.GUI) {
				matrices.m_252880_(-0.15f, -0.3f, 0);
				matrices.m_252781_(Axis.f_252403_.m_252977_(45));
				matrices.m_85841_(1.8f, 1.8f, 1.8f);
			} else if(context == ItemDisplayContext.GROUND) {
				matrices.m_252880_(-0.2f, 0, 0);
			}
			
			VertexConsumer baseVertex = buffers.m_6299_(RenderType.m_285907_());
			float grey = 0.12f;
			
			// The two caps span x -0.1..0 and 0.4..0.5, so they bracket the 0..0.4 glowing bar
			// exactly. Both are 0.1 tall and 0.1 deep, since the radius is 0.05.
			renderCube(matrices, baseVertex, new Vector3f(-0.1f, 0, 0), 0.1f, 0.05f, grey, grey, grey, grey, grey, grey);
			renderCube(matrices, baseVertex, new Vector3f(0.4f, 0, 0), 0.1f, 0.05f, grey, grey, grey, grey, grey, grey);
			
			// In the GUI, a grey bar occupying the same space as the glowing bar is also written
			// to the base buffer.
			if(context == ItemDisplayContext.GUI) {
				renderCube(matrices, baseVertex, new Vector3f(), 0.4f, 0.05f, grey, grey, grey, grey, grey, grey);
			}
			
			// The glowing bar goes to a second buffer from a different render type than the caps,
			// so each uses its own render state.
			VertexConsumer glowVertex = buffers.m_6299_(RenderType.m_110502_());
			
			renderCube(matrices, glowVertex, new Vector3f(), 0.4f, 0.05f, red, green, blue, redEnd, greenEnd, blueEnd);
			
			matrices.m_85849_();
		}
	}
	
	/**
	 * Builds an axis-aligned box from offset.x to offset.x+length, offset.y to offset.y+2·radius,
	 * and offset.z−radius to offset.z+radius. Each face is four vertices in order, matching a
	 * quad-based buffer. Vertices at the low-x end take the start colour and those at the high-x
	 * end take the end colour. Alpha is fixed at 1.
	 */
	private void renderCube(PoseStack matrices, VertexConsumer vertex, Vector3f offset, float length, float radius, float startRed, float startGreen, float startBlue, float endRed, float endGreen, float endBlue) {
		matrices.m_85836_();
		
		// Positions are transformed by the current pose matrix, which already carries the caller's
		// translate, rotate and scale steps.
		Matrix4f mat = matrices.m_85850_().m_252922_();
		
		// Face North
		vertex.m_252986_(mat, offset.x, offset.y + radius * 2, offset.z - radius).m_85950_(startRed, startGreen, startBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x + length, offset.y + radius * 2, offset.z - radius).m_85950_(endRed, endGreen, endBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x + length, offset.y, offset.z - radius).m_85950_(endRed, endGreen, endBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x, offset.y, offset.z - radius).m_85950_(startRed, startGreen, startBlue, 1).m_5752_();
		
		// Face South
		vertex.m_252986_(mat, offset.x, offset.y, offset.z + radius).m_85950_(startRed, startGreen, startBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x + length, offset.y, offset.z + radius).m_85950_(endRed, endGreen, endBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x + length, offset.y + radius * 2, offset.z + radius).m_85950_(endRed, endGreen, endBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x, offset.y + radius * 2, offset.z + radius).m_85950_(startRed, startGreen, startBlue, 1).m_5752_();
		
		// Face Up
		vertex.m_252986_(mat, offset.x, offset.y + radius * 2, offset.z + radius).m_85950_(startRed, startGreen, startBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x + length, offset.y + radius * 2, offset.z + radius).m_85950_(endRed, endGreen, endBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x + length, offset.y + radius * 2, offset.z - radius).m_85950_(endRed, endGreen, endBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x, offset.y + radius * 2, offset.z - radius).m_85950_(startRed, startGreen, startBlue, 1).m_5752_();
		
		// Face Down
		vertex.m_252986_(mat, offset.x, offset.y, offset.z - radius).m_85950_(startRed, startGreen, startBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x + length, offset.y, offset.z - radius).m_85950_(endRed, endGreen, endBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x + length, offset.y, offset.z + radius).m_85950_(endRed, endGreen, endBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x, offset.y, offset.z + radius).m_85950_(startRed, startGreen, startBlue, 1).m_5752_();
		
		// Face West
		vertex.m_252986_(mat, offset.x, offset.y, offset.z + radius).m_85950_(startRed, startGreen, startBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x, offset.y + radius * 2, offset.z + radius).m_85950_(startRed, startGreen, startBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x, offset.y + radius * 2, offset.z - radius).m_85950_(startRed, startGreen, startBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x, offset.y, offset.z - radius).m_85950_(startRed, startGreen, startBlue, 1).m_5752_();
		
		// Face East
		vertex.m_252986_(mat, offset.x + length, offset.y, offset.z - radius).m_85950_(endRed, endGreen, endBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x + length, offset.y + radius * 2, offset.z - radius).m_85950_(endRed, endGreen, endBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x + length, offset.y + radius * 2, offset.z + radius).m_85950_(endRed, endGreen, endBlue, 1).m_5752_();
		vertex.m_252986_(mat, offset.x + length, offset.y, offset.z + radius).m_85950_(endRed, endGreen, endBlue, 1).m_5752_();
		
		matrices.m_85849_();
	}
}
