/*
 * Holds item tag keys in the mod namespace; SPONSOR_ITEM resolves to stdrive:sponsor_item in the
 * item registry.
 */
package com.selroren.carmod;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class STDriveTags {
    public static final TagKey<Item> SPONSOR_ITEM = tag("sponsor_item");

    private static TagKey<Item> tag(String location) {
        return TagKey.m_203882_(Registries.f_256913_, STDrive.location(location));
    }
}
