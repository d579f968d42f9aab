package app.transform;

import org.zeroturnaround.zip.NameMapper;

/**
 * Stateless singleton whose map returns its argument unchanged, so null maps to null.
 */
public final class IdentityTransformer implements NameMapper {

    public static final IdentityTransformer instance = new IdentityTransformer();

    private IdentityTransformer() {
    }

    @Override
    public final String map(String key) {
        return key;
    }
}
