// Stand-in for RongCloud IMLib's MessageTag: names a message content type ("RC:TxtMsg", ...) and
// its storage flag; the in-memory store reads it for Message.getObjectName().
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();

    int flag() default 0;
}
