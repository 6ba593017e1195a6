/*
 * Declares the car animation containers, each registered under the name in its RegistryName
 * annotation through the SimplyRegister scan. As interface fields they are static and final, so
 * each is created once when the interface is first loaded.
 */
package com.selroren.carmod.init;

import org.zeith.hammeranims.api.animation.AnimationHolder;
import org.zeith.hammeranims.api.animation.IAnimationContainer;
import org.zeith.hammerlib.annotations.RegistryName;
import org.zeith.hammerlib.annotations.SimplyRegister;

@SimplyRegister
public interface STCarAnimations {
	@RegistryName("car_start")
	IAnimationContainer CAR_START = IAnimationContainer.createNoSuffix();
	
	@RegistryName("car_stop")
	IAnimationContainer CAR_STOP = IAnimationContainer.createNoSuffix();
	
	@RegistryName("car_wheels_variable")
	IAnimationContainer CAR_WHEELS = IAnimationContainer.createNoSuffix();
	
	@RegistryName("car_wheels_rotate")
	IAnimationContainer CAR_WHEELS_ROTATE = IAnimationContainer.createNoSuffix();
	
	/**
	 * Both holders are looked up by name inside the CAR_WHEELS_ROTATE container, which must be
	 * declared above them so it is initialized first.
	 */
	AnimationHolder WHEELS_ROTATE_LEFT = CAR_WHEELS_ROTATE.holder("car_wheels_rotate_left");
	AnimationHolder WHEELS_ROTATE_RIGHT = CAR_WHEELS_ROTATE.holder("car_wheels_rotate_right");
	
	@RegistryName("car_idle")
	IAnimationContainer CAR_IDLE = IAnimationContainer.createNoSuffix();
}
