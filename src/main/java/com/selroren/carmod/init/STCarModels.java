/*
 * Declares one geometry container under the registry name apocalypse_car, for registration driven
 * by the hammerlib annotations.
 */
package com.selroren.carmod.init;

import org.zeith.hammeranims.api.geometry.IGeometryContainer;
import org.zeith.hammerlib.annotations.RegistryName;
import org.zeith.hammerlib.annotations.SimplyRegister;

@SimplyRegister
public interface STCarModels {

    @RegistryName("apocalypse_car")
    IGeometryContainer APOCALYPSE_CAR = IGeometryContainer.create();
}
