package net.cysano.hordepiggy.procedures;

public class CalculateVectorZProcedure {
	/**
	 * The Z part of (x, y, z) scaled to length 1. (3, 0, 4) gives 0.8. A zero vector, a target
	 * at the shooter's own point, gives 0 rather than NaN.
	 */
	public static double execute(double x, double y, double z) {
		double length = Math.sqrt(x * x + y * y + z * z);
		return length == 0 ? 0 : z / length;
	}
}
