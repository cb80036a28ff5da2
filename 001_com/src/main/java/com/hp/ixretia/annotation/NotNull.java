package com.hp.ixretia.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a parameter that must not be null, or a method that never returns null. Documentation
 * only: nothing checks it.
 */
@Documented
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface NotNull {
}
