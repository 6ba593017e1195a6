/*
 * An empty class with no members, so nothing is registered through it.
 */
package com.selroren.carmod.init;

public class STCarDataComponents {
}
