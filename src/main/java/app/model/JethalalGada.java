/*
 * Gson-bound holder of three integer lists named bapuji, tappu and babitaji, read through getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class JethalalGada implements Serializable {

	@SerializedName("bapuji")
	private List<Integer> bapuji;

	@SerializedName("tappu")
	private List<Integer> tappu;

	@SerializedName("babitaji")
	private List<Integer> babitaji;

	/**
	 * Each getter returns the parsed list itself, so changes a caller makes are seen by every
	 * other holder of this object.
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
