/*
 * Gson-bound holder pairing a JethalalGada block with request plans; both are read through getters
 * only.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Data implements Serializable {

	@SerializedName("jethalalGada")
	private JethalalGada jethalalGada;

	@SerializedName("requestPlans")
	private RequestPlans requestPlans;

	public final JethalalGada getJethalalGada() {
		return jethalalGada;
		}

	public final RequestPlans getRequestPlans() {
		return requestPlans;
		}

	@Override public final String toString() {
		return "Data{" +
				"jethalalGada = '" + jethalalGada + '\'' +
				",requestPlans = '" + requestPlans + '\'' +
				"}";
		}
}
