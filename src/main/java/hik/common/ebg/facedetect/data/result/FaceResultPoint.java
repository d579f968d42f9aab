/*
 * One x/y coordinate pair of floats, filled field by field by the landmark parsers.
 */
package hik.common.ebg.facedetect.data.result;

import app.util2.TextUtils2;

public class FaceResultPoint {

	public float x;
	public float y;

	@Override
	public String toString() {
		final StringBuilder stringBuilder = TextUtils2.toBuilder("{");
		stringBuilder.append(TextUtils2.appendFloatAndFlush(TextUtils2.toBuilder("x:"), x, ", ", stringBuilder, "y:").append(y).toString());
		stringBuilder.append("}");
		return stringBuilder.toString();
	}
}
