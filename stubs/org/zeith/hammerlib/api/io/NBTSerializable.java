// Stand-in for HammerLib org.zeith.hammerlib.api.io.NBTSerializable (field saved by IAutoNBTSerializable; key defaults to the field name).
package org.zeith.hammerlib.api.io;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NBTSerializable {
    String value() default "";
}
