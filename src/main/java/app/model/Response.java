package app.model;

import json.JsonKey;

import java.io.Serializable;

/**
 * Top-level reply; int fields default to 0 when their keys are missing.
 */
public final class Response implements Serializable {

	@JsonKey("data")
	private Data data;

	/**
	 * historyTime and message are read only by toString; no getters expose them.
	 */
	@JsonKey("historyTime")
	private String historyTime;

	/**
	 * remainingRequest is a string while totalRequest is an int; compare after parsing.
	 */
	@JsonKey("remainingRequest")
	private String remainingRequest;

	@JsonKey("aiModel")
	private String aiModel;

	@JsonKey("message")
	private String message;

	@JsonKey("status")
	private int status;

	@JsonKey("totalRequest")
	private int totalRequest;

	@JsonKey("enableFunction")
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

	public final String getRemainingRequest() {
		return remainingRequest;
		}

	public final int getStatus() {
		return status;
		}

	public final int getTotalRequest() {
		return totalRequest;
		}

	/**
	 * enableFunction is left out of this text.
	 */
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
