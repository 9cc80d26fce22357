/*
 * Always returns false, so the shockwave's hurt check never passes.
 */
package net.cysano.hordepiggy.procedures;

public class ShockwaveEntityIsHurtProcedure {
	public static boolean execute() {
		return false;
	}
}
