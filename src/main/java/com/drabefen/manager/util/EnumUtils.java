package com.drabefen.manager.util;

/**
 * 枚举操作工具
 */
public class EnumUtils {

    /**
     * 根据索引生成对应的枚举值
     *
     * @param type  枚举类型
     * @param index 枚举项索引
     * @param <T>   与枚举类型相同的泛型
     * @return 泛型索引项的泛型枚举
     */
    public static <T extends Enum<T>> T enumValueOf(Class<T> type, int index) {
        // An index outside 0..values-1 throws ArrayIndexOutOfBoundsException; the index follows
        // declaration order.
        T res;
        T[] enums = type.getEnumConstants();
        res = enums[index];
        return res;
    }

    /**
     * 根据值生成对应的枚举值
     *
     * @param type 枚举类型
     * @param name 枚举项
     * @param <T>  与枚举类型相同的泛型
     * @return 泛型索引项的泛型枚举
     */
    public static <T extends Enum<T>> T enumValueOf(Class<T> type, String name) {
        T res;
        // Throws IllegalArgumentException when no constant has exactly this name.
        res = Enum.valueOf(type, name);
        return res;
    }
}
