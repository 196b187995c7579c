/*
 * Top-level reply parsed by Gson: the data tree plus status and request counters. Numeric fields
 * are ints that default to 0 when absent, while remainingRequest is a string that callers must
 * parse.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Response implements Serializable {

	@SerializedName("data")
	private Data data;

	@SerializedName("historyTime")
	private String historyTime;

	@SerializedName("remainingRequest")
	private String remainingRequest;

	@SerializedName("aiModel")
	private String aiModel;

	@SerializedName("message")
	private String message;

	/**
	 * A missing status key leaves 0, which cannot be told apart from a sent 0.
	 */
	@SerializedName("status")
	private int status;

	@SerializedName("totalRequest")
	private int totalRequest;

	@SerializedName("enableFunction")
	private int enableFunction;

	public final String getAiModel() {
		return aiModel;
		}

	public final Data getData() {
		return data;
		}

	public final int getEnableFunction() {
		return enableFunction;
		}

	/**
	 * Kept as text, unlike totalRequest, so comparing the two needs a parse first.
	 */
	public final String getRemainingRequest() {
		return remainingRequest;
		}

	public final int getStatus() {
		return status;
		}

	public final int getTotalRequest() {
		return totalRequest;
		}

	@Override public final String toString() {
		return "Response{" +
				"data = '" + data + '\'' +
				",historyTime = '" + historyTime + '\'' +
				",remainingRequest = '" + remainingRequest + '\'' +
				",aiModel = '" + aiModel + '\'' +
				",message = '" + message + '\'' +
				",status = '" + status + '\'' +
				",totalRequest = '" + totalRequest + '\'' +
				"}";
		}
}
