/*
 * Three damage states of a car: BROKEN, DAMAGED and INTACT.
 */
package com.selroren.carmod.content.entities.car;

public enum STCarBrokenState {
    BROKEN,
    DAMAGED,
    INTACT
}
