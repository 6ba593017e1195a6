/*
 * Shows a two-button prompt under a translated apply_boosty_effects line. The yes button sends a
 * SetApocalypseCarBoostySkins packet to the server through HammerLib's Network and then passes
 * null to m_91152_ on f_96541_. The no button only makes that null call.
 */
package com.selroren.carmod.content.client;

import com.selroren.carmod.packets.SetApocalypseCarBoostySkins;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.zeith.hammerlib.net.Network;

public class BoostyScreen extends Screen {
    public BoostyScreen() {
        super(Component.m_237119_());
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Both buttons get 60 from m_252780_ and positions offset from half of f_96543_: -90 for
        // yes and +30 for no. With f_96543_ of 400, they start at 110 and 230.
        Button yes = Button.m_253074_(Component.m_237115_("stdrive.word.yes"), button -> {
            Network.sendToServer(new SetApocalypseCarBoostySkins());
            this.f_96541_.m_91152_(null);
        }).m_252780_(60).m_252794_(this.f_96543_ / 2 - 90, this.f_96544_ / 2 + 20).m_253136_();
        Button no = Button.m_253074_(Component.m_237115_("stdrive.word.no"), button -> {
            this.f_96541_.m_91152_(null);
        }).m_252780_(60).m_252794_(this.f_96543_ / 2 + 30, this.f_96544_ / 2 + 20).m_253136_();
        this.m_142416_(yes);
        this.m_142416_(no);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mx, int my, float pticks) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mx, my, pticks);
        // The text is drawn after m_280273_ and the super call, at half of f_96543_ and 40 above
        // half of f_96544_, in white 0xFFFFFF.
        graphics.m_280653_(this.f_96547_, Component.m_237115_("stdrive.word.apply_boosty_effects"), this.f_96543_ / 2, this.f_96544_ / 2 - 40, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
