/*
 * Wraps another VertexConsumer and forwards every call to it unchanged, except m_6122_, which
 * discards the colour it is given and writes the stored r, g, b and a instead. The stored values
 * are 0 to 1 and are scaled by 255 and truncated, so 0.5 becomes 127. m_7404_ is forwarded as is,
 * so a colour sent through it is not replaced.
 */
package com.selroren.carmod.content.entities.renderers;

import com.mojang.blaze3d.vertex.VertexConsumer;

public class ColoredVertexConsumer implements VertexConsumer {

	public VertexConsumer base;
	public float r;
	public float g;
	public float b;
	public float a;

	public ColoredVertexConsumer(VertexConsumer base, float r, float g, float b, float a) {
		this.base = base;
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	@Override
	public VertexConsumer m_5483_(double x, double y, double z) {
		return base.m_5483_(x, y, z);
	}

	@Override
	public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
		return base.m_6122_((int) (255 * r), (int) (255 * g), (int) (255 * b), (int) (255 * a));
	}

	@Override
	public VertexConsumer m_7421_(float u, float v) {
		return base.m_7421_(u, v);
	}

	@Override
	public VertexConsumer m_7122_(int u, int v) {
		return base.m_7122_(u, v);
	}

	@Override
	public VertexConsumer m_7120_(int u, int v) {
		return base.m_7120_(u, v);
	}

	@Override
	public VertexConsumer m_5601_(float x, float y, float z) {
		return base.m_5601_(x, y, z);
	}

	@Override
	public void m_5752_() {
		base.m_5752_();
	}

	@Override
	public void m_7404_(int red, int green, int blue, int alpha) {
		base.m_7404_(red, green, blue, alpha);
	}

	@Override
	public void m_141991_() {
		base.m_141991_();
	}
}
