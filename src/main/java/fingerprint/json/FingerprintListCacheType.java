package fingerprint.json;

import com.google.gson.reflect.TypeToken;

import fingerprint.model.FingerprintBean;

import java.util.List;

/**
 * Same list type as FingerprintListType.
 */
public final class FingerprintListCacheType extends TypeToken<List<FingerprintBean>> {}
