package fingerprint.json;

import com.google.gson.reflect.TypeToken;

import fingerprint.model.FingerprintBean;

import java.util.List;

/**
 * Captures the generic list type for Gson, which erasure would otherwise lose.
 */
public final class FingerprintListType extends TypeToken<List<FingerprintBean>> {}
