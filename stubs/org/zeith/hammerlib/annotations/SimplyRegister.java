// Stand-in for HammerLib org.zeith.hammerlib.annotations.SimplyRegister (marks a holder of registrable fields).
package org.zeith.hammerlib.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SimplyRegister {
    String prefix() default "";
}
