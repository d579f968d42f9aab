/*
 * Groups two enums of state codes, one for file upload and one for file conversion. Each constant
 * holds an int value equal to its position, from 0 to 4.
 */
package com.drabefen.nativeapi.adaptor;

public class FileConvertInfo {

    public enum UploadState
    {
        UPLOAD_STATE_UNKNOWN(0), UPLOAD_STATE_UPLOADING(1), UPLOAD_STATE_NOT_SERVICE(2), UPLOAD_STATE_NOT_SUPPORT(3), UPLOAD_STATE_OVER_SIZE(4);
        public int value;
        UploadState(int strValue) {
            setValue(strValue);
        }
        private void setValue(int value) {
            this.value = value;
        }
        /**
         * Returns the stored code, which matches ordinal() only while the constants keep their
         * order.
         */
        public int getValue() {
            return value;
        }
    }

    public enum ConvertState
    {
        CONVERT_STATE_WAITNG(0), CONVERT_STATE_CONVERTING(1), CONVERT_STATE_SUCCESS(2), CONVERT_STATE_CANCELED(3), CONVERT_STATE_FAILED(4);
        public int value;
        ConvertState(int strValue) {
            setValue(strValue);
        }
        private void setValue(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

}
