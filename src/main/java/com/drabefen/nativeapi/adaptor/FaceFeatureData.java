/*
 * Result of a face feature lookup: a result code, two face IDs, and person details with an image
 * file. Equality and hashing use only localFaceId and faceId. Two results for the same ID pair
 * therefore match even if their names or result codes differ, which lets them serve as set or map
 * keys.
 */
package com.drabefen.nativeapi.adaptor;

import java.util.Objects;

public final class FaceFeatureData
{
    /**
     * 成功
     */
    public static final int RESULT_OK = 0;
    
    /**
     * 结果
     * {@link FaceFeatureData#RESULT_OK} 为成功，其他值 为失败
     */
    public int result;
    
    public int localFaceId;
    
    public int faceId;
    
    public String userName;
    
    public String departName;
    
    public String positionName;
    
    public String imageFile;

    public int getLocalFaceId() {
        return localFaceId;
    }

    public int getFaceId() {
        return faceId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDepartName() {
        return departName;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getImageFile() {
        return imageFile;
    }

    public int getResult() {
        return result;
    }
    /**
     * Checks identity first, then compares the two IDs of another FaceFeatureData. Any other
     * object, null included, goes to Object.equals, which returns false here because identity has
     * already failed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if  (o instanceof FaceFeatureData) {
            FaceFeatureData data = (FaceFeatureData) o;
            return (this.localFaceId == data.localFaceId) && (this.faceId == data.faceId);
        } else {
            return super.equals(o);
        }
    }
    
    @Override
    public int hashCode() {
        // Objects.hash over the same two IDs keeps hashCode consistent with equals.
        return Objects.hash(this.localFaceId, this.faceId);
    }

    @Override
    public String toString() {
        return new StringBuilder("FaceFeatureData{").append(
                "result=").append(result).append(
                ", localFaceId=").append(localFaceId).append(
                ", faceId=").append(faceId).append(
                ", userName='").append(userName).append('\'').append(
                ", departName='").append(departName).append('\'').append(
                ", positionName='").append(positionName).append('\'').append(
                ", imageFile='").append(imageFile).append('\'').append(
                '}').toString();
    }
}
