/*
 * Holds one face's measurements in a flat form that FacePreset.toString(FaceInformation) checks
 * against its thresholds. The static from method fills it by copying landmark confidence, pitch,
 * yaw, visibility and eye distance out of a parsed FaceResultQualityInfo, and it marks one face.
 * That path leaves liveness confidence and the face rectangle at zero, so they can only be filled
 * through their setters or the public fields.
 */
package hik.common.ebg.facedetect.data.bean;

import androidx.annotation.Keep;

import app.util2.TextUtils2;

import hik.common.ebg.facedetect.data.result.FaceResultQualityInfo;

@Keep
public class FaceInformation {

	// 检测到的人脸个数
	public int faceNumber;

	// 特征点置信度
	public float landmarkConfidence;

	// 俯仰角
	public float posePitch;

	// 水平旋转角
	public float poseYaw;

	// 可见性评估
	public float visibleScore;

	// 活体置信度
	public float lifeConfig;

	// 两眼间距
	public float eyeDistance;

	// 人脸外接矩形左上x坐标
	public float faceRectLeftTopPointX;

	// 人脸外接矩形左上y坐标
	public float faceRectLeftTopPointY;

	// 人脸外接矩形宽度
	public float faceRectWidth;

	// 人脸外接矩形高度
	public float faceRectHeight;

	/**
	 * Builds an instance from a quality result. A null input gives an instance with every field at
	 * zero, including faceNumber 0. Under default thresholds, FacePreset.toString then marks the
	 * landmark, visibility and eye distance lines as abnormal (0 < 0.8, 0 < 0.2, 0 < 120).
	 */
	public static FaceInformation from(final FaceResultQualityInfo qualityInfo) {
		final FaceInformation faceInformation = new FaceInformation();

		if (qualityInfo == null) {
			return faceInformation;
		}

		// A non-null quality record stands for a single face, so the count is fixed at 1 and is
		// not read from the record.
		faceInformation.setFaceNumber(1);

		faceInformation.setLandmarkConfidence(qualityInfo.landmarkConfidence);
		faceInformation.setPosePitch(qualityInfo.posePitch);
		faceInformation.setPoseYaw(qualityInfo.poseYaw);
		faceInformation.setVisibleScore(qualityInfo.visibleScore);

		// lifeConfig and the rectangle fields are not copied, so they stay 0. With FacePreset.live
		// at its initial 0.0 the liveness line passes (0 < 0 is false), but after setDefault sets
		// live to 0.8 the line is marked abnormal.
		faceInformation.setEyeDistance(qualityInfo.eyeDistance);
		return faceInformation;
	}

	public float getEyeDistance() {
		return eyeDistance;
	}

	public int getFaceNumber() {
		return faceNumber;
	}

	public float getFaceRectHeight() {
		return faceRectHeight;
	}

	public float getFaceRectLeftTopPointX() {
		return faceRectLeftTopPointX;
	}

	public float getFaceRectLeftTopPointY() {
		return faceRectLeftTopPointY;
	}

	public float getFaceRectWidth() {
		return faceRectWidth;
	}

	public float getLandmarkConfidence() {
		return landmarkConfidence;
	}

	public float getLifeConfig() {
		return lifeConfig;
	}

	public float getPosePitch() {
		return posePitch;
	}

	public float getPoseYaw() {
		return poseYaw;
	}

	public float getVisibleScore() {
		return visibleScore;
	}

	public void setEyeDistance(final float eyeDistance) {
		this.eyeDistance = eyeDistance;
	}

	public void setFaceNumber(final int faceNumber) {
		this.faceNumber = faceNumber;
	}

	public void setFaceRectHeight(final float faceRectHeight) {
		this.faceRectHeight = faceRectHeight;
	}

	public void setFaceRectLeftTopPointX(final float faceRectLeftTopPointX) {
		this.faceRectLeftTopPointX = faceRectLeftTopPointX;
	}

	public void setFaceRectLeftTopPointY(final float faceRectLeftTopPointY) {
		this.faceRectLeftTopPointY = faceRectLeftTopPointY;
	}

	public void setFaceRectWidth(final float faceRectWidth) {
		this.faceRectWidth = faceRectWidth;
	}

	public void setLandmarkConfidence(final float landmarkConfidence) {
		this.landmarkConfidence = landmarkConfidence;
	}

	public void setLifeConfig(final float lifeConfig) {
		this.lifeConfig = lifeConfig;
	}

	public void setPosePitch(final float posePitch) {
		this.posePitch = posePitch;
	}

	public void setPoseYaw(final float poseYaw) {
		this.poseYaw = poseYaw;
	}

	public void setVisibleScore(final float visibleScore) {
		this.visibleScore = visibleScore;
	}

	@Override
	public String toString() {
		return TextUtils2.toBuilder("FaceInformation{faceNumber=").append(faceNumber).append(", landmarkConfidence=").append(landmarkConfidence).append(", " +
				"posePitch=").append(posePitch).append(", poseYaw=").append(poseYaw).append(", visibleScore=").append(visibleScore).append(", lifeConfig=")
				.append(lifeConfig).append(", eyeDistance=").append(eyeDistance).append(", faceRectLeftTopPointX=").append(faceRectLeftTopPointX).append(", " +
						"faceRectLeftTopPointY=").append(faceRectLeftTopPointY).append(", faceRectWidth=").append(faceRectWidth).append(", " +
						"faceRectHeight=").append(faceRectHeight).append('}').toString();
	}
}
