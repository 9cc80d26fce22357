/*
 * Returns the facing's x part from a yaw in degrees, -sin(yaw·π/180); yaw 90 gives -1.
 */
package net.cysano.hordepiggy.procedures;

public class CalculateFlatViewVectorXProcedure {
	public static double execute(double yStart) {
		return Math.sin((yStart) * (-0.017453292519943295));
	}
}
