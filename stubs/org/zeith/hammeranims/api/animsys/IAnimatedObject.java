// Stand-in for HammerAnimations org.zeith.hammeranims.api.animsys.IAnimatedObject.
package org.zeith.hammeranims.api.animsys;

public interface IAnimatedObject {
    AnimationSystem getAnimationSystem();
}
