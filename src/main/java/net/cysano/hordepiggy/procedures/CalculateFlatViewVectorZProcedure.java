/*
 * Returns the facing's z part, cos(yaw·π/180); yaw 0 gives 1, and together with the x part it
 * forms a unit vector.
 */
package net.cysano.hordepiggy.procedures;

public class CalculateFlatViewVectorZProcedure {
	public static double execute(double yStart) {
		return Math.cos((yStart) * 0.017453292519943295);
	}
}
