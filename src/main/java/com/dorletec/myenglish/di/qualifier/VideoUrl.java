/*
 * Marks a dependency-injection binding so that only injection points carrying this same qualifier
 * receive it, even when another binding of that type exists; it is kept at runtime.
 */
package com.dorletec.myenglish.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface VideoUrl {
}
