/*
 * Carries the acceptance thresholds for a captured face and renders a per-item report that
 * compares a FaceInformation against them. Each check prefixes its line with 异常 when the value
 * falls outside the threshold, but every line is written either way, so a non-null input always
 * produces all six items. Eye distance is tested only against eyesMinDistance, and eyesMaxDistance
 * appears in the text only.
 */
package hik.common.ebg.facedetect.data.bean;

import app.util2.TextUtils2;

public class FacePreset {
	// 特征点置信度(范围0--1.0)
	public float landmask = 0.8f;
	// 可见性评分（范围0--1.0）
	public float visibleScroe = 0.2f;
	// 活体置信度（范围0--1.0）
	public float live = 0.0f;
	// 平面外左右偏转角 （范围-90--90）
	public float poseYawLeft = -30f;
	/**
	 * Yaw passes when it lies within poseYawLeft to poseYawRight. The comparisons are strict, so
	 * exactly -30 or 30 still passes.
	 */
	public float poseYawRight = 30f;
	// 平面外上下俯仰角（范围-90--90）
	public float posePitchTop = 25f;
	/**
	 * Pitch passes when it lies within posePitchBottom to posePitchTop, with top as the positive
	 * bound; the ends themselves pass.
	 */
	public float posePitchBottom = -25f;
	// 两眼间距
	public float eyesMinDistance = 120f;
	/**
	 * This bound is not compared anywhere in this class; it is only printed in the report.
	 */
	public float eyesMaxDistance = Float.MAX_VALUE;

	// 1：1比对相似度
	public float oneVsOneConfidence = 0.9f;

	/**
	 * Resets the thresholds to their defaults, except that live becomes 0.8 where the field starts
	 * at 0.0, and eyesMaxDistance is left unchanged.
	 */
	public void setDefault() {
		landmask = 0.8f;
		visibleScroe = 0.2f;
		live = 0.8f;
		poseYawLeft = -30f;
		poseYawRight = 30f;
		posePitchTop = 25f;
		posePitchBottom = -25f;
		eyesMinDistance = 120f;
		oneVsOneConfidence = 0.9f;
	}

	@Override
	public String toString() {
		return TextUtils2.toBuilder("FacePreset{landmask=").append(landmask).append(", visibleScroe=").append(visibleScroe).append(", live=").append(live).append(", poseYawLeft=").append(poseYawLeft).append(", poseYawRight=").append(poseYawRight).append(", posePitchTop=").append(posePitchTop).append(", posePitchBottom=").append(posePitchBottom).append(", eyesMinDistance=").append(eyesMinDistance).append(", eyesMaxDistance=").append(eyesMaxDistance).append('}').toString();
	}

	/**
	 * A null input yields one fixed message and runs no checks. Otherwise the lower bounds use
	 * strict <, so a value equal to its threshold passes; for example, landmark confidence 0.8
	 * against landmask 0.8 is not marked.
	 */
	public String toString(FaceInformation mFaceInformation) {

		final StringBuilder builder = new StringBuilder();

		if (mFaceInformation == null) {
			builder.append("照片不符合规范\\n请重新采集");
			return builder.toString();
		}
		builder.append("\n");

		float landmark_confidence = mFaceInformation.getLandmarkConfidence();
		if (landmark_confidence < landmask) {
			builder.append("异常：");
		}

		builder.append(TextUtils2.toBuilder("特征点置信度：范围0~1.0, 需>").append(landmask).append("，当前=").append(landmark_confidence).append("\n").toString());

		//可见性评分
		float visible_score = mFaceInformation.getVisibleScore();
		if (visible_score < visibleScroe) {
			builder.append("异常：");
		}
		builder.append(TextUtils2.toBuilder("可见性评分：范围0~1.0, 需>").append(visibleScroe).append("，当前=").append(visible_score).append("\n").toString());

		//活体置信度
		float liveConfig = mFaceInformation.getLifeConfig();
		if (liveConfig < live) {
			builder.append("异常：");
		}
		builder.append(TextUtils2.toBuilder("活体置信度：范围0~1.0, 需>").append(live).append("，当前=").append(liveConfig).append("\n").toString());

		//平面外上下俯仰角
		float pose_pitch = mFaceInformation.getPosePitch();
		if (pose_pitch > posePitchTop || pose_pitch < posePitchBottom) {
			builder.append("异常：");
		}
		builder.append(TextUtils2.toBuilder("平面外上下俯仰角，人脸朝上为正，范围-90~90, ").append(posePitchTop).append("<需<").append(posePitchBottom).append("，当前=").append(pose_pitch).append("\n").toString());

		//平面外左右偏转角
		float pose_yaw = mFaceInformation.getPoseYaw();
		if (pose_yaw > poseYawRight || pose_yaw < poseYawLeft) {
			builder.append("异常：");
		}
		builder.append(TextUtils2.toBuilder("平面外左右偏转角，人脸朝左为正，范围-90~90， ").append(poseYawRight).append("<需<").append(poseYawLeft).append("，当前=").append(pose_yaw).append("\n").toString());


		float eysDis = mFaceInformation.getEyeDistance();
		if (eysDis < eyesMinDistance) {
			builder.append("异常：");
		}
		builder.append(TextUtils2.toBuilder("两眼间距：").append(eyesMinDistance).append("<需<").append(eyesMaxDistance).append("，当前=").append(eysDis).append("\n").toString());

		return builder.toString();
	}
}
