/*
 * Runtime-retained annotation, allowed only on methods, that holds a maximum retry count; max
 * defaults to 2 when not given.
 */
package com.cynolor.foundationkit.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RetryLimit {
    
    int max() default 2;
}
