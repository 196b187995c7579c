/*
 * Plan parameters parsed by Gson, all kept as strings, so callers must convert numbers themselves;
 * a field missing from the JSON stays null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FreePlan implements Serializable {

	@SerializedName("presencePenalty")
	private String presencePenalty;

	@SerializedName("maxTokens")
	private String maxTokens;

	@SerializedName("temperature")
	private String temperature;

	/**
	 * The annotation binds the JSON key promtTokens, so the key spelling here must match what is
	 * sent.
	 */
	@SerializedName("promtTokens")
	private String promtTokens;

	@SerializedName("topP")
	private String topP;

	@SerializedName("frequencyPenalty")
	private String frequencyPenalty;

	public final String getFrequencyPenalty() {
		return frequencyPenalty;
		}

	public final String getMaxTokens() {
		return maxTokens;
		}

	public final String getPresencePenalty() {
		return presencePenalty;
		}

	public final String getTemperature() {
		return temperature;
		}

	public final String getTopP() {
		return topP;
		}

	/**
	 * The output is labelled Free, not FreePlan, and quotes every value, printing null for fields
	 * absent in the JSON.
	 */
	@Override public final String toString() {
		return "Free{" +
				"presencePenalty = '" + presencePenalty + '\'' +
				",maxTokens = '" + maxTokens + '\'' +
				",temperature = '" + temperature + '\'' +
				",promtTokens = '" + promtTokens + '\'' +
				",topP = '" + topP + '\'' +
				",frequencyPenalty = '" + frequencyPenalty + '\'' +
				"}";
		}
}
