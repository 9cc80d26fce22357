package net.cysano.hordepiggy.procedures;

public class CalculateVectorYProcedure {
	/**
	 * The Y part of (x, y, z) scaled to length 1. (3, 0, 4) gives 0.
	 */
	public static double execute(double x, double y, double z) {
		return y / Math.sqrt(x * x + y * y + z * z);
	}
}
