/*
 * Draws a garage door as an open-ended box of quads, one block wide and 0.2 deep, in a frame
 * centred on the block and turned to face the block's facing. The box reaches from a moving bottom
 * edge up to a fixed top at y = 3, and the bottom edge rises with an eased form of the tile's open
 * progress. The front, back and side faces shrink as it rises, and their texture v range shrinks
 * with them. A floor quad travels with the bottom edge, while a ceiling quad stays at the top.
 */
package com.selroren.carmod.content.blockentities.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.selroren.carmod.STDrive;
import com.selroren.carmod.content.blockentities.GarageDoorTileEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.phys.Vec3;

public class GarageDoorRenderer implements BlockEntityRenderer<GarageDoorTileEntity> {
    public static final ResourceLocation GARAGE_DOOR_UP = STDrive.location("textures/block/garage_door_up.png");
    public static final ResourceLocation GARAGE_DOOR_MID_1 = STDrive.location("textures/block/garage_door_mid_1.png");
    public static final ResourceLocation GARAGE_DOOR_MID_2 = STDrive.location("textures/block/garage_door_mid_2.png");
    public static final ResourceLocation GARAGE_DOOR_DOWN = STDrive.location("textures/block/garage_door_down.png");

    public static final ResourceLocation GARAGE_DOOR = STDrive.location("textures/block/garage_door.png");
    public static final ResourceLocation GARAGE_DOOR_SIDE = STDrive.location("textures/block/garage_door_side.png");
    public static final ResourceLocation GARAGE_DOOR_FLOOR = STDrive.location("textures/block/garage_door_floor.png");

    /**
     * Nothing from the context is kept, since all textures are static fields.
     */
    public GarageDoorRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(GarageDoorTileEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int lightIn, int packedOverlay) {
        VertexConsumer builder = multiBufferSource.m_6299_(RenderType.m_110497_(GARAGE_DOOR));
        float heightPure = blockEntity.getOpenProgress(partialTick);
        // Clamped because the easing below turns back down for inputs above 1.
        heightPure = Mth.m_14036_(heightPure, 0, 1);
        // Eased opening curve
        heightPure = -(float)Math.pow(heightPure - 1, 2) + 1;

        // Bottom edge height: progress 0.5 eases to 0.75, which gives 2.25; at full progress it
        // reaches 3 and the upright faces close to zero height.
        float floorHeight = heightPure * 3; // Opened y

        Direction direction = blockEntity.m_58900_().m_61143_(HorizontalDirectionalBlock.f_54117_);
        Vec3i vn = direction.m_122436_();
        // Angle from the facing's normal: south (x 0, z 1) gives 0, east (x 1, z 0) gives π/2,
        // north gives π and west gives -π/2.
        float yRot = (float)Math.atan2(vn.m_123341_(), vn.m_123343_());

        poseStack.m_85836_();

        // Moving to the block centre first makes the rotation below pivot there, while y stays at
        // the block bottom.
        poseStack.m_85837_(0.5, 0, 0.5);
        poseStack.m_252781_(Axis.f_252392_.m_252961_(yRot));

        // Front
        builder.m_252986_(poseStack.m_85850_().m_252922_(), -0.5F, floorHeight, -0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, 1).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), -0.5F,3F, -0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, heightPure).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), 0.5F, 3F, -0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, heightPure).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), 0.5F, floorHeight, -0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, 1).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();

        // Back
        builder.m_252986_(poseStack.m_85850_().m_252922_(), 0.5F, floorHeight, 0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, 1).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        // These back-face vertices repeat the front's at z = 0.1 in reverse x order, so the
        // winding runs the opposite way.
        builder.m_252986_(poseStack.m_85850_().m_252922_(), 0.5F,3F, 0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, heightPure).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), -0.5F, 3F, 0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, heightPure).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), -0.5F, floorHeight, 0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, 1).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();

        // Floor
        builder = multiBufferSource.m_6299_(RenderType.m_110497_(GARAGE_DOOR_FLOOR));

        // The floor lies flat at the bottom edge across the full 0.2 depth with the whole floor
        // texture, so it rises with the door.
        builder.m_252986_(poseStack.m_85850_().m_252922_(), -0.5F, floorHeight, -0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, 0).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), 0.5F, floorHeight, -0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, 0).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), 0.5F, floorHeight, 0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, 1).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), -0.5F, floorHeight, 0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, 1).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();

        // Ceil
        builder.m_252986_(poseStack.m_85850_().m_252922_(), -0.5F, 3F, 0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, 1).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        // The ceiling stays at y = 3 and lists its corners in the opposite order to the floor, so
        // it winds the other way.
        builder.m_252986_(poseStack.m_85850_().m_252922_(), 0.5F, 3F, 0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, 1).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), 0.5F, 3F, -0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, 0).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), -0.5F, 3F, -0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, 0).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();

        // Left side
        builder = multiBufferSource.m_6299_(RenderType.m_110497_(GARAGE_DOOR_SIDE));
        // Side faces at x = 0.5 and x = -0.5 use the same v mapping as the front, so their texture
        // shrinks in step.
        builder.m_252986_(poseStack.m_85850_().m_252922_(), 0.5F, floorHeight, -0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, 1).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), 0.5F,3F, -0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, heightPure).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), 0.5F, 3F, 0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, heightPure).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), 0.5F, floorHeight, 0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, 1).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();

        // Right side
        builder.m_252986_(poseStack.m_85850_().m_252922_(), -0.5F, floorHeight, 0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, 1).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        // The right side runs its corners from z = 0.1 to z = -0.1, the reverse of the left side,
        // which mirrors its winding.
        builder.m_252986_(poseStack.m_85850_().m_252922_(), -0.5F,3F, 0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(1, heightPure).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), -0.5F, 3F, -0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, heightPure).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();
        builder.m_252986_(poseStack.m_85850_().m_252922_(), -0.5F, floorHeight, -0.1F).m_85950_(1f, 1f, 1f, 1f).m_7421_(0, 1).m_85969_(lightIn).m_86008_(OverlayTexture.f_118083_).m_5752_();

        // Pops the push made before the translate and rotation.
        poseStack.m_85849_();
    }

    @Override
    public boolean m_5932_(GarageDoorTileEntity blockEntity) {
        return true;
    }

    @Override
    public boolean m_142756_(GarageDoorTileEntity blockEntity, Vec3 camera) {
        return true;
    }
}
