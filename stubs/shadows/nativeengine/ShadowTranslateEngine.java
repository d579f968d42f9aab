// Stand-in for the native meeting engine's interpretation channels (TranslateEngine): the
// stand-in room has no interpreters; the language each user chose to receive is kept. See
// MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.TranslateInfo;
import com.drabefen.nativeapi.adaptor.TranslateLanguage;
import com.drabefen.nativeapi.interfaces.TranslateEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;

@Implements(value = TranslateEngine.class, isInAndroidSdk = false)
public class ShadowTranslateEngine {

    @SuppressWarnings("unchecked")
    private static Map<Long, String> receiveLanguages() {
        return (Map<Long, String>) MeetingEngine.get().values.computeIfAbsent("receiveLanguages", k -> new java.util.HashMap<Long, String>());
    }

    @Implementation
    protected static boolean isTranslateUser(long userID) {
        return false;
    }

    @Implementation
    protected static TranslateLanguage[] getTranslateLanguageList() {
        return new TranslateLanguage[0];
    }

    @Implementation
    protected static void setReceiveLanguage(long userID, String language) {
        synchronized (MeetingEngine.get()) {
            receiveLanguages().put(userID, language);
        }
    }

    @Implementation
    protected static TranslateInfo getTranslateInfo(long userID) {
        synchronized (MeetingEngine.get()) {
            TranslateInfo info = MeetingEngine.create(TranslateInfo.class);
            info.userId = userID;
            String language = receiveLanguages().get(userID);
            if (language != null) {
                info.dstLanguage.languageCode = language;
            }
            return info;
        }
    }
}
