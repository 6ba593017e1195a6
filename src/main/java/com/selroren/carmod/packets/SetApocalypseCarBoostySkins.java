/*
 * Runs on the server for the player who sent it: when that player is in an ApocalypseCar they own
 * and is on the donator list, the car gets the donator special paint with an all-1 tint and a
 * rainbow neon rod.
 */
package com.selroren.carmod.packets;

import com.selroren.carmod.content.entities.car.CarPaint;
import com.selroren.carmod.content.entities.car.SpecialPaint;
import com.selroren.carmod.content.entities.car.instances.ApocalypseCar;
import com.selroren.carmod.init.STCarItems;
import com.selroren.carmod.util.DonatorHandler;

import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.MainThreaded;
import org.zeith.hammerlib.net.PacketContext;

@MainThreaded
public class SetApocalypseCarBoostySkins
        implements IPacket
{
    @Override
    public void serverExecute(PacketContext ctx)
    {
        var player = ctx.getSender();
        var car = player.m_20202_();

        // All three conditions must hold. The packet carries no fields, so the car and the player
        // both come from the sender.
        if(car instanceof ApocalypseCar carEnt &&
                carEnt.checkOwner(player) &&
                DonatorHandler.isPlayerDonator(player)
        )
        {
            carEnt.setCarPaint(new CarPaint(SpecialPaint.APOCALYPSE_CAR_DONATOR, 1f, 1f, 1f));
            carEnt.setNeonRodItem(STCarItems.NEON_ROD_RAINBOW.get().m_7968_());
        }
    }
}
