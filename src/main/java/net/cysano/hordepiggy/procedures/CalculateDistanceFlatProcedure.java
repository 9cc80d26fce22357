/*
 * Returns the horizontal straight-line distance, with arguments paired as (x1, x2, z1, z2); for
 * example (0, 3, 0, 4) gives 5.
 */
package net.cysano.hordepiggy.procedures;

public class CalculateDistanceFlatProcedure {
	public static double execute(double x1, double x2, double z1, double z2) {
		double dx = 0;
		double dz = 0;
		dx = x1 - x2;
		dz = z1 - z2;
		return Math.sqrt(Math.pow(dx, 2) + Math.pow(dz, 2));
	}
}
