// Stand-in for HammerLib org.zeith.hammerlib.annotations.RegistryName (id of a @SimplyRegister field).
package org.zeith.hammerlib.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface RegistryName {
    String value();
}
