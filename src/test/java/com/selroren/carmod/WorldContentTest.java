/*
 * Checks the world content the mod adds after a boot: the creative tab layout, the car master
 * workstation and trades, the garage pieces in village pools, spray paint in dungeon loot, the
 * garage door block and its client-side timer, and the paint codec. Each test reads registries,
 * level state or loot rolls directly from the Game it boots.
 */
package com.selroren.carmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.selroren.carmod.content.blockentities.GarageDoorTileEntity;
import com.selroren.carmod.content.blocks.GarageDoorBlock;
import com.selroren.carmod.content.entities.car.CarPaint;
import com.selroren.carmod.content.entities.car.SpecialPaint;
import com.selroren.carmod.content.items.SprayPaintItem;
import com.selroren.carmod.init.STCarBlocks;
import com.selroren.carmod.init.STCarCreativeTabs;
import com.selroren.carmod.init.STCarItems;
import com.selroren.carmod.init.STCarPointOfInterests;
import com.selroren.carmod.init.STCarSounds;
import com.selroren.carmod.init.STCarVillagerProfessions;
import com.selroren.carmod.util.STCarCodecs;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Game;

/** Jobs 2, 18, 19, 20, 21 and 26: creative tab, car master, village garages, dungeon paint, garage door, paint codec. */
class WorldContentTest {
    @Test
    void creativeTabListsTheModsItems() {
        Game.boot();
        var tab = STCarCreativeTabs.MAIN_TAB.get();
        List<ItemStack> items = tab.m_260957_();
        // Index 34 holds CarPaint.DEFAULT[13], so the default paints begin at index 21, right
        // after the first 6 + 15 entries; index 4 is the garage door and index 20 a neon rod.
        assertEquals(6 + 15 + CarPaint.DEFAULT.length, items.size());
        assertSame(STCarItems.APOCALYPSE_CAR_KEYS.get(), tab.m_40787_().m_41720_());
        assertEquals("stdrive.word.main_tab", tab.m_40786_().getString());
        assertSame(STCarItems.GARAGE_DOOR.get(), items.get(4).m_41720_());
        assertSame(STCarItems.NEON_ROD_LIGHT_BLUE.get(), items.get(20).m_41720_());
        assertEquals(CarPaint.DEFAULT[13], SprayPaintItem.getCarPaint(items.get(34)));
    }

    @Test
    void carMasterWorksAtTheStationAndTrades() {
        Game game = Game.boot();
        var poi = STCarPointOfInterests.CAR_MASTER_POI.get();
        // The POI must match every state of the station block in order, and the holder wraps the
        // POI with its key so that both job-site predicates can be tested.
        assertEquals(STCarBlocks.CAR_MASTER_STATION.get().m_49965_().m_61056_(), List.copyOf(poi.matchingStates()));
        var profession = STCarVillagerProfessions.CAR_MASTER.get();
        Holder<net.minecraft.world.entity.ai.village.poi.PoiType> holder = new Holder.Reference<>(STCarPointOfInterests.CAR_MASTER_POI.getKey(), poi);
        assertTrue(profession.heldJobSite().test(holder) && profession.acquirableJobSite().test(holder));
        Map<Integer, List<net.minecraft.world.entity.npc.VillagerTrades.ItemListing>> trades = game.villagerTrades(profession);
        // Levels 1 to 5 offer 4, 3, 1, 1 and 1 trades, and the single level 5 trade gives car keys
        // for 48 of the wanted item.
        assertEquals(List.of(4, 3, 1, 1, 1), java.util.stream.IntStream.rangeClosed(1, 5).mapToObj(l -> trades.get(l).size()).toList());
        assertSame(STCarItems.APOCALYPSE_CAR_KEYS.get(), trades.get(5).get(0).gives().m_41720_());
        assertEquals(48, trades.get(5).get(0).wants().m_41613_());
    }

    @Test
    void villageHousePoolsGainTheGarages() {
        Game.boot();
        StructureTemplatePool pool = ForgeRegistries.registry(Registries.f_256948_).get(new ResourceLocation("minecraft", "village/snowy/houses"));
        // The raw list holds 2 + 120 = 122 elements and the weighted list holds two pairs; the
        // second pair is garagesnow with weight 120.
        assertEquals(2 + 120, pool.f_210560_.size());
        assertEquals(2, pool.f_210559_.size());
        SinglePoolElement garage = (SinglePoolElement) pool.f_210559_.get(1).getFirst();
        assertEquals("stdrive:garagesnow", garage.template);
        assertEquals(120, pool.f_210559_.get(1).getSecond());
        // The processor holder is resolved through its registry to stdrive:empty; an unbound
        // holder yields null and fails the assertion.
        assertEquals(STDrive.location("empty"), garage.processors.m_203334_() == null ? null : ForgeRegistries.registry(Registries.f_257011_).getKey(garage.processors.m_203334_()));
    }

    @Test
    void dungeonChestsGetRandomSprayPaints() {
        Game game = Game.boot();
        // Twenty rolls of the simple dungeon table each give one to three cans, all with paint,
        // while the weaponsmith chest rolls empty here.
        for (int i = 0; i < 20; i++) {
            List<ItemStack> loot = game.rollLoot(new ResourceLocation("minecraft", "chests/simple_dungeon"));
            assertTrue(loot.size() >= 1 && loot.size() <= 3);
            assertTrue(loot.stream().allMatch(s -> s.m_150930_(STCarItems.SPRAY_PAINT.get()) && SprayPaintItem.hasPaint(s)));
        }
        assertTrue(game.rollLoot(new ResourceLocation("minecraft", "chests/village/village_weaponsmith")).isEmpty());
    }

    @Test
    void garageDoorFacesThePlayerAndOpensSlowly() {
        Game game = Game.boot();
        BlockPos pos = new BlockPos(0, 0, 3);
        game.give(new ItemStack(STCarItems.GARAGE_DOOR.get()));
        game.placeBlock(pos);
        // Placed at z 3, the door faces NORTH, and using it sets OPENED and plays its sound once
        // on the server.
        assertEquals(Direction.NORTH, game.serverLevel.m_8055_(pos).m_61143_(HorizontalDirectionalBlock.f_54117_));
        game.useBlock(pos);
        assertTrue(game.serverLevel.m_8055_(pos).m_61143_(GarageDoorBlock.OPENED));
        assertEquals(1, Cars.played(game.serverLevel, STCarSounds.GARAGE_DOOR));
        GarageDoorTileEntity door = (GarageDoorTileEntity) game.clientLevel.m_7702_(pos);
        // On the client, openTicker counts up one per tick and stops at 25, so thirty ticks give
        // 25, not 30. After the door is closed it counts down one per tick, from 25 to 22 in three
        // ticks, while the server's copy stays at 0.
        game.tick(10);
        assertEquals(10, door.openTicker);
        game.tick(20);
        assertEquals(25, door.openTicker);
        game.useBlock(pos);
        game.tick(3);
        assertEquals(22, door.openTicker);
        assertEquals(0, ((GarageDoorTileEntity) game.serverLevel.m_7702_(pos)).openTicker);
    }

    @Test
    void paintCodecRoundTripsAndRejectsUnknownSpecialPaints() {
        Game.boot();
        // The codec writes specialPaint as the enum name and reads the same paint back, and an
        // unknown name such as GOLD produces a parse error rather than a default.
        CarPaint paint = new CarPaint(SpecialPaint.APOCALYPSE_CAR_DONATOR, 0.25F, 0.5F, 0.75F);
        JsonObject json = STCarCodecs.CAR_PAINT_CODEC.encodeStart(paint).result().orElseThrow().getAsJsonObject();
        assertEquals("APOCALYPSE_CAR_DONATOR", json.get("specialPaint").getAsString());
        assertEquals(paint, STCarCodecs.CAR_PAINT_CODEC.parse(json).result().orElseThrow());
        json.addProperty("specialPaint", "GOLD");
        assertTrue(STCarCodecs.CAR_PAINT_CODEC.parse(json).error().isPresent());
    }
}
