/*
 * Holds one shared HitWithCarCriterionTrigger, created when this class first loads.
 */
package com.selroren.carmod.init;

import com.selroren.carmod.content.HitWithCarCriterionTrigger;

public class STDriveCriterionTriggers {

    public static final HitWithCarCriterionTrigger HIT_WITH_CAR = new HitWithCarCriterionTrigger();
}
