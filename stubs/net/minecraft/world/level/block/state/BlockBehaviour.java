// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public boolean hasCollision() { return properties.hasCollision; }

    public static class Properties {
        boolean hasCollision = true, canOcclude = true, dynamicShape;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * Copies only the four settings this stub has, while Minecraft's copy also carries
         * strength, sound and the other block settings.
         */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties();
            p.hasCollision = block.properties.hasCollision;
            p.canOcclude = block.properties.canOcclude;
            p.dynamicShape = block.properties.dynamicShape;
            p.lightEmission = block.properties.lightEmission;
            return p;
        }

        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        public Properties m_60988_() {
            dynamicShape = true;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }
    }
}
