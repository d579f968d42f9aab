package fingerprint.model;

import java.io.Serializable;

public class FingerprintBean implements Serializable {

    @Override
    public String toString() {
        // Fixed text; the class holds no fields.
        return "FingerprintBean{mDeviceId=0, mFingerId=0, mGroupId=0, mName='null'}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FingerprintBean.class != o.getClass()) return false;
        FingerprintBean that = (FingerprintBean) o;
        // Any two instances of exactly this class are equal.
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The result is always the same constant, matching equals treating all instances as equal.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }
}
