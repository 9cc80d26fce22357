package net.cysano.hordepiggy.procedures;

public class CalculateVectorXProcedure {
	/**
	 * The X part of (x, y, z) scaled to length 1. (3, 0, 4) gives 0.6.
	 */
	public static double execute(double x, double y, double z) {
		return x / Math.sqrt(x * x + y * y + z * z);
	}
}
