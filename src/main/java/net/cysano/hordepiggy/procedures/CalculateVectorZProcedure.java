package net.cysano.hordepiggy.procedures;

public class CalculateVectorZProcedure {
	/**
	 * The Z part of (x, y, z) scaled to length 1. (3, 0, 4) gives 0.8.
	 */
	public static double execute(double x, double y, double z) {
		return z / Math.sqrt(x * x + y * y + z * z);
	}
}
