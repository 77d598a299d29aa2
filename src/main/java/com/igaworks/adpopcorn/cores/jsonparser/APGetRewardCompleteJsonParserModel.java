package com.igaworks.adpopcorn.cores.jsonparser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the answer to a reward completion request: Result, ResultCode and ResultMsg.
 */
public class APGetRewardCompleteJsonParserModel {

	private final String RESULT = "Result";
	private final String RESULTCODE = "ResultCode";
	private final String MESSAGE = "ResultMsg";

	private String mHttpResponse;
	private boolean mResult;
	private int mResultCode;
	private String mResultMsg;

	/**
	 * Only stores the text; the getters return false, 0 and null until AnalyzeHttpResponse runs.
	 */
	public APGetRewardCompleteJsonParserModel(String HttpResponse) {
		mHttpResponse = HttpResponse;
	}

	/**
	 * A body that is not JSON, or lacks one of the three keys, throws JSONException.
	 */
	public void AnalyzeHttpResponse() throws JSONException {
		JSONObject mjsonobj = new JSONObject(mHttpResponse);
		// Read in this order, so a missing later key throws after the earlier fields are already
		// set.
		mResult = mjsonobj.getBoolean(RESULT);
		mResultCode = mjsonobj.getInt(RESULTCODE);
		mResultMsg = mjsonobj.getString(MESSAGE);
	}

	public boolean GetCompletedRewardResponseResult() {
		return mResult;
	}

	public int GetCompletedRewardResponseResultCode() {
		return mResultCode;
	}

	public String GetCompletedRewardMessage() {
		return mResultMsg;
	}
}
