package app.transform;

import m.f.a.d_2;

/**
 * Stateless singleton whose a returns its argument unchanged, so null maps to null.
 */
public final class IdentityTransformer implements d_2 {

    public static final IdentityTransformer instance = new IdentityTransformer();

    private IdentityTransformer() {
    }

    @Override
    public final String a(String key) {
        return key;
    }
}
