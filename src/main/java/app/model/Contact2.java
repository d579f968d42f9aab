/*
 * Contact entity identified by userId: getId, equals and hashCode all use userId alone, so two
 * objects with the same userId act as one key in sets and maps. The type comes from
 * EntityUtil.typeOf.
 */
package app.model;

/**
 * 联系人对象，用来抽象联系人对象
 *
 */
public class Contact2 implements Entity{

    /**
     * 联系人类型
     */
    public int kind;
    public String name;
    public long userId;
    public String nickName;
    public int depId;

    public long getUserId() {
        return userId;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    @Override
    public long getId() {
        return userId;
    }

    @Override
    public void copyFrom(Entity entity) {
        // Casts without checking, so any non-Contact2 argument throws ClassCastException; only
        // kind is copied.
        Contact2 another = (Contact2) entity;
        this.kind = another.kind;
    }

    @Override
    public int getType() {
        return EntityUtil.typeOf(this);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }

        Class<?> clz = obj.getClass();
        // Exact class match, so a subclass never equals a Contact2 even with the same userId.
        if(Contact2.class != clz) {
            return false;
        }

        Contact2 other = (Contact2)obj;
        if(this == obj) {
            return true;
        }else {
            return this.userId == other.userId;
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits, e.g. userId 2^32+2 gives 1 XOR 2 = 3.
        return (int) (userId ^ (userId >>> 32));
    }
}
