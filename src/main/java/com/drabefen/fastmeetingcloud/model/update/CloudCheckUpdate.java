/*
 * Runs the HTTP update check for the cloud server. checkUpdate stores the caller's callback and
 * sends the update request, and httpCallback turns the reply into checkSuccess or checkFail,
 * posted to the main looper. Each posted result reads mCallBack only when it runs, so a
 * cancelCheckUpdate that nulls the field first drops that result.
 */
package com.drabefen.fastmeetingcloud.model.update;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateCenterModel;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateResultDto;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.log.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class CloudCheckUpdate extends BaseCheckUpdate {
	public static final String TAG = "CloudCheckUpdate";

	@Override
	public void checkUpdate(CheckUpdateManager.CheckUpdateCallBack mCallBack) {
		// Must be set before the request goes out, because the HTTP callbacks read this field when
		// their posted result runs.
		super.mCallBack = mCallBack;

		AnalysisRequest analysisRequest = new AnalysisRequest();

		UpdateRequestDto updateRequestDto = UpdateCenterModel.getInstance().getUpdateRequestDto(null);

		analysisRequest.getUpdateRequest(httpCallback, updateRequestDto);
	}

	@Override
	public void cancelCheckUpdate() {
		// checkCanceled is called synchronously on the caller's thread, and only while
		// isCheckFinished is false.
		if (mCallBack != null && !isCheckFinished) {
			mCallBack.checkCanceled();
		}

		mCallBack = null;
	}

	public HttpCallback httpCallback = new HttpCallback() {

		@Override
		public void success(Call httpRequest, Response response) {
			String jsonData = null;
			try {
				// If reading fails, jsonData stays null, Gson returns null for it, and the
				// isHasNewVersion call below throws into the catch block.
				jsonData = response.body().string();
			} catch (IOException e) {
				Logger.error(TAG, "catch exception");
			}
			try {
				Gson gson = new Gson();
				final UpdateResultDto updateResultDto = gson.fromJson(jsonData, UpdateResultDto.class);

				if (updateResultDto.isHasNewVersion()) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if (mCallBack != null) {
								mCallBack.checkSuccess(createUpdateResponse(updateResultDto));
							}
						}
					});
				} else {
					new Handler(Looper.getMainLooper()).post(() -> {
						if (mCallBack != null) {
							mCallBack.checkFail(CheckUpdateManager.CheckUpdateState.LOCAL_VERSION_LATEST);
						}
					});
				}
			} catch (Exception e) {
				// Read, parse and null failures all end here and are reported as
				// LOCAL_VERSION_LATEST, the same state as an up-to-date reply.
				Logger.info(TAG, e.getMessage());

				new Handler(Looper.getMainLooper()).post(() -> {
					if (mCallBack != null) {
						mCallBack.checkFail(CheckUpdateManager.CheckUpdateState.LOCAL_VERSION_LATEST);
					}
				});
			}
		}

		@Override
		public void fail(Call httpRequest, int errorCode) {
			// Transport failures are the only case reported as CHECK_UPDATE_FAIL here, and
			// errorCode is not passed on.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (mCallBack != null) {
						mCallBack.checkFail(CheckUpdateManager.CheckUpdateState.CHECK_UPDATE_FAIL);
					}
				}
			});
		}
	};

	/**
	 * 生成更新的响应
	 *
	 * @param updateResultDto
	 * @return
	 */
	private UpdateResponse createUpdateResponse(UpdateResultDto updateResultDto) {
		// Copies the DTO fields one to one, with the update URL becoming downloadUrl.
		UpdateResponse updateResponse = new UpdateResponse();
		updateResponse.desc = updateResultDto.getDesc();
		updateResponse.downloadUrl = updateResultDto.getUpdateUrl();
		updateResponse.newVersion = updateResultDto.getNewVersion();
		updateResponse.optionalUpdate = updateResultDto.isOptionalUpdate();
		updateResponse.title = updateResultDto.getTitle();

		return updateResponse;
	}
}
