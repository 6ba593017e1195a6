// Stand-in for HammerAnimations org.zeith.hammeranims.api.tile.IAnimatedEntity.
package org.zeith.hammeranims.api.tile;

import org.zeith.hammeranims.api.animsys.IAnimatedObject;

public interface IAnimatedEntity extends IAnimatedObject {
}
