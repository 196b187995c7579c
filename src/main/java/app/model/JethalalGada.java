package app.model;

import json.JsonKey;

import java.io.Serializable;
import java.util.List;

/**
 * Three integer lists keyed by their JSON names; any may be null when absent.
 */
public final class JethalalGada implements Serializable {

	@JsonKey("bapuji")
	private List<Integer> bapuji;

	@JsonKey("tappu")
	private List<Integer> tappu;

	@JsonKey("babitaji")
	private List<Integer> babitaji;

	/**
	 * Returns the stored list itself, so callers' changes affect this object.
	 */
	public final List<Integer> getBabitaji() {
		return babitaji;
		}

	public final List<Integer> getBapuji() {
		return bapuji;
		}

	public final List<Integer> getTappu() {
		return tappu;
		}

	@Override public final String toString() {
		return "JethalalGada{" +
				"bapuji = '" + bapuji + '\'' +
				",tappu = '" + tappu + '\'' +
				",babitaji = '" + babitaji + '\'' +
				"}";
		}
}
