/*
 * Server-side Forge hooks: adds trades at levels 1 to 5 for the CAR_MASTER profession and, before
 * the server starts, injects garage structures into five vanilla village house pools. Injection
 * resolves the template pool and processor list registries through the server's m_206579_ access,
 * builds one rigid single-piece element per call, and writes it into both the pool's flat element
 * list and its weighted entry list, since the pool keeps these in two separate fields.
 */
package com.selroren.carmod;

import com.mojang.datafixers.util.Pair;
import com.selroren.carmod.init.STCarItems;
import com.selroren.carmod.init.STCarVillagerProfessions;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.zeith.hammerlib.util.mcf.Resources;

@Mod.EventBusSubscriber(modid = STDrive.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class STCarEvents {
    /**
     * Every garage piece is built with the processor list holder this key resolves to, named empty
     * in the mod namespace.
     */
    public static final ResourceKey<StructureProcessorList> EMPTY_PROCESSOR_LIST = ResourceKey.m_135785_(
            Registries.f_257011_,
            STDrive.location("empty"));

    @SubscribeEvent
    public static void villagerTradesEvent(VillagerTradesEvent event) {
        // Any other profession returns early, so its trade table is left untouched.
        if(event.getType() != STCarVillagerProfessions.CAR_MASTER.get())
            return;

        Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = event.getTrades();
        // Levels 1 to 5 must already have a list in the map; get on a missing level returns null
        // and the addAll call would then throw.
        trades.get(1).addAll(List.of(
                new VillagerTrades.EmeraldForItems(Items.f_42413_, 15, 16, 2),
                new VillagerTrades.ItemsForEmeralds(Items.f_42416_, 1, 3, 12, 1),
                new VillagerTrades.ItemsForEmeralds(Items.f_151052_, 1, 1, 12, 1),
                new VillagerTrades.ItemsForEmeralds(Items.f_42417_, 1, 2, 12, 1)
        ));
        trades.get(2).addAll(List.of(
                new VillagerTrades.EmeraldForItems(Items.f_42416_, 4, 12, 10),
                new VillagerTrades.EmeraldForItems(Items.f_151052_, 2, 12, 10),
                new VillagerTrades.EmeraldForItems(Items.f_42417_, 3, 12, 10)
        ));
        trades.get(3).addAll(List.of(
                new VillagerTrades.ItemsForEmeralds(STCarItems.FUEL_CANISTER.get().m_7968_(), 10, 1, 10, 12, 0.25f)
        ));
        trades.get(4).addAll(List.of(
                new VillagerTrades.ItemsForEmeralds(STCarItems.REPAIR_KIT.get().m_7968_(), 24, 1, 10, 12, 0.25f)
        ));
        // The arguments follow vanilla's ItemsForEmeralds stack constructor (emerald cost, count,
        // max uses, villager xp, price multiplier), so the keys cost 48 emeralds for one, with a
        // single use before restock.
        trades.get(5).addAll(List.of(
                new VillagerTrades.ItemsForEmeralds(STCarItems.APOCALYPSE_CAR_KEYS.get().m_7968_(), 48, 1, 1, 12, 0.25f)
        ));
    }

    @SubscribeEvent
    public static void serverAboutToStart(final ServerAboutToStartEvent event) {
        // Each call adds the piece 120 times to the flat list, so each biome's house pool gains
        // 120 copies, and a missing pool id throws and stops the remaining calls.
        addBuildingToPool(event, EMPTY_PROCESSOR_LIST, STDrive.MODID + ":garageplains", 120, Resources.location("village/plains/houses"));
        addBuildingToPool(event, EMPTY_PROCESSOR_LIST, STDrive.MODID + ":garagesavanna", 120, Resources.location("village/savanna/houses"));
        addBuildingToPool(event, EMPTY_PROCESSOR_LIST, STDrive.MODID + ":garagesnow", 120, Resources.location("village/snowy/houses"));
        addBuildingToPool(event, EMPTY_PROCESSOR_LIST, STDrive.MODID + ":garagetaiga", 120, Resources.location("village/taiga/houses"));
        addBuildingToPool(event, EMPTY_PROCESSOR_LIST, STDrive.MODID + ":garagedesert", 120, Resources.location("village/desert/houses"));
    }

    /**
     * Looks up both registries from the server on each call, then delegates to the private
     * overload with the pool id moved ahead of the processor key.
     */
    public static void addBuildingToPool(final ServerAboutToStartEvent event, final ResourceKey<StructureProcessorList> processorListResourceKey, final String nbtLocation, final int weight, final ResourceLocation pool) {
        final MinecraftServer server = event.getServer();

        final Registry<StructureTemplatePool> templatePools = server.m_206579_().m_175515_(Registries.f_256948_);
        final Registry<StructureProcessorList> structureProcessorLists = server.m_206579_().m_175515_(Registries.f_257011_);

        addBuildingToPool(templatePools, structureProcessorLists, pool, processorListResourceKey, nbtLocation, weight);
    }

    /**
     * Adds the given structure piece to a template pool, both to the weighted template list and the raw entries.
     */
    private static void addBuildingToPool(final Registry<StructureTemplatePool> templatePoolRegistry, final Registry<StructureProcessorList> processorsRegistry, final ResourceLocation poolLocation, final ResourceKey<StructureProcessorList> processorListKey, final String nbtLocation, final int weight) {
        // A missing pool is reported by throwing with the id in the message rather than skipping
        // that village type.
        final StructureTemplatePool pool = templatePoolRegistry.m_6612_(poolLocation).orElse(null);
        final Holder.Reference<StructureProcessorList> reference = processorsRegistry.m_246971_(processorListKey);

        if (pool == null) {
            throw new RuntimeException("Pool not found: " + poolLocation);
        }

        // nbtLocation is used as the structure template id, and the RIGID projection keeps the
        // piece in its template shape rather than matching terrain.
        SinglePoolElement piece = SinglePoolElement.m_210531_(nbtLocation, reference).apply(StructureTemplatePool.Projection.RIGID);

        // f_210560_ encodes weight as frequency, so a weight of 120 adds 120 references to the
        // same piece object.
        for (int i = 0; i < weight; i++) {
            pool.f_210560_.add(piece);
        }

        // f_210559_ is copied into a new ArrayList before the Pair is added, which works whether
        // or not the stored list accepts additions, and the copy then replaces the field.
        List<Pair<StructurePoolElement, Integer>> listOfPieceEntries = new ArrayList<>(pool.f_210559_);
        listOfPieceEntries.add(new Pair<>(piece, weight));
        pool.f_210559_ = listOfPieceEntries;
    }
}
