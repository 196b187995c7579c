/*
 * Gson-bound wrapper whose only content is the free plan, null if the JSON lacks a free key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RequestPlans implements Serializable {

	@SerializedName("free")
	private FreePlan free;

	public final FreePlan getFree() {
		return free;
		}

	@Override public final String toString() {
		return "RequestPlans{" +
				"free = '" + free + '\'' +
				"}";
		}
}
