/*
 * Returns the 3D straight-line distance, with arguments paired per axis as (x1, x2, y1, y2, z1,
 * z2); for example (0, 1, 0, 2, 0, 2) gives 3.
 */
package net.cysano.hordepiggy.procedures;

public class CalculateDistanceProcedure {
	public static double execute(double x1, double x2, double y1, double y2, double z1, double z2) {
		double dx = 0;
		double dy = 0;
		double dz = 0;
		dx = x1 - x2;
		dy = y1 - y2;
		dz = z1 - z2;
		return Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2) + Math.pow(dz, 2));
	}
}
