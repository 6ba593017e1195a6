/*
 * Carries no data; on the client it only calls STCarClientHelpers.openBoostyScreen, so write and
 * read keep their inherited behaviour.
 */
package com.selroren.carmod.packets;

import com.selroren.carmod.util.STCarClientHelpers;

import org.zeith.hammerlib.net.IPacket;
import org.zeith.hammerlib.net.MainThreaded;
import org.zeith.hammerlib.net.PacketContext;

@MainThreaded
public class OpenBoostyScreenPacket implements IPacket {

    @Override
    public void clientExecute(PacketContext ctx) {
        STCarClientHelpers.openBoostyScreen();
    }
}
