/*
 * Holds the set of donator nicknames that gates donator-only features such as the special car
 * paint. When the server starts, it fetches a JSON array of names over HTTP and adds a fixed list
 * of extra names. It then swaps the whole set in with a single assignment. Lookups compare the
 * string that a player's m_7755_ gives against that set.
 */
package com.selroren.carmod.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.selroren.carmod.STDrive;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.zeith.hammerlib.util.java.net.HttpRequest;
import org.zeith.hammerlib.util.mcf.ModHelper;

@Mod.EventBusSubscriber(modid = "stdrive", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DonatorHandler
{
    /**
     * Starts empty, so every lookup is false until a load succeeds. A failed load leaves whatever
     * set was there before.
     */
    private static Set<String> DONATORS = Set.of();

    @SubscribeEvent
    public static void loadDonators(ServerStartingEvent event)
    {
        STDrive.LOGGER.info("Loading donators...");
        String url = "https://api.donor-list.example/boosters";

        var gson = new Gson();

        try
        {
            var json = HttpRequest.get(url)
                    .userAgent("STDrive " + ModHelper.getModVersion("stdrive"))
                    .connectTimeout(20000)
                    .body();

            // Any element that cannot be read as a string makes getAsString throw. The catch then
            // logs an error and DONATORS keeps its old value.
            JsonArray jsonArray = gson.fromJson(json, JsonArray.class);

            // Copied into an ArrayList because Stream.toList is unmodifiable and the fixed names
            // are added next.
            var strings = new ArrayList<>(jsonArray.asList()
                    .stream()
                    .map(JsonElement::getAsString)
                    .toList());

            // The count logged here leaves out the fixed names added below.
            STDrive.LOGGER.info("Loaded {} donators.", strings.size());

            strings.addAll(List.of(
                    "ExampleUserA",
                    "ExampleUserB",
                    "Dev",
                    "ExampleUserC",
                    "ExampleUserD"
            ));

            // Set.copyOf drops duplicates, such as a fetched name that is also in the fixed list,
            // and throws on null elements.
            DONATORS = Set.copyOf(strings);

            for(var donator : DONATORS)
            {
                STDrive.LOGGER.debug("Donator loaded: {}", donator);
            }
        }
        catch(Exception e)
        {
            STDrive.LOGGER.error("Failed to load donators", e);
        }
    }

    public static boolean isPlayerDonator(ServerPlayer serverPlayer)
    {
        // The match is exact and case-sensitive against the stored strings.
        var nickname = serverPlayer.m_7755_().getString();
        return DONATORS.contains(nickname);
    }
}
