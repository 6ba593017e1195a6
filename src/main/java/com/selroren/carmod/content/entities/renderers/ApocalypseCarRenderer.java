/*
 * Draws the car model in three passes over the same animated geometry, switching texture and
 * render type between passes through three instance flags, then adds neon strips and a leash rope
 * built vertex by vertex. m_7392_ sets the flags before each super call, and the overridden
 * m_5478_ and m_7225_ read them back to pick the texture and render type for that pass. The flags
 * are plain fields on the renderer, not per entity, so they only mean something during one m_7392_
 * call and must be set again before every pass.
 */
package com.selroren.carmod.content.entities.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.selroren.carmod.STDrive;
import com.selroren.carmod.content.entities.car.NeonRod;
import com.selroren.carmod.content.entities.car.STCarEntity;
import com.selroren.carmod.init.STCarModels;
import com.selroren.carmod.util.STCarUtil;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.zeith.hammeranims.api.geometry.model.IPositionalModel;
import org.zeith.hammeranims.core.client.render.entity.BedrockEntityRenderer;

public class ApocalypseCarRenderer extends BedrockEntityRenderer<STCarEntity> {

	/**
	 * Pass selectors read by m_5478_ and m_7225_. In m_7392_ at most one of them is true at a
	 * time.
	 */
	private boolean renderEmissive = false;
	private boolean renderGlass = false;
	private boolean renderBase = false;

	public ApocalypseCarRenderer(EntityRendererProvider.Context pContext){
		super(pContext, STCarModels.APOCALYPSE_CAR, 0.25F);
		this.f_114477_ = 0.0F;
	}

	@Override
	public void m_7392_(@NotNull STCarEntity entity, float pEntityYaw, float pPartialTicks, @NotNull PoseStack matrices, @NotNull MultiBufferSource src, int pPackedLight) {
		this.renderGlass = false;
		this.renderEmissive = false;
		this.renderBase = true;
		super.m_7392_(entity, pEntityYaw, pPartialTicks, matrices, src, pPackedLight);

		this.renderGlass = false;
		this.renderEmissive = false;
		this.renderBase = false;
		final var carPaint = entity.getCarPaint();
		// The lambda wraps every buffer the super call asks for, so any render type used in this
		// pass gets the paint tint; a paint component of 0.5 becomes a vertex colour of 127.
		super.m_7392_(entity, pEntityYaw, pPartialTicks, matrices, renderType -> new ColoredVertexConsumer(src.m_6299_(renderType), carPaint.getR(), carPaint.getG(), carPaint.getB(), 1), pPackedLight);

		this.renderGlass = false;
		this.renderEmissive = true;
		this.renderBase = false;
		super.m_7392_(entity, pEntityYaw, pPartialTicks, matrices, src, pPackedLight);

		// Neon strips are drawn only when a rod is fitted and the car is both on and has its
		// lights on. Each call names a model bone to anchor to, the strip's height and half-width,
		// and two extra rotations in degrees; the back bone gets two strips at different angles.
		final var neonRod = entity.getNeonRod();
		if(neonRod != null){
			if(entity.isTurnedOn() && entity.areLightsOn()){
				ApocalypseCarRenderer.renderNeon(neonRod, entity, pEntityYaw, pPartialTicks, matrices, src, "NeonFront", 0.2f, 1.2f, 45F, 0F);
				ApocalypseCarRenderer.renderNeon(neonRod, entity, pEntityYaw, pPartialTicks, matrices, src, "NeonBack", 0.2f, 0.9f, -60F, 0F);
				ApocalypseCarRenderer.renderNeon(neonRod, entity, pEntityYaw, pPartialTicks, matrices, src, "NeonBack", 0.1f, 0.9f, 0F, 0F);
				ApocalypseCarRenderer.renderNeon(neonRod, entity, pEntityYaw, pPartialTicks, matrices, src, "NeonLeft", 0.275f, 1.2f, -45F, 90F);
				ApocalypseCarRenderer.renderNeon(neonRod, entity, pEntityYaw, pPartialTicks, matrices, src, "NeonRight", 0.275f, 1.2f, 45F, 90F);
			}
		}

		// The entity returned by m_21524_ becomes the far end of the rope, with the car as the
		// near end.
		if(entity.m_21524_() != null){
			renderLeash(entity, pPartialTicks, matrices, src, entity.m_21524_());
		}
	}

	/**
	 * Draws one flat strip attached to a model bone. The left edge takes the start colour and the
	 * right edge the end colour, so a rainbow rod shows a hue gradient across the strip; with
	 * rainbow off both colours equal the rod's RGB and the strip is one solid colour.
	 */
	public static void renderNeon(NeonRod neonRod, STCarEntity entity, float pEntityYaw, float pPartialTicks, @NotNull PoseStack matrices, @NotNull MultiBufferSource src, String bone, float height, float width, float rotationX, float rotationY) {
		float rs = neonRod.getR();
		float re = neonRod.getR();
		float gs = neonRod.getG();
		float ge = neonRod.getG();
		float bs = neonRod.getB();
		float be = neonRod.getB();

		if(neonRod.isRainbow()){
			float hoffs = 30f;
			float timeMod = 0.25f;
			// Dividing by 0.25 advances the hue by 4 degrees per tick. At f_19797_ 100 and partial
			// tick 0.5, time is 402, giving hue 42 at the start edge and 72 at the end edge, 30
			// apart.
			float time = (entity.f_19797_ + pPartialTicks) / timeMod;
			int[] rgb1 = STCarUtil.hsvToRgb(time % 360f, 1f, 1f);
			int[] rgb2 = STCarUtil.hsvToRgb((time + hoffs) % 360f, 1f, 1f);

			// hsvToRgb returns 0..255 ints, scaled here to the 0..1 vertex colour.
			rs = rgb1[0] / 255F;
			gs = rgb1[1] / 255F;
			bs = rgb1[2] / 255F;

			re = rgb2[0] / 255F;
			ge = rgb2[1] / 255F;
			be = rgb2[2] / 255F;
		}

		Matrix4f transform = new Matrix4f();

		IPositionalModel positionalModel = entity.getPositionalModel();
		// applySystem receives this frame's partial tick and animation system before the bone
		// transform is copied into transform, so the strip follows the same pose the model was
		// drawn with.
		positionalModel.applySystem(pPartialTicks, entity.getAnimationSystem());
		positionalModel.applyBoneTransforms(transform, bone);

		// Every rotation below sits between m_85836_ and m_85849_, and the two calls must stay
		// paired. The yaw plus 180 turn comes before the bone matrix, then rotationY about the
		// same axis and rotationX about Axis.f_252495_ in the bone's space.
		matrices.m_85836_();
		VertexConsumer vertex = src.m_6299_(RenderType.m_110502_());
		matrices.m_252781_(Axis.f_252392_.m_252977_(pEntityYaw + 180F));
		matrices.m_252931_(transform);
		matrices.m_252781_(Axis.f_252392_.m_252977_(rotationY));

		matrices.m_252781_(Axis.f_252495_.m_252977_(rotationX));
		Matrix4f mat = matrices.m_85850_().m_252922_();

		// The quad spans x from -width to width and y from 0 to height. The second four vertices
		// repeat the same corners in reverse order, giving a second face with the opposite
		// winding.
		vertex.m_252986_(mat, -width, height, 0F).m_85950_(rs, gs, bs, 1F).m_5752_();
		vertex.m_252986_(mat, width, height, 0F).m_85950_(re, ge, be, 1F).m_5752_();
		vertex.m_252986_(mat, width, 0F, 0F).m_85950_(re, ge, be, 1F).m_5752_();
		vertex.m_252986_(mat, -width, 0F, 0F).m_85950_(rs, gs, bs, 1F).m_5752_();

		vertex.m_252986_(mat, -width, 0F, 0F).m_85950_(rs, gs, bs, 1F).m_5752_();
		vertex.m_252986_(mat, width, 0F, 0F).m_85950_(re, ge, be, 1F).m_5752_();
		vertex.m_252986_(mat, width, height, 0F).m_85950_(re, ge, be, 1F).m_5752_();
		vertex.m_252986_(mat, -width, height, 0F).m_85950_(rs, gs, bs, 1F).m_5752_();

		matrices.m_85849_();
	}

	@Override
	protected float m_6441_(STCarEntity livingEntity) {
		return 0;
	}

	@Override
	protected boolean m_6512_(STCarEntity entity) {
		return false;
	}

	@Override
	@Nullable
	protected RenderType m_7225_(STCarEntity livingEntity, boolean bodyVisible, boolean translucent, boolean glowing) {
		ResourceLocation resourcelocation = this.m_5478_(livingEntity);
		if (translucent) {
			return RenderType.m_110467_(resourcelocation);
		} else if (bodyVisible) {
			if (this.renderEmissive && livingEntity.isTurnedOn() && livingEntity.areLightsOn()) {
				return RenderType.m_110488_(resourcelocation);
			}else if(this.renderGlass){
				return RenderType.m_110470_(resourcelocation);
			}
			return RenderType.m_110458_(resourcelocation);
		} else {
			return glowing ? RenderType.m_110491_(resourcelocation) : null;
		}
	}

	@Override
	public ResourceLocation m_5478_(STCarEntity entity) {
		if(this.renderEmissive){
			return STDrive.location("textures/entity/apocalypse_car/apocalypse_car_emissive.png");
		}else if(this.renderGlass){
			return STDrive.location("textures/entity/apocalypse_car/apocalypse_car_glasses.png");
		}else if(this.renderBase){
			// Trunk fullness picks one of five base textures: exactly 0 gives base, with
			// thresholds at 0.25, 0.5 and 0.75. So 0.1 gives base0, 0.5 gives base2, and 0.75 or
			// more gives base3.
			float storagePercent = entity.getTrunkFullness();
			if(storagePercent == 0){
				return STDrive.location("textures/entity/apocalypse_car/apocalypse_car_base.png");
			} else if(storagePercent < 0.25){
				return STDrive.location("textures/entity/apocalypse_car/apocalypse_car_base0.png");
			} else if(storagePercent < 0.5){
				return STDrive.location("textures/entity/apocalypse_car/apocalypse_car_base1.png");
			} else if(storagePercent < 0.75){
				return STDrive.location("textures/entity/apocalypse_car/apocalypse_car_base2.png");
			} else{
				return STDrive.location("textures/entity/apocalypse_car/apocalypse_car_base3.png");
			}
		}else{
			final var carPaint = entity.getCarPaint();
			// A special paint may supply its own texture for this entity type. A null result falls
			// back to the paintable texture, which the tint then colours.
			final var location = carPaint.getSpecialPaintTexture(entity.m_6095_());
			if(location != null){
				return location;
			}
			return STDrive.location("textures/entity/apocalypse_car/apocalypse_car_paintable.png");
		}
	}

	@Override
	public boolean m_5523_(STCarEntity livingEntity, Frustum camera, double camX, double camY, double camZ) {
		// The m_20191_ box is grown by 4 on x and z and by 1 on y before the frustum test, so the
		// car keeps being drawn while that larger box is in view.
		return camera.m_113029_(livingEntity.m_20191_().m_82377_(4.0D, 1.0D, 4.0D));
	}

	/**
	 * Builds the rope in coordinates relative to its start point. The pose is translated by the
	 * rotated leash offset, and dx, dy and dz run from that start to the leashed entity's m_7398_
	 * point, so segment 0 sits at the car and segment 24 at the other entity.
	 */
	private <E extends Entity> void renderLeash(STCarEntity holder, float partialTick, PoseStack poseStack, MultiBufferSource buffer, E leashed) {
		poseStack.m_85836_();
		Vec3 ropePos = leashed.m_7398_(partialTick);
		// f_20884_ and f_20883_ are blended by the partial tick, turned from degrees to radians
		// and offset by a quarter turn. The leash offset's x and z are then rotated by that angle
		// to place the start point around the car.
		double holderLookAngle = Mth.m_14179_(partialTick, holder.f_20884_, holder.f_20883_) * ((float) Math.PI / 180F) + Math.PI / 2D;
		Vec3 leashOffset = holder.m_245894_(partialTick);
		double offsetX = Math.cos(holderLookAngle) * leashOffset.f_82481_ + Math.sin(holderLookAngle) * leashOffset.f_82479_;
		double offsetZ = Math.sin(holderLookAngle) * leashOffset.f_82481_ - Math.cos(holderLookAngle) * leashOffset.f_82479_;
		double startX = Mth.m_14139_(partialTick, holder.f_19854_, holder.m_20185_()) + offsetX;
		double startY = Mth.m_14139_(partialTick, holder.f_19855_, holder.m_20186_()) + leashOffset.f_82480_;
		double startZ = Mth.m_14139_(partialTick, holder.f_19856_, holder.m_20189_()) + offsetZ;
		poseStack.m_85837_(offsetX, leashOffset.f_82480_, offsetZ);
		float dx = (float) (ropePos.f_82479_ - startX);
		float dy = (float) (ropePos.f_82480_ - startY);
		float dz = (float) (ropePos.f_82481_ - startZ);
		float ropeWidth = 0.025F;
		VertexConsumer consumer = buffer.m_6299_(RenderType.m_110475_());
		Matrix4f pose = poseStack.m_85850_().m_252922_();
		// sideX and sideZ enter the vertices as (-sideX, +sideZ), which is perpendicular to (dx,
		// dz) in the horizontal plane, so the rope gains width sideways to its run.
		float widthScale = Mth.m_264536_(dx * dx + dz * dz) * ropeWidth / 2.0F;
		float sideX = dz * widthScale;
		float sideZ = dx * widthScale;

		BlockPos holderBlockPos = BlockPos.m_274446_(holder.m_20299_(partialTick));
		BlockPos leashedBlockPos = BlockPos.m_274446_(leashed.m_20299_(partialTick));
		// Block light is taken at the car's position and used for both ends, while sky light is
		// blended from the car's block to the leashed entity's block.
		int startBlockLight = this.m_6086_(holder, holderBlockPos);
		int endBlockLight = startBlockLight;
		int startSkyLight = holder.m_9236_().m_45517_(LightLayer.SKY, holderBlockPos);
		int endSkyLight = holder.m_9236_().m_45517_(LightLayer.SKY, leashedBlockPos);

		int segment;
		// Each loop emits 25 vertex pairs, segments 0 to 24 inclusive. The first runs forward with
		// one vertical offset and the second runs backward with the offset swapped, giving two
		// ribbons that cross diagonally along the rope.
		for (segment = 0; segment <= 24; ++segment) {
			addVertexPair(consumer, pose, dx, dy, dz, startBlockLight, endBlockLight, startSkyLight, endSkyLight, ropeWidth, ropeWidth, sideX, sideZ, segment, false);
		}

		for (segment = 24; segment >= 0; --segment) {
			addVertexPair(consumer, pose, dx, dy, dz, startBlockLight, endBlockLight, startSkyLight, endSkyLight, ropeWidth, 0.0F, sideX, sideZ, segment, true);
		}

		poseStack.m_85849_();
	}

	/**
	 * Places one cross-section of the rope at progress segment/24; segment 12, for example, sits
	 * halfway, with light values halfway between both ends. The colour is a fixed brown-grey
	 * scaled by 0.7 on alternating segments: the reverse pass darkens odd segments where the
	 * forward pass darkens even ones.
	 */
	private static void addVertexPair(VertexConsumer consumer, Matrix4f pose, float dx, float dy, float dz, int startBlockLight, int endBlockLight, int startSkyLight, int endSkyLight, float thickness, float yOffset, float sideX, float sideZ, int segment, boolean reverse) {
		float progress = segment / 24.0F;
		int blockLight = (int) Mth.m_14179_(progress, startBlockLight, endBlockLight);
		int skyLight = (int) Mth.m_14179_(progress, startSkyLight, endSkyLight);
		int packedLight = LightTexture.m_109885_(blockLight, skyLight);
		float shade = segment % 2 == (reverse ? 1 : 0) ? 0.7F : 1.0F;
		float red = 0.5F * shade;
		float green = 0.4F * shade;
		float blue = 0.3F * shade;
		float x = dx * progress;
		float y;
		// The sag curve keeps the rope flat at its lower end. With dy 4 and progress 0.5, y is 4 ×
		// 0.25 = 1; with dy -4 it is -4 + 4 × 0.25 = -3. Both cases reach dy at progress 1.
		if (dy > 0.0F) {
			y = dy * progress * progress;
		} else {
			y = dy - dy * (1.0F - progress) * (1.0F - progress);
		}

		float z = dz * progress;
		// With yOffset equal to thickness the two vertices sit at y + thickness and y. With
		// yOffset 0 they swap to y and y + thickness, which is what makes the two ribbons cross.
		consumer.m_252986_(pose, x - sideX, y + yOffset, z + sideZ).m_85950_(red, green, blue, 1.0F).m_85969_(packedLight).m_5752_();
		consumer.m_252986_(pose, x + sideX, y + thickness - yOffset, z - sideZ).m_85950_(red, green, blue, 1.0F).m_85969_(packedLight).m_5752_();
	}
}
