// Stand-in host: the vanilla registry entries, attributes, tags and village pools the mod names or the host needs.
package standin;

import java.util.List;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers only a handful of vanilla blocks, items, one sound and four entity types, and default
 * attributes for three of them, where the game registers every vanilla entry. seedVillagePools
 * replaces each of the five village house pools with a single house of weight 2, unlike vanilla's
 * pools, which hold many houses.
 */
public class Vanilla {
    public static final List<String> VILLAGE_TYPES = List.of("plains", "savanna", "snowy", "taiga", "desert");

    static void bootstrap() {
        Registry<Block> blocks = ForgeRegistries.registry(Registries.f_256747_);
        blocks.register(mc("air"), Blocks.f_50016_);
        blocks.register(mc("crafting_table"), Blocks.f_50091_);
        blocks.register(mc("iron_door"), Blocks.f_50075_);
        blocks.register(mc("light"), Blocks.f_152480_);
        blocks.register(mc("stone"), Blocks.STONE);
        blocks.register(mc("oak_leaves"), Blocks.OAK_LEAVES);
        blocks.register(mc("water"), Blocks.WATER);
        blocks.register(mc("lava"), Blocks.LAVA);
        BlockTags.f_13035_.values().add(mc("oak_leaves"));

        Registry<Item> items = ForgeRegistries.registry(Registries.f_256913_);
        items.register(mc("air"), Items.AIR);
        items.register(mc("coal"), Items.f_42413_);
        items.register(mc("iron_ingot"), Items.f_42416_);
        items.register(mc("gold_ingot"), Items.f_42417_);
        items.register(mc("copper_ingot"), Items.f_151052_);
        items.register(mc("lead"), Items.f_42655_);
        items.register(mc("emerald"), Items.EMERALD);
        items.register(mc("bow"), Items.BOW);
        items.register(mc("crossbow"), Items.CROSSBOW);
        items.register(mc("fishing_rod"), Items.FISHING_ROD);

        ForgeRegistries.registry(Registries.f_256840_).register(SoundEvents.f_11664_.m_11660_(), SoundEvents.f_11664_);

        Registry<EntityType<?>> types = ForgeRegistries.registry(Registries.f_256939_);
        types.register(mc("player"), EntityType.PLAYER);
        types.register(mc("item"), EntityType.ITEM);
        types.register(mc("zombie"), EntityType.ZOMBIE);
        types.register(mc("spider"), EntityType.SPIDER);
        DefaultAttributes.SUPPLIERS.put(EntityType.PLAYER, LivingEntity.m_21183_().m_22268_(Attributes.f_22279_, 0.1).m_22266_(ForgeMod.ENTITY_REACH.get()).m_22265_());
        DefaultAttributes.SUPPLIERS.put(EntityType.ZOMBIE, Mob.m_21552_().m_22268_(Attributes.f_22277_, 35.0).m_22268_(Attributes.f_22279_, 0.23).m_22265_());
        DefaultAttributes.SUPPLIERS.put(EntityType.SPIDER, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.3).m_22265_());
    }

    /** The village house pools as a fresh server start finds them: one vanilla house each. */
    static void seedVillagePools() {
        Registry<StructureTemplatePool> pools = ForgeRegistries.registry(Registries.f_256948_);
        for (String type : VILLAGE_TYPES) {
            ResourceLocation id = mc("village/" + type + "/houses");
            StructurePoolElement house = SinglePoolElement.m_210531_("minecraft:village/" + type + "/houses/" + type + "_small_house_1", null).apply(StructureTemplatePool.Projection.RIGID);
            pools.replace(id, new StructureTemplatePool(List.of(Pair.of(house, 2))));
        }
    }

    static ResourceLocation mc(String path) { return new ResourceLocation("minecraft", path); }
}
