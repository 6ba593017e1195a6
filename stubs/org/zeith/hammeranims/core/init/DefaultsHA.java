// Stand-in for HammerAnimations org.zeith.hammeranims.core.init.DefaultsHA (the empty animation).
package org.zeith.hammeranims.core.init;

import net.minecraft.resources.ResourceLocation;
import org.zeith.hammeranims.api.animation.IAnimationContainer;

public class DefaultsHA {
    public static final IAnimationContainer NULL_ANIM = IAnimationContainer.createNoSuffix();

    static { NULL_ANIM.setRegistryName(new ResourceLocation("hammeranims", "null")); }
}
