/*
 * Declares PerView, a javax.inject scope annotation kept at runtime for injection bindings.
 */
package com.solraren.minimalwriter.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerView {
}
