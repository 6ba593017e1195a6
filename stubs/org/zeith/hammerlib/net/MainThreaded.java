// Stand-in for HammerLib's org.zeith.hammerlib.net.MainThreaded.
package org.zeith.hammerlib.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MainThreaded {
}
